package LanraVio.client;

import static LanraVio.client.WizardDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import LanraVio.CrontabFile;
import LanraVio.client.wizard.DailyTaskCard;
import LanraVio.client.wizard.ResultCard;
import LanraVio.client.wizard.ReviewCard;
import LanraVio.client.wizard.SelectPanel;

import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.console.VConsole;
import com.sun.management.viper.console.VScopeNode;
import com.sun.management.viper.console.gui.wizard.VWizardCard;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The tool's jobs, run in the console stand-in against the real crontab.
 */
class VLanraVioTest {

    /**
     * Three named entries, which show in the table as rows 1, 2 and 3 after the add row.
     */
    private static final String THREE = "# Name: A\n0 1 * * * a\n# Name: B\n30 2 * * * b\n# Name: C\n0 3 * * 0 c\n";

    private String saved;
    private VLanraVio tool;
    private JTable table;
    /**
     * The object the tool handed back to the infrastructure when the console closed, recorded by
     * the stub in console.
     */
    private Object released;

    @BeforeEach
    void save() throws Exception {
        saved = CrontabFile.read();
    }

    @AfterEach
    void restore() throws Exception {
        // Windows go first so that no wizard or console left showing by a failed test is found by
        // card() in the next test.
        disposeAll();
        // A null saved text removes the crontab again, as the user had none.
        CrontabFile.write(saved);
    }

    /** Starts the console on the tool, with the crontab holding the text. */
    private void console(String crontab) throws Exception {
        CrontabFile.write(crontab);
        tool = new VLanraVio();
        ToolInfrastructure inf = new ToolInfrastructure() {
            public void releaseService(Object service) {
                released = service;
            }
        };
        onEdt(() -> new VConsole(tool, inf));
        // The console frame is read from the tool's properties; its first showing table lists the
        // tasks.
        table = all((Container) tool.properties.getPropertyObject("vconsole.frame"), JTable.class).get(0);
    }

    private List<String> rows() throws Exception {
        List<String> rows = new ArrayList<>();
        onEdt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                // Each row reads as name | command, the form the assertions compare against.
                rows.add(table.getValueAt(i, 0) + " | " + table.getValueAt(i, 1));
            }
        });
        return rows;
    }

    private void mouse(int row, int id, int button, int clicks) throws Exception {
        onEdt(() -> {
            Rectangle r = table.getCellRect(row, 0, true);
            // The event lands 5 pixels inside the row's first cell; a right button marks it as a
            // popup trigger.
            table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0, r.x + 5, r.y + 5,
                                               clicks, button == MouseEvent.BUTTON3, button));
        });
    }

    /** Double-clicks the row and waits until its wizard has started. */
    private VWizardCard open(int row) throws Exception {
        // Clearing the flag first means a false left over from an earlier wizard cannot end the
        // wait before this one has started.
        tool.properties.setProperty("vconsole.working", null);
        mouse(row, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2);
        waitFor(() -> "false".equals(tool.properties.getPropertyObject("vconsole.working")));
        return card();
    }

    /** Opens the add row, gives the command, chooses the schedule and then gives the name. */
    private VWizardCard add(String command, String name, String scheduleKey) throws Exception {
        // Row 0 is the add row, so this starts a new task rather than editing one; the name field
        // lives on the schedule chooser card, beside the schedule buttons.
        open(0);
        press("Next >");
        type(all(card(), JTextField.class).get(0), command);
        press("Next >");
        click(button(card(), TEXTS.getString(scheduleKey)));
        type(all(card(), JTextField.class).get(0), name);
        press("Next >");
        return card();
    }

    private static Window getWindow(VWizardCard card) {
        return SwingUtilities.getWindowAncestor(card);
    }

    private static void time(VWizardCard card, int hour, int minute) throws Exception {
        List<JComboBox> boxes = all(card, JComboBox.class);
        onEdt(() -> {
            // Indexes stand for the values themselves: hour 7 and minute 30 are saved as 30 7.
            boxes.get(0).setSelectedIndex(hour);
            boxes.get(1).setSelectedIndex(minute);
        });
    }

    /** Finish on the review card saves; Finish on the result card closes the wizard. */
    private void finish() throws Exception {
        assertTrue(card() instanceof ReviewCard);
        press("Finish");
        assertTrue(card() instanceof ResultCard);
        Window wizard = getWindow(card());
        press("Finish");
        assertFalse(wizard.isDisplayable());
    }

    private void assertSaved(String crontab, String row) throws Exception {
        // The crontab must match the text exactly, line by line, and the table must show the saved
        // row.
        assertEquals(crontab, CrontabFile.read());
        assertTrue(rows().contains(row), rows().toString());
    }

    @Test
    void listsTheAddRowThenEachEntryInOrder() throws Exception {
        // An entry with no name line shows under the unknown-task name.
        console("# Name: Backup\n30 2 * * * tar czf /tmp/h.tgz /home\n15 6 * * 1-5 echo bare\n");
        assertEquals(List.of(TEXTS.getString("add_task_name") + " | " + TEXTS.getString("add_task_desc"),
                             "Backup | tar czf /tmp/h.tgz /home",
                             TEXTS.getString("unknown_task_name") + " | echo bare"), rows());
    }

    @Test
    void addsADailyTask() throws Exception {
        console(null);
        VWizardCard daily = add("echo nightly", "Nightly", "timechoosercard_daily");
        time(daily, 7, 30);
        click(button(daily, TEXTS.getString("dailytaskcard_weekdays")));
        press("Next >");
        // Finishing, going back from the result card and finishing again must still leave a single
        // entry, as the saved text below shows.
        press("Finish");
        press("< Back");
        finish();
        assertSaved("# Name: Nightly\n30 7 * * 1-5 echo nightly\n", "Nightly | echo nightly");
    }

    @Test
    void keepsTheDailyCardOnABadDayCountThenSavesEveryNDays() throws Exception {
        console(null);
        VWizardCard daily = add("echo n", "N", "timechoosercard_daily");
        click(button(daily, TEXTS.getString("dailytaskcard_every")));
        JTextField count = all(daily, JTextField.class).get(0);
        // Each pair is a day count and the error key its dialog must show; after every refusal the
        // wizard must stay on the same daily card.
        String[][] cases = {{"", "dailytaskcard_error_unspec"}, {"x", "dailytaskcard_error_int"},
                            {"1", "dailytaskcard_error_val"}, {"32", "dailytaskcard_error_val"}};
        for (String[] c : cases) {
            type(count, c[0]);
            assertEquals(TEXTS.getString(c[1]), clickToDialog(button(getWindow(daily), "Next >")), c[0]);
            assertSame(daily, card());
        }
        type(count, "10");
        press("Next >");
        finish();
        // No time was chosen, so it saves as 0 0; every 10 days from the 1st gives days 1, 11, 21
        // and 31.
        assertSaved("# Name: N\n0 0 1,11,21,31 * * echo n\n", "N | echo n");
    }

    @Test
    void addsAWeeklyTask() throws Exception {
        console(null);
        VWizardCard weekly = add("echo w", "W", "timechoosercard_weekly");
        time(weekly, 5, 45);
        // The second and fourth weekday buttons save as 1 and 3 in the weekday field.
        click(button(weekly, TEXTS.getString("weekday2")));
        click(button(weekly, TEXTS.getString("weekday4")));
        press("Next >");
        finish();
        assertSaved("# Name: W\n45 5 * * 1,3 echo w\n", "W | echo w");
    }

    @Test
    void addsAMonthlyTaskAndWarnsOfMonthsWithoutTheDay() throws Exception {
        console(null);
        VWizardCard monthly = add("echo m", "M", "timechoosercard_monthly");
        time(monthly, 4, 0);
        // Index 30 of the day box is the 31st.
        onEdt(() -> all(monthly, JComboBox.class).get(2).setSelectedIndex(30));
        // The months start selected, so clicking all twelve turns them off and leaves Next
        // disabled; the three clicks below turn January, April and July back on.
        for (int month = 1; month <= 12; month++) {
            click(button(monthly, TEXTS.getString("monthabbrev" + month)));
        }
        assertFalse(button(getWindow(monthly), "Next >").isEnabled());
        for (int month : new int[] {1, 4, 7}) {
            click(button(monthly, TEXTS.getString("monthabbrev" + month)));
        }
        String warning = clickToDialog(button(getWindow(monthly), "Next >"));
        // Of January, April and July only April lacks a 31st, so the warning names it along with
        // the day.
        assertTrue(warning.startsWith(TEXTS.getString("month4") + " "), warning);
        assertTrue(warning.contains("31"), warning);
        finish();
        assertSaved("# Name: M\n0 4 31 1,4,7 * echo m\n", "M | echo m");
    }

    @Test
    void addsATaskOnItsOwnSchedule() throws Exception {
        console(null);
        VWizardCard own = add("echo o", "O", "timechoosercard_specify");
        List<JTextField> fields = all(own, JTextField.class);
        // Typed in field order minutes, hours, weekdays, days, months; the saved line prints them
        // as 5 4 * 1,7 1-5.
        String[] typed = {"5", "4", "1-5", "*", "1,7"};
        for (int i = 0; i < typed.length; i++) {
            type(fields.get(i), typed[i]);
        }
        press("Next >");
        finish();
        assertSaved("# Name: O\n5 4 * 1,7 1-5 echo o\n", "O | echo o");
    }

    @Test
    void editsAnEntryInPlace() throws Exception {
        console(THREE);
        // Row 2 is B; editing opens on the select card with its command filled in.
        VWizardCard select = open(2);
        assertTrue(select instanceof SelectPanel);
        assertEquals("b", all(select, JTextField.class).get(0).getText());
        press("Next >");
        assertEquals("B", all(card(), JTextField.class).get(0).getText());
        press("Next >");
        VWizardCard daily = card();
        assertTrue(daily instanceof DailyTaskCard);
        assertEquals("02", all(daily, JComboBox.class).get(0).getSelectedItem());
        time(daily, 4, 30);
        press("Next >");
        finish();
        // Only B's line changes, and the table still holds the add row plus three entries.
        assertSaved(THREE.replace("30 2 * * * b", "30 4 * * * b"), "B | b");
        assertEquals(4, rows().size());
    }

    @Test
    void editsTheSavedEntryAgainAfterACancel() throws Exception {
        console(THREE);
        open(2);
        type(all(card(), JTextField.class).get(0), "b -print");
        press("Next >");
        Window cancelled = getWindow(card());
        press("Cancel");
        assertFalse(cancelled.isDisplayable());
        // The cancelled wizard's typing must not carry over: reopening the row shows the saved
        // command again.
        VWizardCard select = open(2);
        assertEquals("b", all(select, JTextField.class).get(0).getText());
        type(all(select, JTextField.class).get(0), "b -print");
        // Select, time chooser and daily card each move on unchanged to the review card.
        press("Next >");
        press("Next >");
        press("Next >");
        finish();
        assertSaved(THREE.replace("30 2 * * * b\n", "30 2 * * * b -print\n"), "B | b -print");
    }

    /** Selects the rows and chooses Delete from the popup menu of the last one. */
    private void delete(int... rows) throws Exception {
        onEdt(() -> {
            table.clearSelection();
            for (int row : rows) {
                table.addRowSelectionInterval(row, row);
            }
        });
        int last = rows[rows.length - 1];
        mouse(last, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1);
        // The popup belongs to the scope node found at the same index among the root's children;
        // its first item is Delete.
        JPopupMenu popup = ((VScopeNode) tool.getScopeNode().getInternalRoot().getChildAt(last)).getPopupMenu();
        assertTrue(popup.isVisible());
        click((AbstractButton) popup.getComponent(0));
    }

    @Test
    void deletesTheSelectedEntriesButNeverTheAddRow() throws Exception {
        console(THREE);
        // Rows 1 and 3 are A and C, so only B is left.
        delete(1, 3);
        assertEquals("# Name: B\n30 2 * * * b\n", CrontabFile.read());
        assertEquals(List.of(rows().get(0), "B | b"), rows());

        // With the add row and B selected, only B goes: the crontab is left empty rather than
        // removed, and the add row stays.
        delete(0, 1);
        assertEquals("", CrontabFile.read());
        assertEquals(1, rows().size());
    }

    @Test
    void showsEachCardsOwnHelpPage() throws Exception {
        console(null);
        open(0);
        help("StartPanel");
        press("Next >");
        help("SelectPanel");
        type(all(card(), JTextField.class).get(0), "echo h");
        press("Next >");
        help("TimeChooserCard");
        type(all(card(), JTextField.class).get(0), "H");
        // Each schedule key with the card it leads to; every card but the last is left with Back
        // so the next schedule can be chosen on the chooser card.
        String[][] schedules = {{"timechoosercard_weekly", "WeeklyTaskCard"},
                                {"timechoosercard_monthly", "MonthlyTaskCard"},
                                {"timechoosercard_specify", "AdvancedTaskCard"},
                                {"timechoosercard_daily", "DailyTaskCard"}};
        for (String[] s : schedules) {
            click(button(card(), TEXTS.getString(s[0])));
            press("Next >");
            help(s[1]);
            if (!s[1].equals("DailyTaskCard")) {
                press("< Back");
            }
        }
        click(button(card(), TEXTS.getString("dailytaskcard_everyday")));
        press("Next >");
        help("ReviewCard");
        press("Finish");
        help("ResultCard");
    }

    private void help(String page) throws Exception {
        String html;
        try (InputStream in = VLanraVio.class.getResourceAsStream("html/" + page + ".html")) {
            html = new String(in.readAllBytes());
        }
        // The page's first h3 heading must appear in the wizard's help pane, which shows the
        // current card's own page.
        Matcher heading = Pattern.compile("<h3>(.*)</h3>").matcher(html);
        assertTrue(heading.find(), page);
        JEditorPane pane = all(getWindow(card()), JEditorPane.class).get(0);
        String shown = pane.getDocument().getText(0, pane.getDocument().getLength());
        assertTrue(shown.contains(heading.group(1)), page + ": " + shown);
    }

    @Test
    void closingTheConsoleReleasesTheService() throws Exception {
        console(null);
        Window frame = (Window) tool.properties.getPropertyObject("vconsole.frame");
        // Closing the frame as the window manager would must hand the tool's service to
        // releaseService and dispose the frame.
        onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertNotNull(tool.cronService);
        assertSame(tool.cronService, released);
        assertFalse(frame.isDisplayable());
    }
}
