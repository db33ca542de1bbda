/*
 * Stand-in for the console framework: the panel that wizard cards are built on.
 */
package com.sun.management.viper.console.gui.deck;

import javax.swing.JPanel;

public class VBaseCard extends JPanel {
}
