/*
 * Keeps the combo box from stretching in box layouts: its maximum size is its preferred width and
 * minimum height.
 */
package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JComboBox;

final class DayComboBox extends JComboBox {

        public Dimension getMaximumSize() {
                return new Dimension(super.getPreferredSize().width, super.getMinimumSize().height);
        }

}
