/*
 * Collects the command a scheduled entry will run, as one wizard card. start reads the shared
 * CrontabEntry from the ENTRY property and, for an existing task, fills the text field with its
 * command. stop writes the trimmed field text back only when moving forward. updateStatus runs
 * from start and after each key through SelectPanelKeyListener, and enables forward movement only
 * while the field holds text.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Get the task or program.
 */
public class
SelectPanel extends VWizardCard {
    /**
     * Shared entry fetched in start; stop writes into it, so start must have run before stop.
     */
    private CrontabEntry entry;
    private String description = null;
    private JTextArea sentence = null;
    private JTextField appField = null;

    public void
    init() {
        ResourceBundle rb = (ResourceBundle) getProperty("RESOURCES");
        setTitle(ResourceManager.getString("selectpanel_title", rb));

        description = ResourceManager.getString("selectpanel_description", rb);

        sentence = new SelectPanelTextArea(description, 0, 0);
        sentence.setEditable(false);
        sentence.setOpaque(false);
        sentence.setLineWrap(true);
        sentence.setWrapStyleWord(true);
 
        appField = new JTextField(20);
        // Each key typed re-checks whether the wizard may move forward.
        appField.addKeyListener(new SelectPanelKeyListener(this));

        setLayout(new BorderLayout());
        Container vbox = new JPanel();
        vbox.setLayout(new BoxLayout(vbox, BoxLayout.Y_AXIS));
        vbox.add(sentence);
        vbox.add(Box.createVerticalStrut(10));
        vbox.add(appField);

        JPanel blankPanel = new JPanel();
        add(vbox, BorderLayout.NORTH);
        add(blankPanel, BorderLayout.CENTER);

        // The help page is looked up relative to the class stored under the CRONTOOLCLASS
        // property.
        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/SelectPanel.html", (Class) getProperty("CRONTOOLCLASS")));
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

        entry = (CrontabEntry) getProperty("ENTRY");
        // NEWTASK equal to vwp.true marks a new entry: the field is not loaded from the entry, and
        // going back is enabled.
        if (getProperty("NEWTASK").equals("vwp.true")){
            setProperty("vwp.canmovebackward", "vwp.true");
            updateStatus();
            return;
        } else {
            appField.setText(entry.getCommand());
            updateStatus();
        }
    }

    public boolean
    stop(boolean moveforward) {
        if (moveforward){
            entry.setCommand(appField.getText().trim());
        }
    return true;
    }

    protected void
    updateStatus() {
        // Empty text, for instance after deleting the last character, sets the forward flag to
        // vwp.false.
        if (appField.getText() != null && appField.getText().length() > 0){
            setProperty("vwp.canmoveforward", "vwp.true");
        } else {
            setProperty("vwp.canmoveforward", "vwp.false");
        }
    }
}
