/*
 * Keeps a wrapping text area to a single height: maximum and preferred heights both equal the
 * minimum height, and a minimum width of zero lets a box layout narrow it freely.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class
TimeChooserTextArea extends JTextArea {
    TimeChooserTextArea(String text) {
        super(text);
    }

    public Dimension
    getMaximumSize() {
        return new Dimension(super.getMaximumSize().width, super.getMinimumSize().height);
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
