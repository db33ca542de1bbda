/*
 * Holds its maximum size to its minimum, so box layouts never enlarge it.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JPanel;

final class MonthsPanel extends JPanel {

        public Dimension getMaximumSize() {
                return super.getMinimumSize();
        }
}
