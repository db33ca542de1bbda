/*
 * Pins a wrapping text area's preferred and maximum heights to its minimum height, so the vertical
 * BoxLayout of WeeklyTaskCard does not stretch the prompt, and gives it a zero minimum width so it
 * can narrow freely.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class
WeeklyTaskTextArea extends JTextArea {
    WeeklyTaskTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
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
