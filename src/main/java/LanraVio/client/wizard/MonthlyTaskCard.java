/*
 * Wizard card for a monthly schedule, where the user picks a start time, one day number from 1 to
 * 31 and any set of months in a 3 by 4 grid of check boxes. init builds the widgets once. start
 * loads them from the shared ENTRY property when an existing task is edited, or leaves every month
 * ticked for a new one. stop writes time, day, months and a wildcard weekday back into that entry
 * and stores a readable summary in TASKDETAIL. Each tick change runs updateStatus, which allows
 * forward only while some month is ticked.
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
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MonthlyTaskCard extends VWizardCard {

    protected TimePanel timePanel = null;
    protected JComboBox dayBox = null;
    /**
     * Index i holds month i+1; stop builds the month list and start restores ticks through this
     * mapping.
     */
    protected JCheckBox monthBoxes[] = new JCheckBox[12];
    /**
     * Longest length of each month, with February counted as 29, so day 29 is not flagged for
     * February while days 30 and 31 are.
     */
    protected int monthLengths[] = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    /**
     * The crontab entry shared through the ENTRY property; it is set in start and written in stop,
     * so stop needs a prior start.
     */
    protected ResourceBundle res; 	private CrontabEntry entry;


    /**
     * Creates the card brings up the UI
     *<BR><B>Scope:</B> public
     */
    public void init() {


        // Every localized string on this card comes from this bundle, including the month names
        // and the word makeList puts before the last item.
        res = (ResourceBundle) getProperty("RESOURCES");
        String sMonths[] = new String[12];

        // Abbreviated names label the check boxes; stop uses the full names under keys month1 to
        // month12 in its messages.
        for (int i = 0; i < 12; i++) 
	{
            sMonths[i] = ResourceManager.getString("monthabbrev" + (i + 1), res);
        }


        setTitle(ResourceManager.getString("monthlytaskcard_title", res));
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));


        MonthlyTextArea textarea = new MonthlyTextArea(ResourceManager.getString("select_timeandday",res), 0, 0);
        textarea.setEditable(false);
        textarea.setOpaque(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        textarea.setFont(ResourceManager.bodyFont);
        super.add(textarea);


            // what time?

        JLabel startTime = new JLabel(ResourceManager.getString("start_time", res));
        startTime.setFont(ResourceManager.bodyFont);
        startTime.setForeground(Color.black);
        JPanel startPanel = new JPanel();
        startPanel.setBorder(new EmptyBorder(10, 2, 1, 1));
        startPanel.setLayout(new BoxLayout(startPanel, BoxLayout.X_AXIS));
        startPanel.add(startTime);
        startPanel.add(Box.createHorizontalGlue());
        super.add(startPanel);


        timePanel = new TimePanel();
        JPanel timeContainer = new JPanel();
        timeContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
        timeContainer.add(timePanel);
        super.add(timeContainer);

        // make the day choice

        JPanel dayPanel = new JPanel();
        dayPanel.setBorder(new EmptyBorder(1, 8, 1, 1));
        dayPanel.setLayout(new BoxLayout(dayPanel, BoxLayout.X_AXIS));

        JLabel dayLabel = new JLabel(ResourceManager.getString("monthlytaskcard_day", res));
        dayLabel.setFont(ResourceManager.bodyFont);
        dayLabel.setForeground(Color.black);
        dayPanel.add(dayLabel);
        dayPanel.add(Box.createHorizontalStrut(5));
        // The item at index i is day i+1, which start relies on when it selects index day-1.
        dayBox = new DayComboBox();
        dayBox.setFont(ResourceManager.menuFont);
        for (int i = 1; i <= 31; i++) {
            dayBox.addItem(String.valueOf(i));
        }
        dayPanel.add(dayBox);
        dayPanel.add(Box.createHorizontalGlue());
        super.add(dayPanel);

        // make the of the month label

        JLabel monthLabel = new JLabel(ResourceManager.getString("monthlytaskcard_otm", res));
        monthLabel.setFont(ResourceManager.bodyFont);
        monthLabel.setForeground(Color.black);
        monthLabel.setHorizontalAlignment(JLabel.LEFT);


        JPanel monthpanel = new JPanel();
        monthpanel.setBorder(new EmptyBorder(1, 8, 1, 1));
        monthpanel.setLayout(new BoxLayout(monthpanel, BoxLayout.X_AXIS));
        monthpanel.add(monthLabel);
        monthpanel.add(Box.createHorizontalGlue());
        super.add(monthpanel);

        // For a new task every month starts ticked, so forward is allowed at once.
        boolean newTask = getProperty("NEWTASK").equals("vwp.true");
        // Every tick or untick re-evaluates whether forward is allowed.
        ItemListener il = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                updateStatus();
            }
        };

        for (int i = 0; i < 12; i++) {
            monthBoxes[i] = new JCheckBox(sMonths[i]);
            monthBoxes[i].setFont(ResourceManager.menuFont);
            if (newTask) {
                monthBoxes[i].setSelected(true);
            }
            monthBoxes[i].addItemListener(il);
        }

        MonthsPanel mp = new MonthsPanel();
        // Three rows of four, filled in order, put January to April in the first row.
        mp.setLayout(new GridLayout(3, 4));
        for (int i = 0; i < 12; i++) {
            mp.add(monthBoxes[i]);
        }




        JPanel monthsPanel = new JPanel();
        monthsPanel.setBorder(new EmptyBorder(1, 8, 1, 1));
        monthsPanel.setLayout(new BoxLayout(monthsPanel, BoxLayout.X_AXIS));
        monthsPanel.add(mp);
        monthsPanel.add(Box.createHorizontalGlue());
        super.add(monthsPanel);

        super.add(Box.createVerticalGlue());


        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/MonthlyTaskCard.html", (Class) getProperty("CRONTOOLCLASS")));

    }

    /**
     * Marks this card as a sub-step, unlike the review and result cards.
     */
    public boolean isSubStep() {
        return true;
    }

    /**
     * Converts the vector and delegates; any exception is printed and yields an empty string.
     */
    private String makeList(Vector arg) {
        try {
            return makeList(arg.toArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Joins names in order: one name alone, two as "A and B", and three or more with commas and
     * the localized "and" before the last, so [January, March, May] gives "January, March, and
     * May". A null element ends the list early, so [a, b, null] gives "a, and b". Null or empty
     * input, or any exception, gives an empty string.
     */
    private String makeList(Object arg[]) {
        try {
            String result = "";

            if ((arg == null) || (arg.length < 1)) {
                return "";
            }

            int num = arg.length;

            if (num == 1) {
                // A single element must be a String here, since it is cast rather than
                // concatenated.
                return (String) arg[0];
            }

            String and = ResourceManager.getString("and", res);

            if (num == 2) {
                return arg[0] + " " + and + " " + arg[1];
            }

            int j = 0;

            for (j = 0; j < (num - 1); j++) {
                if (arg[j + 1] == null) {
                    break;
                }
                result += arg[j] + ", ";
            }

            if (j > 0) {
                result += and + " ";
            }

            result += arg[j];

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void reset() { }

    public void start() {
        super.start();

        // Both directions are enabled first; updateStatus below may then turn forward off.
        setProperty("vwp.canmoveforward", "vwp.true");
        setProperty("vwp.canmovebackward", "vwp.true");

        this.entry = (CrontabEntry) getProperty("ENTRY");

        // A new task keeps the widgets as init left them, with every month ticked.
        if (getProperty("NEWTASK").equals("vwp.true")) {
            updateStatus();
            return;
        }

        timePanel.setHour(entry.getHoursInt());
        timePanel.setMinute(entry.getMinutesInt());

        for (Enumeration e = entry.getMonthsVector().elements(); e.hasMoreElements();) {
            // Months in the entry are numbers 1 to 12 and map to box index month-1.
            monthBoxes[((Integer) e.nextElement()).intValue() - 1].setSelected(true);
        }


        int i = entry.getDaysInt();

        // A day below 1, such as 0, selects day 1, the first combo item.
        if (i < 1)
            i = 1;

        dayBox.setSelectedIndex(i - 1);

        updateStatus();
    }

    public boolean stop(boolean dir) {

        // Going back saves nothing and never blocks.
        if (dir == false) {
            return true;
        }
        // Makes Back on the review card return here rather than to another schedule card.
        getManager().setPrevious("reviewcard", "monthlycard");

        entry.setHours(new Integer(timePanel.getHour()).toString());
        entry.setMinutes(new Integer(timePanel.getMinute()).toString());
        // A monthly task runs on any weekday; only the day and the months restrict it.
        entry.setWeekdays("*");

        String day = dayBox.getSelectedItem().toString();

        int dDay = 0;
        boolean allDaysValid = true;

        try {
            // The combo holds only "1" to "31", so parsing is expected to succeed; on failure dDay
            // stays 0 and no month is flagged.
            dDay = Integer.parseInt(day);
        } catch (NumberFormatException nfe) {

            System.err.println("This can't happen: Day String = \"" + day + "\"");
            nfe.printStackTrace();
        }

        Vector badMonths = new Vector();
        Vector goodMonths = new Vector();

        int j = 0;
        String savemonth = "";

        for (j = 0; j < 12; j++) {
            if ((monthBoxes[j].isSelected())) {
                String month = ResourceManager.getString("month" + (j + 1), res);

                // A day longer than a ticked month only adds that month to the warning; the month
                // is still saved. For day 31 with April and June ticked, badMonths is [April,
                // June], the plural wording is chosen and args[2] is "31".
                if (dDay > monthLengths[j]) {
                    badMonths.addElement(month);

                    allDaysValid = false;
                }
                goodMonths.addElement(month);

                // Collects month numbers with a trailing comma, for example "1,4,7," for January,
                // April and July.
                savemonth += (j + 1) + ",";
            }
        }

        if (!allDaysValid) {
            String args[] = new String[3] ;
            args[0] = makeList(badMonths);

            if (badMonths.size() > 1) {
                args[1] = ResourceManager.getString("monthlytaskcard_warning_do", res);
            } else {
                args[1] = ResourceManager.getString("monthlytaskcard_warning_does", res);
            }

            args[2] = String.valueOf(dDay);

            JOptionPane.showMessageDialog(MonthlyTaskCard.this, ResourceManager.getFormattedString("monthlytaskcard_warning_invaliddate", args, res), "Warning", JOptionPane.WARNING_MESSAGE);
        }

        // Drops the trailing comma, so "1,4,7," becomes "1,4,7". This needs at least one ticked
        // month, and updateStatus enables forward only in that case.
        savemonth = savemonth.substring(0, savemonth.length() - 1);

        entry.setDays(dayBox.getSelectedItem().toString());
        entry.setMonths(savemonth);
        // Summary read by the review card, for example " on 15 of January and March.", with fixed
        // English words around the localized month list.
        setProperty("TASKDETAIL", " on " + dayBox.getSelectedItem().toString() + " of " + makeList(goodMonths) + ".");
        return true;
    }

    /**
     * Forward is enabled while a month is ticked; an invalid day only produces a warning in stop().
     */
    protected void updateStatus() {
        // moving forward needs at least one ticked month
        boolean canMoveForward = false;
        for (int i = 0; i < 12; i++) {
            canMoveForward |= monthBoxes[i].isSelected();
        }

        if (canMoveForward) {
            setProperty("vwp.canmoveforward", "vwp.true");
        } else {
            setProperty("vwp.canmoveforward", "vwp.false");
        }
    }
}
