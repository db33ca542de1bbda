/*
 * Runs CronServiceImpl against the user's real crontab: entries written through the service are
 * read back both as raw text and through the service, comment lines after the last entry survive a
 * rewrite, a missing crontab reads as empty and a rejected crontab surfaces as RemoteException.
 * The crontab found before each test is written back after it.
 */
package LanraVio.server;

import static org.junit.jupiter.api.Assertions.*;

import LanraVio.CrontabEntry;
import LanraVio.CrontabFile;

import java.rmi.RemoteException;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CronServiceImplTest {

    private String saved;
    /**
     * JUnit makes a new instance per test, so each test starts with a service holding no kept
     * trailing comments.
     */
    private final CronService service = new CronServiceImpl();

    @BeforeEach
    void save() throws Exception {
        saved = CrontabFile.read();
    }

    @AfterEach
    void restore() throws Exception {
        CrontabFile.write(saved);
    }

    @Test
    void writesEntriesAndReadsThemBackInOrder() throws Exception {
        CrontabEntry named = new CrontabEntry("tar czf /tmp/h.tgz /home", "30", "2", "*", "1", "*",
                                              "nightly\nof home", "Backup");
        CrontabEntry bare = new CrontabEntry("echo bare", "15", "6", "1-5", "*", "*");
        Vector entries = new Vector();
        entries.add(named);
        entries.add(bare);
        service.setCrontabEntries(entries);

        // The two-line comment becomes two # lines before the name line, and the bare entry gets
        // neither.
        assertEquals("# nightly\n# of home\n# Name: Backup\n30 2 1 * * tar czf /tmp/h.tgz /home\n"
                     + "15 6 * * 1-5 echo bare\n", CrontabFile.read());
        Vector back = service.getCrontabEntries();
        assertEquals(2, back.size());
        assertTrue(named.equals((CrontabEntry) back.get(0)));
        assertTrue(bare.equals((CrontabEntry) back.get(1)));
    }

    @Test
    void keepsTheCommentLinesAfterTheLastEntryOnAWrite() throws Exception {
        // The last line is a comment after the last entry, so the read keeps it and the write puts
        // it back after the one entry left.
        CrontabFile.write("# Name: Keep\n0 1 * * * /usr/bin/true\n15 */4 * * 1-5 /usr/bin/true\n"
                          + "#30 4 * * * /usr/bin/old-job\n");
        Vector entries = service.getCrontabEntries();
        assertEquals(2, entries.size());
        entries.remove(1);
        service.setCrontabEntries(entries);
        assertEquals("# Name: Keep\n0 1 * * * /usr/bin/true\n#30 4 * * * /usr/bin/old-job\n", CrontabFile.read());
    }

    @Test
    void readsNoCrontabAsAnEmptyList() throws Exception {
        CrontabFile.write(null);
        assertTrue(service.getCrontabEntries().isEmpty());
    }

    @Test
    void reportsARefusedCrontabAsRemoteException() throws Exception {
        Vector entries = new Vector();
        // Minute 99 lies outside 0 to 59, so crontab exits non-zero and the service reports it.
        entries.add(new CrontabEntry("echo x", "99", "2", "*", "*", "*"));
        assertThrows(RemoteException.class, () -> service.setCrontabEntries(entries));
    }
}
