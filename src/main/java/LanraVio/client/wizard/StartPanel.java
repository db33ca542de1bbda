/*
 * Shows a read-only introductory card: three localized paragraphs stacked vertically, with no
 * input fields. start enables forward movement and disables going back, and stop accepts leaving
 * in either direction.
 */
package LanraVio.client.wizard;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Information only.
 */
public class
StartPanel extends VWizardCard {
    /**
     * Holds the three paragraph texts read from the keys startpanel_desc1 to startpanel_desc3; the
     * loop in init uses exactly indices 0 to 2.
     */
    private String description[] = new String[3];
    private JTextArea sentence = null;

    public void
    init() {
        ResourceBundle rb = (ResourceBundle) getProperty("RESOURCES");
        setTitle(ResourceManager.getString("startpanel_title", rb));

        description[0] = ResourceManager.getString("startpanel_desc1", rb);
        description[1] = ResourceManager.getString("startpanel_desc2", rb);
        description[2] = ResourceManager.getString("startpanel_desc3", rb);

        Container vbox = new JPanel();
        vbox.setLayout(new BoxLayout(vbox, BoxLayout.Y_AXIS));
        // Each pass builds a fresh text area, so the sentence field ends up referring to the third
        // one only; a 20-pixel strut follows every paragraph.
        for(int i=0; i<=2; i++){
            sentence = new StartPanelTextArea(description[i], 0, 0);
            sentence.setEditable(false);
            sentence.setOpaque(false);
            sentence.setLineWrap(true);
            sentence.setWrapStyleWord(true);
            vbox.add(sentence);
            vbox.add(Box.createVerticalStrut(20));
        }

        JPanel blankPanel = new JPanel();
        setLayout(new BorderLayout());
        add(vbox, BorderLayout.NORTH);
        add(blankPanel, BorderLayout.CENTER);
        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/StartPanel.html", (Class) getProperty("CRONTOOLCLASS")));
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
        setProperty("vwp.canmoveforward", "vwp.true");
        setProperty("vwp.canmovebackward", "vwp.false");
    }

    public boolean
    stop(boolean moveforward) {

        return true;
    }
}
