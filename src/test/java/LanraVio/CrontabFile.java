package LanraVio;

import java.io.OutputStream;

/**
 * Reads and writes the crontab of the user running the tests, so each test can put back the
 * crontab it found.
 */
public final class CrontabFile {

    /** The crontab's text, or null where the user has none. */
    public static String read() throws Exception {
        Process p = new ProcessBuilder("crontab", "-l").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return p.waitFor() == 0 ? out : null;
    }

    /** Installs the text as the crontab; null removes the crontab. */
    public static void write(String text) throws Exception {
        Process p = new ProcessBuilder("crontab", text == null ? "-r" : "-").redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            if (text != null) {
                in.write(text.getBytes());
            }
        }
        p.getInputStream().readAllBytes();
        p.waitFor();
    }
}
