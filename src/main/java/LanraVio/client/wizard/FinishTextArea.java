/*
 * A read-only-style text area whose preferred and maximum height are both its minimum height,
 * while its minimum width is zero, so a box layout can narrow it but never stretch it vertically.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class FinishTextArea extends JTextArea {

        FinishTextArea(String text, int rows, int columns) {
                super(text, rows, columns);
        }

        public Dimension getMaximumSize() {
                return new Dimension(super.getMaximumSize().width, super.getMinimumSize().height);
        }

        public Dimension getMinimumSize() {
                return new Dimension(0, super.getMinimumSize().height);
        }

        public Dimension getPreferredSize() {
                return new Dimension(super.getPreferredSize().width, super.getMinimumSize().height);
        }
}
