/*
 * Starts the wizard and the own-schedule card from their main methods; with no bundle each label
 * and button shows its resource key, so the tests find buttons and check texts by key.
 */
package LanraVio.client.wizard;

import static LanraVio.client.WizardDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The wizard and the own-schedule card run on their own, with no console, service or bundle.
 */
class WizardMainTest {

    @BeforeEach
    @AfterEach
    void close() throws Exception {
        disposeAll();
    }

    @Test
    void wizardAloneShowsKeysAndMovesOnWhenItCannotSave() throws Exception {
        // No service is present, so the save on Finish fails and the result card reports failure
        // instead of the wizard stopping.
        ScheduleTaskWizard.main(new String[0]);
        assertTrue(card() instanceof StartPanel);
        Window window = SwingUtilities.getWindowAncestor(card());
        assertTrue(all(window, JLabel.class).stream().anyMatch(l -> "startpanel_title".equals(l.getText())));
        press("Next >");
        type(all(card(), JTextField.class).get(0), "w");
        press("Next >");
        type(all(card(), JTextField.class).get(0), "Own");
        click(button(card(), "timechoosercard_specify"));
        press("Next >");
        // Only the minutes field is filled; the others keep what the card starts with.
        type(all(card(), JTextField.class).get(0), "5");
        press("Next >");
        press("Finish");
        assertTrue(card() instanceof ResultCard);
        assertEquals("resultcard_failure", all(card(), JTextArea.class).get(0).getText());
    }

    @Test
    void advancedCardPreviewShowsTheCard() throws Exception {
        AdvancedTaskCard.main(new String[0]);
        AdvancedTaskCard card = (AdvancedTaskCard) card();
        // The card holds the five schedule fields, minutes first.
        assertEquals(5, all(card, JTextField.class).size());
        assertEquals("advancedtaskcard_minutes", all(card, JLabel.class).get(0).getText());
    }
}
