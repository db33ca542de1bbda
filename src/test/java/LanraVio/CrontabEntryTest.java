/*
 * Checks CrontabEntry and CrontabIdentifier on single lines, with no crontab or window: printing
 * and parsing an entry, expanding fields into value lists, equality, and which schedules the
 * identifier sorts into the wizard's types.
 */
package LanraVio;

import static org.junit.jupiter.api.Assertions.*;

import LanraVio.client.wizard.CrontabIdentifier;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CrontabEntryTest {

    /**
     * Builds an entry from one crontab line, the way CronServiceImpl does for each entry line it
     * reads.
     */
    private static CrontabEntry line(String line) {
        return new CrontabEntry(line);
    }

    @Test
    void formatsCommentsNameAndFieldsAndParsesTheLineBack() {
        // The field arguments go command, minutes, hours, weekdays, days, months, so 0-2 lands in
        // the fifth printed field; each comment line gets a leading # and the name gets its own
        // line.
        CrontabEntry e = new CrontabEntry("cmd  a b", "30", "7", "0-2", "*", "*", "a\nb", "x");
        assertEquals("# a\n# b\n# Name: x\n30 7 * * 0-2 cmd  a b", e.getEntryAsString());

        CrontabEntry back = line("30 7 1 2 0-2 cmd  a b");
        assertEquals("30", back.getMinutes());
        assertEquals("7", back.getHours());
        assertEquals("1", back.getDays());
        assertEquals("2", back.getMonths());
        assertEquals("0-2", back.getWeekdays());
        assertEquals("cmd  a b", back.getCommand());
        assertEquals(30, back.getMinutesInt());
        // A single number reads back as an int, while a range such as 0-2 gives -1.
        assertEquals(-1, back.getWeekdaysInt());
    }

    @Test
    void expandsStarsListsAndRanges() {
        assertEquals(31, CrontabEntry.getExpandedDays("*").size());
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6), CrontabEntry.getExpandedWeekdays("*"));
        assertEquals(Arrays.asList(1, 2, 3, 5), CrontabEntry.getExpandedMonths("1-3,5"));
        // A range whose start is above its end expands to nothing rather than wrapping round.
        assertEquals(Arrays.asList(), CrontabEntry.getExpandedHours("5-1"));
    }

    @Test
    void comparesBySameTextAndExpandedSchedule() {
        assertTrue(line("0 1 * * 0-2 cmd").equals(line("0 1 * * 0,1,2 cmd")));
        // Lists naming the same days in another order compare unequal, though a range and its
        // spelled-out list compare equal.
        assertFalse(line("0 1 * * 2,1 cmd").equals(line("0 1 * * 1,2 cmd")));
        assertFalse(line("0 1 * * * cmd").equals(line("0 1 * * * other")));
        CrontabEntry named = line("0 1 * * * cmd");
        named.setName("n");
        // A name set on only one side makes otherwise equal entries differ.
        assertFalse(named.equals(line("0 1 * * * cmd")));
        assertFalse(named.equals((CrontabEntry) null));
    }

    @Test
    void identifiesTheScheduleTypesTheWizardWrites() {
        CrontabIdentifier all = new CrontabIdentifier(line("30 7 * * * c"));
        assertEquals(CrontabIdentifier.DAILY, all.getType());
        assertEquals(CrontabIdentifier.ALLWEEK, all.getSubType());
        assertEquals(CrontabIdentifier.WEEKDAYS, new CrontabIdentifier(line("30 7 * * 1-5 c")).getSubType());
        assertEquals(CrontabIdentifier.WEEKDAYS, new CrontabIdentifier(line("30 7 * * 1,2,3,4,5 c")).getSubType());

        // Days 1, 11, 21 and 31 are every tenth day from the 1st, so the period found is 10.
        CrontabIdentifier every = new CrontabIdentifier(line("30 7 1,11,21,31 * * c"));
        assertEquals(CrontabIdentifier.PERIODIC, every.getSubType());
        assertEquals(10, every.getPeriod());

        assertEquals(CrontabIdentifier.WEEKLY, new CrontabIdentifier(line("30 7 * * 1,3 c")).getType());
        assertEquals(CrontabIdentifier.MONTHLY, new CrontabIdentifier(line("30 7 31 1,4,7 * c")).getType());
    }

    @Test
    void leavesOtherSchedulesUnknown() {
        // A day list that stops before the month's end, an hour range and a monthly weekday.
        for (String s : new String[] {"30 7 1,8,15 * * c", "30 1-5 * * * c", "30 7 1 2 3 c"}) {
            CrontabIdentifier id = new CrontabIdentifier(line(s));
            assertEquals(CrontabIdentifier.UNKNOWN, id.getType(), s);
            assertFalse(id.createdByWizard(), s);
        }
    }
}
