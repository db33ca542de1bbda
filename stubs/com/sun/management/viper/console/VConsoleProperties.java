/*
 * Stand-in for the console framework: the console's named properties, shared with its tools.
 */
package com.sun.management.viper.console;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

public class VConsoleProperties {

    private final HashMap<String, Object> values = new HashMap<>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public Object getPropertyObject(String key) {
        return values.get(key);
    }

    /** Sets a property and tells every listener of the change. */
    public void setProperty(String key, Object value) {
        Object old = values.put(key, value);
        listeners.firePropertyChange(key, old, value);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }
}
