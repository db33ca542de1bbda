/*
 * Review card that shows the finished task as a sentence and, on Finish, saves it through the
 * CronService from the SERVICE property. start reads ENTRY and TASKDETAIL set by earlier cards and
 * enables finishing. stop going forward fetches every crontab entry, replaces the one equal to
 * OLDENTRY or appends the new entry, writes the whole list back and starts the Tool under
 * LANRAVIO. The outcome reaches the result card through SAVEERROR.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;
import LanraVio.server.CronService;

import com.sun.management.viper.Tool;
import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextArea;

public class ReviewCard extends VWizardCard {

    protected JTextArea sentence = null;
    protected JTextArea runinfo = null;
    private CrontabEntry cronEntry = null;


    /*##############################
     * Constructor
     *////////////////////////////

    public ReviewCard() {
    }

    /**
     * Creates the card brings up the UI
     *<BR><B>Scope:</B> public
     */
    public void init() {

        ResourceBundle res = (ResourceBundle) getProperty("RESOURCES");

        setTitle(ResourceManager.getString("reviewcard_title", res));

        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));



        // Left empty here; start fills it each time the card is shown, since ENTRY and TASKDETAIL
        // can change between visits.
        sentence = new SentenceTextArea("", 0, 0);
        sentence.setEditable(false);
        sentence.setOpaque(false);
        sentence.setLineWrap(true);
        sentence.setWrapStyleWord(true);
        super.add(sentence);



        String text = ResourceManager.getString("reviewcard_finish", res);
        FinishTextArea finishText = new FinishTextArea(text, 0, 0);
        finishText.setEditable(false);
        finishText.setOpaque(false);
        finishText.setLineWrap(true);
        finishText.setWrapStyleWord(true);
        super.add(finishText);


        super.add(Box.createVerticalGlue());

        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/ReviewCard.html", (Class) getProperty("CRONTOOLCLASS")));

    }

    /**
     *<BR><B>Scope:</B> public
     */
    public boolean isSubStep() {
        return false;
    }

    /**
     *<BR><B>Scope:</B> public
     */
    public void reset() { }

    /**
     *<BR><B>Scope:</B> public
     */
    public void start() {
        super.start();

        cronEntry = (CrontabEntry) getProperty("ENTRY");

        // Hour and minute are printed as plain integers, and TASKDETAIL supplies the rest of the
        // sentence, such as " on 15 of January and March.".
        sentence.setText("You have successfully scheduled the following task:\n\n" + "Task \"" + cronEntry.getName() + "\" will be performed at " + cronEntry.getHoursInt() + ":" + cronEntry.getMinutesInt() + " " + getProperty("TASKDETAIL"));


        // The new text can change the number of lines, and the area's preferred height follows its
        // minimum, so the layout is redone and repainted.
        super.validate();
        super.repaint();

        setProperty("vwp.canmoveforward", "vwp.true");
        setProperty("vwp.canmovebackward", "vwp.true");
        // Enables Finish while this card is shown; stop clears it when going back.
        setProperty("vwp.finishstate", "vwp.true");
    }

    /**
     *<BR><B>Scope:</B> public
     */

    public boolean stop(boolean b) {
        if (b == false) {
            setProperty("vwp.finishstate", "vwp.false");
        } else {


            Vector v = new Vector();
            // SAVEERROR tells the result card whether this save failed.
            setProperty("SAVEERROR", null);

            // OLDENTRY is set when an existing task is edited or after an earlier save here; null
            // means nothing is to be replaced.
            CrontabEntry oldEntry = (CrontabEntry) getProperty("OLDENTRY");

            CronService service = (CronService) getProperty("SERVICE");
            try {
                boolean found = false;
                int x = 0;

                // The full list is read, changed in memory and written back as a whole by
                // setCrontabEntries.
                v = service.getCrontabEntries();

                if (oldEntry != null) {

                    for (Enumeration e = v.elements(); e.hasMoreElements();) {
                        CrontabEntry ct = (CrontabEntry) e.nextElement();

                        // x tracks the index of ct, so the match is replaced in place and the list
                        // order is kept.
                        if (ct.equals(oldEntry)) {
                                                        found = true;
                            v.setElementAt(cronEntry, x);
                            break;
                        }
                        x++;
                    }
                }
                // With no OLDENTRY, or no equal entry on the server, the entry is added at the
                // end.
                if (found == false) {
                    v.addElement(cronEntry);
                                }

                service.setCrontabEntries(v);
                // A Finish again after Back from the result card replaces the saved entry.
                setProperty("OLDENTRY", new CrontabEntry(cronEntry));

                Tool tool = (Tool) getProperty("LANRAVIO");
                tool.start();

            } catch (Exception e) {
                // Failures are printed and the wizard still moves on; the result card tells of them.
                e.printStackTrace();
                setProperty("SAVEERROR", e.toString());
            }

        }

        // Returning true lets the wizard move in either direction, even when the save failed.
        return true;
    }


}
