/*
 * Stand-in for the console framework: the interface of a tool that the console loads.
 */
package com.sun.management.viper;

import com.sun.management.viper.console.VConsoleActionListener;
import com.sun.management.viper.console.VConsoleProperties;
import com.sun.management.viper.console.VScopeNode;

public interface Tool {

    /** The node the console shows for this tool; its internal root holds the tool's rows. */
    VScopeNode getScopeNode();

    void setProperties(VConsoleProperties properties);

    void addConsoleActionListener(VConsoleActionListener listener);

    void init(ToolInfrastructure inf);

    /** Builds or rebuilds the tool's rows. */
    void start();

    void stop() throws CriticalStopException;

    void destroy() throws CriticalStopException;
}
