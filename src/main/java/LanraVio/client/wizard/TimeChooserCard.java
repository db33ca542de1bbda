/*
 * Asks for the task's name and the kind of schedule it follows, and steers the wizard to the
 * matching detail card. Four radio buttons in one ButtonGroup each tell the wizard manager, when
 * their state changes, which card follows the current one: dailycard, weeklycard, monthlycard or
 * advancedcard. start loads the shared CrontabEntry and, for an existing task, preselects a button
 * from the schedule type CrontabIdentifier reports. updateStatus, called from start, from each
 * button and after each key in the name field, gates forward movement and stores the trimmed name
 * into the entry.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Choose from a number of standard times / dates.
 */
public class
TimeChooserCard extends VWizardCard {
    protected JRadioButton daily = null;
    protected JRadioButton weekly = null;
    protected JRadioButton monthly = null;
    protected JRadioButton advanced = null;
    protected JTextField taskName = null;
    /**
     * Keeps the four buttons exclusive; its selection stays null until one is picked, which
     * updateStatus checks.
     */
    protected ButtonGroup bg = null;
    /**
     * Set in start from the ENTRY property; updateStatus writes the name into it.
     */
    private CrontabEntry entry;

    public void
    init() {
        ResourceBundle rb = (ResourceBundle) getProperty("RESOURCES");
        setTitle(ResourceManager.getString("timechoosercard_title", rb));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // This text area caps its height at its minimum, so the vertical BoxLayout does not
        // stretch the prompt.
        TimeChooserTextArea prompt = new TimeChooserTextArea(ResourceManager.getString("timechoosercard_description", rb));
        prompt.setEditable(false);
        prompt.setOpaque(false);
        prompt.setLineWrap(true);
        prompt.setWrapStyleWord(true);
        add(prompt);

        JPanel nameBox = new JPanel();
        nameBox.setLayout(new FlowLayout(FlowLayout.LEFT));
        taskName = new JTextField(20);
        // Each key typed re-checks the name and selection, and stores the name in the entry.
        taskName.addKeyListener(new TimeChooserKeyListener(this));
        nameBox.add(taskName);
        add(nameBox);

        // Label the schedule choice
        JLabel performLabel = new JLabel(ResourceManager.getString("dailytaskcard_perform", rb));
        performLabel.setFont(ResourceManager.bodyFont);
        performLabel.setForeground(Color.black);
        performLabel.setHorizontalAlignment(JLabel.LEFT);

        JPanel performLabelPanel = new JPanel();
        performLabelPanel.setBorder(new EmptyBorder(1,8,1,1));
        performLabelPanel.setLayout(new BoxLayout(performLabelPanel, BoxLayout.X_AXIS));
        performLabelPanel.add(performLabel);
        performLabelPanel.add(Box.createHorizontalGlue());
        add(performLabelPanel);

        daily = new JRadioButton(ResourceManager.getString("timechoosercard_daily", rb));
        daily.setActionCommand("DAILY");
        // The listener does not look at the state change, so it runs on deselection as well as
        // selection, each time naming dailycard as the card after the current one.
        daily.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                getManager().setNext(getManager().getCurrent(), "dailycard");
                updateStatus();
            }
        });

        daily.setFont(ResourceManager.menuFont);

        weekly = new JRadioButton(ResourceManager.getString("timechoosercard_weekly", rb));
        weekly.setActionCommand("WEEKLY");
        weekly.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                getManager().setNext(getManager().getCurrent(), "weeklycard");
                updateStatus();
            }
        });
        weekly.setFont(ResourceManager.menuFont);

        monthly = new JRadioButton(ResourceManager.getString("timechoosercard_monthly", rb));
        monthly.setActionCommand("MONTHLY");
        monthly.addItemListener(new ItemListener() {
           public void itemStateChanged(ItemEvent e) {
               getManager().setNext(getManager().getCurrent(), "monthlycard");
               updateStatus();
           }
        });
        monthly.setFont(ResourceManager.menuFont);

        advanced = new JRadioButton(ResourceManager.getString("timechoosercard_specify", rb));
        advanced.setActionCommand("ADVANCED");
        advanced.addItemListener(new ItemListener() {
           public void itemStateChanged(ItemEvent e) {
               getManager().setNext(getManager().getCurrent(), "advancedcard");
               updateStatus();
           }
        });
        advanced.setFont(ResourceManager.menuFont);

        // Grouping only makes the buttons exclusive; placement is done by the separate row panels
        // below.
        bg = new ButtonGroup();
        bg.add(daily);
        bg.add(weekly);
        bg.add(monthly);
        bg.add(advanced);

        // Each button sits in its own horizontal row with glue after it, keeping it left-aligned
        // under the label with the same 8-pixel left inset.
        JPanel daybox = new JPanel();
        daybox.setBorder(new EmptyBorder(1, 8, 1, 1));
        daybox.setLayout(new BoxLayout(daybox, BoxLayout.X_AXIS));
        daybox.add(daily);
        daybox.add(Box.createHorizontalGlue());
        add(daybox);

        JPanel weekbox = new JPanel();
        weekbox.setBorder(new EmptyBorder(1, 8, 1, 1));
        weekbox.setLayout(new BoxLayout(weekbox, BoxLayout.X_AXIS));
        weekbox.add(weekly);
        weekbox.add(Box.createHorizontalGlue());
        add(weekbox);

        JPanel monthbox = new JPanel();
        monthbox.setBorder(new EmptyBorder(1, 8, 1, 1));
        monthbox.setLayout(new BoxLayout(monthbox, BoxLayout.X_AXIS));
        monthbox.add(monthly);
        monthbox.add(Box.createHorizontalGlue());
        add(monthbox);

        JPanel advancedbox = new JPanel();
        advancedbox.setBorder(new EmptyBorder(1, 8, 1, 1));
        advancedbox.setLayout(new BoxLayout(advancedbox, BoxLayout.X_AXIS));
        advancedbox.add(advanced);
        advancedbox.add(Box.createHorizontalGlue());
        add(advancedbox);

        // Vertical glue takes the leftover height so the rows stay packed at the top.
        add(Box.createVerticalGlue());
        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/TimeChooserCard.html", (Class) getProperty("CRONTOOLCLASS")));
    }

    public boolean
    isSubStep() {
        return false;
    }

    public void
    reset() {

    }

    public void
    start() {
        super.start();

        // Going back is always allowed on this card; forward stays under the control of
        // updateStatus.
        setProperty("vwp.canmovebackward", "vwp.true");
        entry = (CrontabEntry) getProperty("ENTRY");
        // For a new task the fields are not loaded from the entry; updateStatus decides from
        // whatever they currently hold.
        if (getProperty("NEWTASK").equals("vwp.true")){
            updateStatus();
            return;
        } else {
            taskName.setText(entry.getName());
            // Selecting a button that was not already selected fires its item listener, so loading
            // an existing entry also sets the wizard's next card.
            CrontabIdentifier identifier = new CrontabIdentifier(entry);
            // Select the button matching the existing entry's schedule type
            switch (identifier.getType()) {
            case CrontabIdentifier.DAILY:
                daily.setSelected(true);
                break;
            case CrontabIdentifier.WEEKLY:
                weekly.setSelected(true);
                break;
            case CrontabIdentifier.MONTHLY:
                monthly.setSelected(true);
                break;
            // Any other type, UNKNOWN included, falls back to the advanced card.
            default:
                advanced.setSelected(true);
                break;
            }
            updateStatus();
        }
    }

    /**
     * Returns true in both directions; the name was already stored by updateStatus and the next
     * card by the button listeners.
     */
    public boolean
    stop(boolean moveforward) {
        return true;
    }

    protected void
    updateStatus() {
        // If the user has entered a task name and chosen a schedule type we activate moveforward
        if (taskName.getText() != null && taskName.getText().length() > 0 && bg.getSelection() != null){
            // The name is saved here rather than in stop, so every passing check, such as each key
            // typed in the field, overwrites the entry's name with the trimmed text.
            entry.setName(taskName.getText().trim());
            setProperty("vwp.canmoveforward", "vwp.true");
        } else {
            setProperty("vwp.canmoveforward", "vwp.false");
        }
    }
}
