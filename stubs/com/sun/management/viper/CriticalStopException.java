/*
 * Stand-in for the console framework: thrown when a tool cannot be stopped.
 */
package com.sun.management.viper;

public class CriticalStopException extends Exception {
}
