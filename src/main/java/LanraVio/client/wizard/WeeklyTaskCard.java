/*
 * Collects the start time and days of the week for a weekly entry. start loads the shared
 * CrontabEntry and, for an existing task, copies its hour, minute and weekday indices into the
 * TimePanel and the seven checkboxes. Every checkbox change runs updateStatus, which allows moving
 * forward only while at least one day is checked. stop, when moving forward, writes the time,
 * wildcard day and month fields and a comma list of weekday indices into the entry, and leaves a
 * readable summary in TASKDETAIL.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The specifics of weekly tasks.
 */
public class
WeeklyTaskCard extends VWizardCard {
    protected TimePanel timePanel = null;
    /**
     * Checkbox i and weekNames[i] share an index, and that index is the weekday number written to
     * and read from the entry.
     */
    protected JCheckBox[] weekBoxes = new JCheckBox[7];
    protected String[] weekNames = new String[7];
    private CrontabEntry entry;

    public void
    init() {
        ResourceBundle rb = (ResourceBundle) getProperty("RESOURCES");
        for (int i=0; i<7; i++){
            // Day names come from the keys weekday1 to weekday7, so index 0 takes weekday1.
            weekNames[i] = ResourceManager.getString("weekday" + (i+1), rb);
        }
        setTitle(ResourceManager.getString("weeklytaskcard_title", rb));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        WeeklyTaskTextArea prompt = new WeeklyTaskTextArea(ResourceManager.getString("select_timeandday", rb), 0, 0);
        prompt.setEditable(false);
        prompt.setOpaque(false);
        prompt.setLineWrap(true);
        prompt.setWrapStyleWord(true);
        add(prompt);

        // Label the time section
        JComponent timeLabel = new JLabel(ResourceManager.getString("start_time", rb));
        timeLabel.setFont(ResourceManager.bodyFont);
        timeLabel.setForeground(Color.black);

        JPanel timeLabelPanel = new JPanel();
        timeLabelPanel.setBorder(new EmptyBorder(10,2,1,1));
        timeLabelPanel.setLayout(new BoxLayout(timeLabelPanel, BoxLayout.X_AXIS));
        timeLabelPanel.add(timeLabel);
        timeLabelPanel.add(Box.createHorizontalGlue());
        add(timeLabelPanel);

        // Time picker
        timePanel = new TimePanel();
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        tempPanel.add(timePanel);
        add(tempPanel);

        // Label the DayOfWeek setting
        JLabel weekdayLabel = new JLabel(ResourceManager.getString("weeklytaskcard_dow", rb));
        weekdayLabel.setFont(ResourceManager.bodyFont);
        weekdayLabel.setForeground(Color.black);
        weekdayLabel.setHorizontalAlignment(JLabel.LEFT);

        JPanel weekdayLabelPanel = new JPanel();
        weekdayLabelPanel.setBorder(new EmptyBorder(1,8,1,1));
        weekdayLabelPanel.setLayout(new BoxLayout(weekdayLabelPanel, BoxLayout.X_AXIS));
        weekdayLabelPanel.add(weekdayLabel);
        weekdayLabelPanel.add(Box.createHorizontalGlue());
        add(weekdayLabelPanel);

        // Day of week picker
        ItemListener il = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                updateStatus();
            }
        };
        WeekBoxPanel weekBox = new WeekBoxPanel();
        // Four rows of two cells hold the seven boxes, leaving the last cell empty; WeekBoxPanel
        // caps its maximum at its minimum size, so the grid does not stretch.
        weekBox.setLayout(new GridLayout(4, 2));
        for(int i=0; i < 7; i++){
            weekBoxes[i] = new JCheckBox(weekNames[i]);
            weekBoxes[i].setFont(ResourceManager.menuFont);
            weekBoxes[i].addItemListener(il);
            weekBox.add(weekBoxes[i]);
        }
        JPanel weekBoxPanel = new JPanel();
        weekBoxPanel.setBorder(new EmptyBorder(1,8,1,1));
        weekBoxPanel.setLayout(new BoxLayout(weekBoxPanel, BoxLayout.X_AXIS));
        weekBoxPanel.add(weekBox);
        weekBoxPanel.add(Box.createHorizontalGlue());
        add(weekBoxPanel);

        add(Box.createVerticalGlue());
        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/WeeklyTaskCard.html", (Class) getProperty("CRONTOOLCLASS")));
    }

    public boolean
    isSubStep() {
        // Unlike StartPanel, SelectPanel and TimeChooserCard, this card reports itself as a
        // sub-step.
        return true;
    }

    public void
    reset() {

    }

    public void
    start() {
        super.start();

        // Forward starts disabled and is then recomputed by updateStatus from the checkbox state.
        setProperty("vwp.canmoveforward", "vwp.false");
        setProperty("vwp.canmovebackward", "vwp.true");
        entry = (CrontabEntry) getProperty("ENTRY");
        if (getProperty("NEWTASK").equals("vwp.true")){
            updateStatus();
            return;
        } else {
            timePanel.setHour(entry.getHoursInt());
            timePanel.setMinute(entry.getMinutesInt());
            // Each vector element is an Integer used directly as a checkbox index, so its values
            // must lie within 0 to 6.
            Enumeration e = entry.getWeekdaysVector().elements();
            while (e.hasMoreElements()){
                int weekboxNum = ((Integer)e.nextElement()).intValue();
                weekBoxes[weekboxNum].setSelected(true);
            }
            updateStatus();
            return;
        }
    }

    /**
     * If we are saying moveforward, then we have all of the required information to store in the entry
     */
    public boolean
    stop(boolean moveforward) {
        String tempName = "";
        String tempWD = "";

        if (moveforward){
            // Records this card as the one before reviewcard, so going back from the review
            // returns here.
            getManager().setPrevious("reviewcard", "weeklycard");
            // Hour and minute are written as plain decimal strings without padding, e.g. 7 and 5
            // become "7" and "5".
            entry.setHours(new Integer(timePanel.getHour()).toString());
            entry.setMinutes(new Integer(timePanel.getMinute()).toString());
            entry.setDays("*");
            entry.setMonths("*");

            // With boxes 1 and 3 checked, tempName becomes weekNames[1] + ", " + weekNames[3] + ",
            // " and tempWD becomes "1,3,"; the substrings below cut the last two and last one
            // characters, giving the two names joined by ", " and "1,3". At least one box must be
            // checked, which updateStatus requires before enabling forward.
            for (int i=0; i<7; i++){
                if (weekBoxes[i].isSelected()){
                    tempName += weekNames[i] + ", ";
                    tempWD += "" + i + ",";
                }
            }
            tempName = tempName.substring(0, tempName.length() - 2);
            tempWD = tempWD.substring(0, tempWD.length() - 1);
            entry.setWeekdays(tempWD);
            setProperty("TASKDETAIL", "every " + tempName);
        }
        return true;
    }

    protected void
    updateStatus() {
        // If the user has checked one of the day of the week boxes we activate moveforward
        boolean enableForward = false;
        // Stops at the first checked box, since one is enough to allow moving forward.
        for (int i=0; i<7; i++){
            if (weekBoxes[i].isSelected()){
                enableForward = true;
                break;
            }
        }
        if (enableForward){
            setProperty("vwp.canmoveforward", "vwp.true");
        } else {
            setProperty("vwp.canmoveforward", "vwp.false");
        }
    }
}
