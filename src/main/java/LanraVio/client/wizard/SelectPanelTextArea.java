/*
 * Lets a box layout squeeze a wrapping text area to zero width, while its preferred height is
 * pinned to its minimum height; the maximum size is the inherited value, copied into a new
 * Dimension.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class
SelectPanelTextArea extends JTextArea {
    SelectPanelTextArea(String text, int rows, int columns) {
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
