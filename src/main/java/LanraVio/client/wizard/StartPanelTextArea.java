/*
 * Gives a wrapping text area a minimum width of zero so a box layout can narrow it, and reports
 * its minimum height as the preferred height; the maximum size passes through unchanged.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class
StartPanelTextArea extends JTextArea {
    StartPanelTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
    }

    public Dimension
    getMaximumSize() {
        return new Dimension(super.getMaximumSize().width, super.getMaximumSize().height);
    }

    public Dimension
    getMinimumSize() {
        return new Dimension(0, super.getMinimumSize().height);
    }

    public Dimension
    getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, super.getMinimumSize().height);
    }
}
