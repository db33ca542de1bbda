/*
 * Stand-in for the console framework: the order of a wizard's cards and which one is shown.
 */
package com.sun.management.viper.console.gui.wizard;

import java.util.HashMap;
import java.util.Vector;

public class VWizardManager {

    private final Vector<String> order = new Vector<>();
    private final HashMap<String, String> next = new HashMap<>();
    private final HashMap<String, String> previous = new HashMap<>();
    private String current;

    public void setNext(String from, String to) {
        next.put(from, to);
    }

    public void setPrevious(String from, String to) {
        previous.put(from, to);
    }

    public String getCurrent() {
        return current;
    }

    void add(String name) {
        order.addElement(name);
    }

    void setCurrent(String name) {
        current = name;
    }

    /** The card set with setNext, else the one added after it, else null. */
    String getNext(String name) {
        return next.containsKey(name) ? next.get(name) : neighbour(name, 1);
    }

    /** The card set with setPrevious, else the one added before it, else null. */
    String getPrevious(String name) {
        return previous.containsKey(name) ? previous.get(name) : neighbour(name, -1);
    }

    private String neighbour(String name, int step) {
        int i = order.indexOf(name) + step;
        return i >= 0 && i < order.size() ? order.elementAt(i) : null;
    }
}
