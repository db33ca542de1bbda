/*
 * Builds an hour and minute picker from two combo boxes separated by a colon label. Each list
 * holds its values in order starting from zero, so the selected index is the value itself, and the
 * getters and setters work directly on indices.
 */
package LanraVio.client.wizard;

import com.sun.management.viper.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * An hour and minute display and entry panel.
 */
public class
TimePanel extends JPanel {
    protected JComboBox hourBox = null;
    protected JComboBox minuteBox = null;

    public
    TimePanel() {
        super();

        String tempString = "";
        // Hours 0 to 9 get a leading zero, e.g. index 7 holds "07", so the entries read 00 to 23.
        String[] hourstringBox = new String[24];
        for (int i=0; i<24; i++){
            if (i < 10){
                tempString = "0";
            } else {
                tempString = "";
            }
            hourstringBox[i] = tempString + i;
        }
        // Minutes use the same padding: index 5 holds "05" and index 59 holds "59".
        String[] minutestringBox = new String[60];
        for (int i=0; i<60; i++){
            if (i < 10){
                tempString = "0";
            } else {
                tempString = "";
            }
            minutestringBox[i] = tempString + i;
        }

        hourBox = new JComboBox(hourstringBox);
        hourBox.setSelectedIndex(0);
        hourBox.setFont(ResourceManager.menuFont);
        minuteBox = new JComboBox(minutestringBox);
        minuteBox.setSelectedIndex(0);
        minuteBox.setFont(ResourceManager.menuFont);
        
        JComponent timeSeperator = new JLabel(":");
        timeSeperator.setFont(ResourceManager.menuFont);
        timeSeperator.setForeground(Color.black);

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder( new EmptyBorder(1,1,1,1) );
        add(hourBox);
        add(Box.createHorizontalStrut(3));
        add(timeSeperator);
        add(Box.createHorizontalStrut(3));
        add(minuteBox);
    }

    public int
    getHour() {
        return hourBox.getSelectedIndex();
    }

    public int
    getMinute() {
        return minuteBox.getSelectedIndex();
    }

    /**
     * Reports the minimum size as preferred, so layouts do not widen the panel beyond what the
     * boxes need.
     */
    public Dimension
    getPreferredSize() {
        return super.getMinimumSize();
    }

    public void
    setHour(int hour) {
        // Expects 0 to 23; JComboBox throws IllegalArgumentException for an index below -1 or past
        // the last item, and -1 clears the selection.
        hourBox.setSelectedIndex(hour);
        return;
    }

    public void
    setMinute(int minute) {
        minuteBox.setSelectedIndex(minute);
        return;
    }
}
