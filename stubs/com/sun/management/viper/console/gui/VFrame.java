/*
 * Stand-in for the console framework: the window a tool opens its dialogs in.
 */
package com.sun.management.viper.console.gui;

import java.awt.Component;

import javax.swing.JFrame;

public class VFrame extends JFrame {

    public VFrame() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Sizes the frame to its content and shows it centred over the given component. */
    public void showCenter(Component over) {
        pack();
        setLocationRelativeTo(over);
        setVisible(true);
    }
}
