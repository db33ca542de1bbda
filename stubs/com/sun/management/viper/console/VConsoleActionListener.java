/*
 * Stand-in for the console framework: receives the events that a tool and the console send each other.
 */
package com.sun.management.viper.console;

public interface VConsoleActionListener {

    void consoleAction(VConsoleEvent event);
}
