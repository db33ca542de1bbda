package LanraVio.client;

import static org.junit.jupiter.api.Assertions.fail;

import com.sun.management.viper.console.gui.wizard.VWizardCard;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the wizard's windows the way a user does: its buttons, its fields key by key, and the
 * dialogs it shows.
 */
public final class WizardDriver {

    public static final ResourceBundle TEXTS = ResourceBundle.getBundle("LanraVio.client.VLanraVioResources");

    static {
        // MouseEvent is loaded before any window shows: loaded first on the event thread while the
        // X toolkit's thread loads it for a window the pointer enters, it deadlocks the two.
        try {
            Class.forName("java.awt.event.MouseEvent");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void onEdt(Runnable work) throws Exception {
        EventQueue.invokeAndWait(work);
    }

    public static <T> T waitFor(Supplier<T> found) throws Exception {
        for (int i = 0; i < 200; i++) {
            onEdt(() -> { });
            T value = found.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        return fail("timed out");
    }

    /** The showing components of the type below root, in tree order. */
    public static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (!c.isShowing()) {
                continue;
            }
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /** The card the showing wizard shows. */
    public static VWizardCard card() throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && !(w instanceof JDialog) && !all(w, VWizardCard.class).isEmpty()) {
                    return all(w, VWizardCard.class).get(0);
                }
            }
            return null;
        });
    }

    public static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return fail("no button " + text);
    }

    /** Clicks one of the wizard's own buttons. */
    public static void press(String text) throws Exception {
        click(button(SwingUtilities.getWindowAncestor(card()), text));
    }

    public static void click(AbstractButton b) throws Exception {
        if (!b.isEnabled()) {
            fail(b.getText() + " is disabled");
        }
        onEdt(b::doClick);
    }

    /**
     * Clicks a button that opens a modal dialog; returns the dialog's message once it is closed.
     */
    public static String clickToDialog(AbstractButton b) throws Exception {
        EventQueue.invokeLater(b::doClick);
        JDialog dialog = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        String message = String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
        onEdt(dialog::dispose);
        onEdt(() -> { });
        return message;
    }

    /** Types the text into the field one key at a time, as the keyboard does. */
    public static void type(JTextComponent field, String text) throws Exception {
        onEdt(() -> {
            field.setText("");
            for (char c : text.toCharArray()) {
                key(field, KeyEvent.KEY_PRESSED, c);
                field.replaceSelection(String.valueOf(c));
                key(field, KeyEvent.KEY_TYPED, c);
                key(field, KeyEvent.KEY_RELEASED, c);
            }
        });
    }

    private static void key(JTextComponent field, int id, char c) {
        KeyEvent e = new KeyEvent(field, id, System.currentTimeMillis(), 0,
                                  id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.getExtendedKeyCodeForChar(c),
                                  c);
        for (KeyListener l : field.getKeyListeners()) {
            if (id == KeyEvent.KEY_PRESSED) {
                l.keyPressed(e);
            } else if (id == KeyEvent.KEY_TYPED) {
                l.keyTyped(e);
            } else {
                l.keyReleased(e);
            }
        }
    }

    public static void disposeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
