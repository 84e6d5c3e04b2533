package de.melsatix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.function.Executable;

/**
 * Test helpers: run on the event thread, answer modal dialogs from a thread of their own, find
 * components, and turn System.exit into an exception.
 */
public final class Gui {
    public static final String HOME = System.getProperty("user.home");

    /** Runs r on the event thread and waits for it; what it throws is thrown here. */
    public static void onEdt(Runnable r) throws Exception {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw e;
        }
    }

    /**
     * On a thread of its own: waits for the showing dialog with this title (any, if null) and
     * hands it to answer on the event thread. get() on the result gives what answer returned.
     */
    public static <T> CompletableFuture<T> answer(String title, Function<JDialog, T> answer) {
        return CompletableFuture.supplyAsync(() -> {
            JDialog dialog = waitFor(JDialog.class, title);
            AtomicReference<T> result = new AtomicReference<>();
            try {
                onEdt(() -> result.set(answer.apply(dialog)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return result.get();
        }, r -> new Thread(r).start());
    }

    /** An answer that closes an option pane with this option and gives its message. */
    public static Function<JDialog, String> reply(int option) {
        return dialog -> {
            JOptionPane pane = find(dialog, JOptionPane.class);
            pane.setValue(option);
            return String.valueOf(pane.getMessage());
        };
    }

    public static <T> T get(CompletableFuture<T> future) throws Exception {
        return future.get(20, TimeUnit.SECONDS);
    }

    /** Waits up to 20 s for a showing window of this type and title (any title, if null). */
    public static <W extends Window> W waitFor(Class<W> type, String title) {
        for (int i = 0; i < 1000; i++) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Dialog ? ((Dialog) w).getTitle()
                         : w instanceof Frame ? ((Frame) w).getTitle() : null;
                if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(t)))
                    return type.cast(w);
            }
            pause(20);
        }
        throw new AssertionError("No window '" + title + "' showed");
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The components of this type inside c, in depth-first order. */
    public static <T> List<T> findAll(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                found.addAll(findAll(child, type));
        return found;
    }

    public static <T> T find(Component c, Class<T> type) {
        return findAll(c, type).get(0);
    }

    public static AbstractButton button(Component c, String text) {
        for (AbstractButton b : findAll(c, AbstractButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("No button '" + text + "'");
    }

    /** Runs r with System.exit turned into an exception; gives the exit status, or null. */
    public static Integer exitStatus(Executable r) throws Throwable {
        final AtomicReference<Integer> status = new AtomicReference<>();
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int s) {
                status.set(s);
                throw new SecurityException("exit " + s);
            }
        });
        try {
            r.execute();
        } catch (SecurityException e) {
            if (status.get() == null)
                throw e;
        } finally {
            System.setSecurityManager(null);
        }
        return status.get();
    }
}
