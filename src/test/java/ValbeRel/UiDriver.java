package ValbeRel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs a user's action on the Swing thread and answers the modal dialogs it opens,
 * as a user would. A file chooser gets the next of the given files, and a null one cancels it; a
 * message dialog is read and closed.
 */
class UiDriver {

    /** Returns the messages of the dialogs that the action showed, in order. */
    static List<String> act(final Callable<?> action, File... files) throws Exception {
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> messages = new ArrayList<String>();
        final Deque<File> answers = new LinkedList<File>(Arrays.asList(files));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    action.call();
                } catch (Throwable t) {
                    failure.set(t);
                } finally {
                    done.countDown();
                }
            }
        });
        for (int i = 0; !done.await(50, TimeUnit.MILLISECONDS); i++) {
            if (i > 1200) throw new AssertionError("the action did not end; dialogs: " + messages);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window w : Window.getWindows()) {
                        if (!(w instanceof JDialog) || !w.isShowing()) continue;
                        List<JFileChooser> choosers = all(w, JFileChooser.class);
                        if (!choosers.isEmpty()) {
                            File answer = answers.poll();
                            if (answer == null) {
                                choosers.get(0).cancelSelection();
                            } else {
                                choosers.get(0).setSelectedFile(answer);
                                choosers.get(0).approveSelection();
                            }
                        } else {
                            messages.add(String.valueOf(all(w, JOptionPane.class).get(0).getMessage()));
                            w.dispose();
                        }
                    }
                }
            });
        }
        if (failure.get() != null) throw new AssertionError(failure.get());
        return messages;
    }

    /** Every component of the type below c, in the order the window lays them out. */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }
}
