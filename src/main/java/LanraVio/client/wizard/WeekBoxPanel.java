package LanraVio.client.wizard;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A non-stretchy panel for holding some checkboxes.
 */
final class
WeekBoxPanel extends JPanel {

    /**
     * Maximum equals minimum, so BoxLayout cannot stretch the checkbox grid, and glue takes the
     * slack.
     */
    public Dimension
    getMaximumSize() {
        return super.getMinimumSize();
    }
}
