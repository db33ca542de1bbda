/*
 * Stand-in for the console framework: its checked exception.
 */
package com.sun.management.viper;

public class VException extends Exception {

    public VException(String message) {
        super(message);
    }
}
