package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JTextArea;

/**
 * Text area that wraps to the width it gets and keeps its minimum height, so BoxLayout does not
 * stretch it vertically.
 */
final class MonthlyTextArea extends JTextArea {

        MonthlyTextArea(String text, int rows, int columns ) {
                super(text, rows, columns);
        }

        public Dimension getMaximumSize() {
                Dimension x = super.getMaximumSize();
                Dimension u = super.getMinimumSize();
                return new Dimension(x.width, u.height);
        }

        /**
         * Zero minimum width lets the layout narrow it and rewrap the text.
         */
        public Dimension getMinimumSize() {
                Dimension u = super.getMinimumSize();
                return new Dimension(0, u.height);
        }

        public Dimension getPreferredSize() {
                Dimension u = super.getMinimumSize();
                Dimension x = super.getPreferredSize();
                return new Dimension(x.width, u.height);
        }
}
