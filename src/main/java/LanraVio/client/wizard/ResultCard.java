/*
 * The last wizard card builds one wrapping, non-editable text area in init. On each start it fills
 * that area with the success message, or with a failure text formatted from the SAVEERROR
 * property. Back stays available, while forward is turned off.
 */
package LanraVio.client.wizard;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.util.ResourceBundle;

import javax.swing.BoxLayout;

/**
 * Final card, showing whether the review card has saved the entry.
 */
public class ResultCard extends VWizardCard {

    private ResourceBundle res = null;
    private ResultTextArea textarea = null;

    public ResultCard() {

    }

    public void init() {
        res = (ResourceBundle) getProperty("RESOURCES");
        setTitle(ResourceManager.getString("resultcard_title", res));

        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));



        // Placeholder only, since start sets the text from SAVEERROR each time the card is shown.
        String text = ResourceManager.getString("resultcard_success", res);

        textarea = new ResultTextArea(text, 0, 0);
        textarea.setEditable(false);
        textarea.setOpaque(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        super.add(textarea);

        super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/ResultCard.html", (Class) getProperty("CRONTOOLCLASS")));
    }

    public boolean isSubStep() {
        return false;
    }

    public void reset() { }

    /**
     * Forward is off because nothing follows; back stays on. A failed save shows its error in place
     * of the success message.
     */
    public void start() {
        super.start();
        Object error = getProperty("SAVEERROR");
        textarea.setText(error == null ? ResourceManager.getString("resultcard_success", res)
                         : ResourceManager.getFormattedString("resultcard_failure", new Object[] { error }, res));
        setProperty("vwp.canmovebackward", "vwp.true");
        setProperty("vwp.canmoveforward", "vwp.false");
    }

    /**
     * Leaving is always allowed because the card holds no input.
     */
    public boolean stop(boolean dir) {
        return true;
    }
}
