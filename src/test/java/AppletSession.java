import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import backend.BackEnd;

import com.cyvitia.mw.gui.TableEvent;

/**
 * The program as a user starts it: the back-end stand-in on free loopback ports, then the applet in
 * its host with the page's parameters pointed at them. Also records the page calls that the page
 * stand-in prints, and finds and waits for windows.
 */
public class AppletSession {

    /**
     * Created once by shared() and never cleared here; stop() on any other session leaves this
     * one's frame open.
     */
    static AppletSession shared;
    /**
     * Filled from whichever thread prints and read by the tests, hence the synchronized list;
     * pageCalls copies it under the list's own lock.
     */
    static final List<String> jsCalls = Collections.synchronizedList(new ArrayList<String>());

    public final BackEnd backEnd;
    public final AppletHost host;
    public final QuoteApplet app;

    AppletSession(BackEnd backEnd, AppletHost host) {
        this.backEnd = backEnd;
        this.host = host;
        this.app = host.applet;
    }

    /** One session for the tests that leave it running. */
    public static synchronized AppletSession shared() throws Exception {
        if (shared == null)
            shared = start();
        return shared;
    }

    /** A new back end and applet; the caller stops it. */
    public static AppletSession start() throws Exception {
        return start(200);
    }

    /** The same, with the feed's timer at this period. */
    public static AppletSession start(long feedPeriod) throws Exception {
        // Installed before the back end and applet start, so page calls printed while they start
        // are kept too.
        recordPageCalls();
        BackEnd b = BackEnd.start(new File("stubs/backend-data.txt"), 0, 0, 0, new File("src/main/resources"), feedPeriod);
        Properties p = AppletHost.pageParams("stubs/page-params.txt");
        // The ports are read back from the started back end, so every parameter that names them
        // can only be set after it runs.
        String http = "http://127.0.0.1:" + b.httpPort() + "/";
        p.setProperty("port", "" + b.feedPort());
        p.setProperty("RouterPort", "" + b.routerPort());
        p.setProperty("ServletPath", http + "servlet/");
        p.setProperty("codebase", http);
        p.setProperty("colorPath", http);
        p.setProperty("ImagePath", ":" + b.httpPort() + "/");
        final AppletSession s = new AppletSession(b, AppletHost.start(p));
        // Returns only once the watch shows seven rows, so tests can look rows up by symbol; a
        // data file with another row count makes every start time out after 15 s.
        waitFor("the login watch's rows", () -> s.app.table.getRowCount() == 7);
        return s;
    }

    /** Closes every showing window but the shared session's frame, and stops this back end. */
    public void stop() {
        // Only windows still showing are closed, and the shared frame is spared; on the shared
        // session itself the next line still disposes that frame.
        onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (shared == null || w != shared.host.frame))
                    w.dispose();
        });
        host.frame.dispose();
        backEnd.stop();
    }

    /**
     * Wrapping twice would add each page call twice, since the outer recorder prints through the
     * inner one.
     */
    static synchronized void recordPageCalls() {
        if (System.out instanceof Recorder)
            return;
        System.setOut(new Recorder(System.out));
    }

    /** Page calls printed since the list was cleared, as "name [args]". */
    public static List<String> pageCalls() {
        synchronized (jsCalls) {
            return new ArrayList<String>(jsCalls);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // The condition is tried before the deadline, so one already true returns at once;
        // otherwise it is polled every 50 ms for up to 15 s, then the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * invokeAndWait may not be called from the event thread itself; an exception thrown by r comes
     * back wrapped in a RuntimeException.
     */
    public static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs r on the event thread without waiting: for actions that open a modal dialog. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** A key pressed in this component: the quote table, the applet, a book's table, a dialog. */
    public static void key(final Component c, final int modifiers, final int code) {
        // Only a press is sent, straight to the component, so it needs no focus and no typed or
        // released event follows.
        onEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Selects the quote row of this trading symbol as a click does, once its rates have come. */
    public static void select(final QuoteApplet app, String tradeSymbol) {
        final int row = QuoteAppletTest.row(app, tradeSymbol);
        waitFor("the rates of " + tradeSymbol, () -> QuoteAppletTest.cell(app, row, "SellRate").length() > 0
                && QuoteAppletTest.cell(app, row, "BuyRate").length() > 0);
        // The event carries the row's screen position and its data row, as a left press on that
        // row would.
        onEdt(() -> app.tableSelection(new TableEvent(app.table, TableEvent.SELECTED, app.table.getRowPosition(row), row)));
    }

    /**
     * Waits for a showing window that the test accepts, and returns it. The windows are looked at on
     * the event thread, between two of its events, so none is seen half built.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Window> T window(Class<T> type, Predicate<T> test) {
        // A one-slot array, since the lambdas cannot assign a local; the found[0] == null test
        // keeps the first window that matches.
        final Object[] found = new Object[1];
        waitFor("a " + type.getName() + " window", () -> {
            onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (found[0] == null && type.isInstance(w) && w.isShowing() && test.test((T) w))
                        found[0] = w;
            });
            return found[0] != null;
        });
        return (T) found[0];
    }

    public static <T extends Window> T window(Class<T> type) {
        return window(type, w -> true);
    }

    /** Waits for a message box whose text holds this text, and returns its message. */
    public static String answerMessage(String text, String button) {
        JDialog d = window(JDialog.class, w -> find(w, JOptionPane.class, o -> String.valueOf(o.getMessage()).contains(text)) != null);
        // The message is read before the press, which only queues the click and may let the dialog
        // close meanwhile.
        String message = String.valueOf(find(d, JOptionPane.class, o -> true).getMessage());
        press(d, button);
        return message;
    }

    /** Clicks the button with this text in the container, on the event thread. */
    public static void press(Container c, String text) {
        // The click is queued and press returns at once, so callers must wait for its effect
        // themselves.
        final AbstractButton b = find(c, AbstractButton.class, x -> text.equals(x.getText()));
        if (b == null)
            fail("no button " + text);
        later(() -> b.doClick());
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(Container c, Class<T> type, Predicate<T> test) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && test.test((T) child))
                return (T) child;
            if (child instanceof Container) {
                T t = find((Container) child, type, test);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /** Passes everything on to the real output, and keeps the page calls. */
    static class Recorder extends PrintStream {
        Recorder(final PrintStream out) {
            super(new OutputStream() {
                StringBuilder line = new StringBuilder();

                // Each byte becomes one char and a line ends only at '\n'; trim drops a trailing
                // '\r', and a last line with no newline is never recorded. 9 is the length of "JS
                // call: ".
                public synchronized void write(int b) {
                    out.write(b);
                    if (b != '\n') {
                        line.append((char) b);
                        return;
                    }
                    if (line.toString().startsWith("JS call: "))
                        jsCalls.add(line.substring(9).trim());
                    line.setLength(0);
                }
            }, true);
        }
    }
}
