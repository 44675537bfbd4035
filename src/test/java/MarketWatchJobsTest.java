/*
 * Exercises the quote applet's market-watch actions against the back end: switching and refreshing
 * watches, index and market-status combos, scrip deletion, order logs, calls to the hosting page,
 * and logout. Tests that change back-end data start their own session and stop it in finally; the
 * others use the shared one. Each test acts through events or EDT calls, then polls the applet
 * and, by reflection, the Feed's private connection fields until they agree. Page calls accumulate
 * over the whole run, so checks look only at calls made after an index taken at the start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.TextArea;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.Test;

import backend.Feed;
import backend.Market;

import com.cyvitia.mw.classes.CLogResponse;

/** The market-watch jobs: switch and refresh, index choice, market status, delete, log, page calls, logout. */
public class MarketWatchJobsTest {

    @Test
    public void switchWatchAndRefreshReloadTheRows() throws Exception {
        // The test changes both the back end's watch list and the selected watch, so it runs in a
        // session of its own.
        final AppletSession s = AppletSession.start();
        try {
            final QuoteApplet app = s.app;
            AppletSession.onEdt(() -> app.lPortfolios.setSelectedItem("WATCH2"));
            // WATCH2 has four rows, including an option that WATCH1 lacks.
            AppletSession.waitFor("WATCH2's rows", () -> app.table.getRowCount() == 4 && rowOf(app, "NIFTY27JAN17500CE") >= 0);
            assertEquals("BSE", QuoteAppletTest.cell(app, QuoteAppletTest.row(app, "ACC"), "Exchange"));
            assertEquals(-1, rowOf(app, "RELIANCE-EQ"));
            // The first feed connection's private "watch" field records which watch the back end
            // believes is selected.
            assertEquals("WATCH2", field(conns(s).get(0), "watch"));

            // the back end's watch gains a scrip: Refresh shows it
            s.backEnd.market.watch("CLIENT1", "WATCH2").add(s.backEnd.market.scrip("NSE", "2885"));
            AppletSession.press(app, "Refresh");
            AppletSession.waitFor("the refreshed WATCH2", () -> app.table.getRowCount() == 5 && rowOf(app, "RELIANCE-EQ") >= 0);

            AppletSession.onEdt(() -> app.lPortfolios.setSelectedItem("WATCH1"));
            AppletSession.waitFor("WATCH1's rows", () -> app.table.getRowCount() == 7 && rowOf(app, "GS2033-27JANFUT") >= 0);
            assertEquals(-1, rowOf(app, "NIFTY27JAN17500CE"));
            assertEquals("WATCH1", field(conns(s).get(0), "watch"));
        } finally {
            s.stop();
        }
    }

    @Test
    public void indexComboMovesTheSubscriptionAndTheValue() throws Exception {
        // no feed timer: index values stay at the data file's and arrive only as answers to 451
        final AppletSession s = AppletSession.start(3600000);
        try {
            final QuoteApplet app = s.app;
            // The label texts carry a leading space; at login the first label shows 17500.0 and
            // the second 58000.0.
            AppletSession.waitFor("the login's index values", () -> " 17500.0".equals(app.lblBSE.getText()) && " 58000.0".equals(app.lblNSE.getText()));
            // indices lists the subscribed names in the connection's own order.
            assertEquals("[NIFTY, SENSEX]", indices(s));

            // "SELECT" in the second combo unsubscribes its index without subscribing another.
            AppletSession.onEdt(() -> app.jcIndex2.setSelectedItem("SELECT"));
            AppletSession.waitFor("SENSEX unsubscribed", () -> "[NIFTY]".equals(indices(s)));

            AppletSession.onEdt(() -> app.jcIndex1.setSelectedItem("SENSEX"));
            AppletSession.waitFor("NIFTY swapped for SENSEX", () -> "[SENSEX]".equals(indices(s)));
            // The first label takes SENSEX's 58000.0, so label values follow the combo positions,
            // not fixed index names.
            AppletSession.waitFor("SENSEX's value in the first index label", () -> " 58000.0".equals(app.lblBSE.getText()));
        } finally {
            s.stop();
        }
    }

    @Test
    public void marketStatusLabelFollowsTheExchangeCombo() throws Exception {
        final AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;
        // The current choice is kept so the finally block can put the shared applet's combo back.
        final Object was = app.cStat.getSelectedItem();
        try {
            AppletSession.onEdt(() -> app.cStat.setSelectedItem("BSE"));
            AppletSession.waitFor("the BSE status", () -> "Normal Market Open".equals(app.lblStat.getText()));
            // CDS's status (segment cde_fo) changes at the exchange
            s.backEnd.feed.send("CLIENT1", Feed.msg(10, Feed.status(Map.entry("cde_fo", "Market Closed"))));
            AppletSession.onEdt(() -> app.cStat.setSelectedItem("CDS"));
            AppletSession.waitFor("the CDS status", () -> "Market Closed".equals(app.lblStat.getText()));
            AppletSession.onEdt(() -> app.cStat.setSelectedItem("NSE"));
            assertEquals("Normal Market Open", app.lblStat.getText());
        } finally {
            // The finally block waits for sCfo to show the restored status before resetting the
            // combo, so later tests see the CDS status back to normal.
            s.backEnd.feed.send("CLIENT1", Feed.msg(10, Feed.status(Map.entry("cde_fo", "Normal Market Open"))));
            AppletSession.waitFor("the CDS status back", () -> "Normal Market Open".equals(app.sCfo));
            AppletSession.onEdt(() -> app.cStat.setSelectedItem(was));
        }
    }

    @Test
    public void deleteScripAsksThenRemovesTheRowOnYesOnly() throws Exception {
        final AppletSession s = AppletSession.start();
        try {
            final QuoteApplet app = s.app;
            AppletSession.select(app, "RELIANCE");
            // The key is posted, and the confirmation dialog is then answered No by its title.
            key(app, KeyEvent.VK_DELETE, 0);
            JDialog d = AppletSession.window(JDialog.class, w -> "Delete Security".equals(w.getTitle()));
            AppletSession.press(d, "No");
            AppletSession.waitFor("the question closed", () -> !d.isShowing());
            // Answering No leaves both the table and the back end's watch at seven entries.
            assertEquals(7, app.table.getRowCount());
            assertEquals(7, s.backEnd.market.watch("CLIENT1", "WATCH1").size());

            AppletSession.select(app, "RELIANCE");
            key(app, KeyEvent.VK_DELETE, 0);
            // answerMessage presses Yes; its result must start with "Are you sure".
            assertTrue(AppletSession.answerMessage("delete selected security", "Yes").startsWith("Are you sure"));
            AppletSession.waitFor("the row to leave the watch", () -> app.table.getRowCount() == 6 && rowOf(app, "RELIANCE") < 0);
            // Only the BSE RELIANCE row leaves; the NSE RELIANCE-EQ row of the same company stays.
            assertTrue(rowOf(app, "RELIANCE-EQ") >= 0);
            List<Market.Scrip> w = s.backEnd.market.watch("CLIENT1", "WATCH1");
            assertEquals(6, w.size());
            // The back end's watch no longer holds BSE scrip 500325.
            assertTrue(!w.contains(s.backEnd.market.scrip("BSE", "500325")));
        } finally {
            s.stop();
        }
    }

    @Test
    public void orderLogLandsInTheTabAndTheLogWindow() throws Exception {
        final AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;
        // nanoTime makes the order number unique, so a line left in the shared log by an earlier
        // run cannot satisfy the wait.
        final String no = "LOG" + System.nanoTime();
        CLogResponse r = new CLogResponse();
        r.sNestOrderNo = no;
        r.sTradingSymbol = "ACC-EQ";
        r.sExchnage = "NSE";
        r.sStatus = "open";
        s.backEnd.feed.send("CLIENT1", Feed.msg(6, r));
        // The first TextArea found in the applet is taken to be the order and trade log tab.
        final TextArea logs = AppletSession.find(app, TextArea.class, t -> true);
        AppletSession.waitFor("the log line in Ord/Trd", () -> logs.getText().contains("Order No :" + no));
        assertTrue(logs.getText().contains("Symbol:ACC-EQ Exchange :NSE"));

        AppletSession.press(app, "Log");
        // The window is chosen by its text, which must already hold the new order line.
        LogWindow w = AppletSession.window(LogWindow.class, x -> x.jtLogText.getText().contains("Order No :" + no));
        assertEquals("Log Book", w.getTitle());
        AppletSession.press(w, " Close ");
        AppletSession.waitFor("the log window closed", () -> !w.isShowing());
    }

    @Test
    public void buttonsAndKeysCallThePage() throws Exception {
        final QuoteApplet app = AppletSession.shared().app;
        // Only calls made after this index count, since the shared session keeps every earlier
        // call.
        final int from = AppletSession.pageCalls().size();
        AppletSession.press(app, "Add Scrip");
        AppletSession.press(app, "Pay In");
        AppletSession.press(app, "Transfer Status");
        AppletSession.press(app, "RMS SubLimits");
        // Ctrl+S in the quote table must call sporderbook.
        key(app, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        waitForCall(from, "addScrip [WATCH1]");
        waitForCall(from, "payincall [null]");
        waitForCall(from, "fundtran [null]");
        waitForCall(from, "rmssublmts [null]");
        waitForCall(from, "sporderbook [null]");

        // graph: NSE sends the symbol, other exchanges "nodata" and the last traded rate
        AppletSession.select(app, "ACC-EQ");
        key(app, KeyEvent.VK_F10, 0);
        // For NSE the call carries the name, token 22 and symbol ACC, with an empty rate.
        waitForCall(from, "showGraph [NSE, ACC LIMITED--EQ, 22, ACC, , Buy,  ]");
        final int bse = QuoteAppletTest.row(app, "RELIANCE");
        // The BSE call carries a last traded rate, so the test waits until the LTRate cell is
        // filled; the regex then accepts any decimal rate.
        AppletSession.waitFor("a last traded rate", () -> QuoteAppletTest.cell(app, bse, "LTRate").length() > 0);
        AppletSession.select(app, "RELIANCE");
        key(app, KeyEvent.VK_F10, 0);
        AppletSession.waitFor("showGraph for BSE", () -> callsSince(from).stream().anyMatch(
                c -> c.matches("showGraph \\[BSE, RELIANCE INDUSTRIES--EQ, 500325, nodata, \\d+\\.\\d+, Buy,  \\]")));

        // one click of the mouse calls the page once
        final int clicked = AppletSession.pageCalls().size();
        // A second index taken just before these clicks means each button must call the page
        // exactly once per full press-release-click sequence.
        for (String button : new String[] { "Add Scrip", "Pay In", "Transfer Status", "RMS SubLimits" })
            click(app, button);
        List<String> calls = callsSince(clicked);
        for (String call : new String[] { "addScrip [WATCH1]", "payincall [null]", "fundtran [null]", "rmssublmts [null]" })
            assertEquals(call, 1, Collections.frequency(calls, call));
    }

    @Test
    public void aBuyOnASpotRowCallsThePageInsteadOfOpeningAnOrderWindow() throws Exception {
        final QuoteApplet app = AppletSession.shared().app;
        final int from = AppletSession.pageCalls().size();
        final OrderFrame before = app.nseBuyFrame;
        AppletSession.select(app, "USDINR-SPOT");
        key(app, KeyEvent.VK_F1, 0);
        // The spot order call carries "token|symbol", exchange CDS and side B.
        waitForCall(from, "SPOrder [1101|USDINR-SPOT, CDS, B]");
        // The buy frame field is compared on the EDT; an unchanged reference shows that no order
        // window replaced it.
        AppletSession.onEdt(() -> assertSame(before, app.nseBuyFrame));
    }

    @Test
    public void logoutDisconnectsAndEndsThePageSession() throws Exception {
        final AppletSession s = AppletSession.start();
        try {
            // Before logout the session has exactly one feed connection.
            assertEquals(1, conns(s).size());
            final int from = AppletSession.pageCalls().size();
            AppletSession.press(s.app, "Logout");
            AppletSession.waitFor("the feed connection closed", () -> conns(s).isEmpty());
            // The back end's "loggedOut" Vector must record CLIENT1 as well as the dropped
            // connection.
            assertTrue(((Vector) field(s.backEnd.feed, "loggedOut")).contains("CLIENT1"));
            waitForCall(from, "SessionExp [null]");
        } finally {
            s.stop();
        }
    }

    /**
     * row throws AssertionError when the symbol is absent, and this turns that into -1.
     */
    static int rowOf(QuoteApplet app, String tradeSymbol) {
        try {
            return QuoteAppletTest.row(app, tradeSymbol);
        } catch (AssertionError e) {
            return -1;
        }
    }

    /** A key pressed in the quote table; posted, as some keys open modal dialogs. */
    static void key(final QuoteApplet app, int code, int modifiers) {
        // The event is built before posting, with the current time and modifiers ahead of the key
        // code, as the KeyEvent constructor requires.
        final KeyEvent e = new KeyEvent(app.table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED);
        AppletSession.later(() -> app.table.dispatchEvent(e));
    }

    /** One left click on the applet's button with this text, as the mouse gives it: press, release, click. */
    static void click(QuoteApplet app, final String text) {
        // The button is the first AbstractButton whose text equals the argument exactly.
        final AbstractButton b = AppletSession.find(app, AbstractButton.class, x -> text.equals(x.getText()));
        AppletSession.onEdt(() -> {
            // All three events use button 1 at (2,2) with a click count of 1; only the press
            // carries the button-down mask.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
                b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(),
                        id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    static List<String> callsSince(int from) {
        List<String> all = AppletSession.pageCalls();
        // The sublist is copied, so the returned list does not change as later page calls arrive.
        return new ArrayList<String>(all.subList(from, all.size()));
    }

    static void waitForCall(final int from, final String call) {
        AppletSession.waitFor("the page call " + call, () -> callsSince(from).contains(call));
    }

    /** The back end's open feed connections (Feed keeps them to itself). */
    static Vector conns(AppletSession s) {
        return (Vector) field(s.backEnd.feed, "conns");
    }

    /** Names of the indices the session's feed connection is subscribed to. */
    static String indices(AppletSession s) {
        List<String> names = new ArrayList<String>();
        // Only the first connection is read; the tests that call this have one.
        for (Object x : (Vector) field(conns(s).get(0), "indices"))
            names.add(((Market.Index) x).name);
        return names.toString();
    }

    static Object field(Object o, String name) {
        try {
            // A Feed uses Feed.class so its own private fields are found; any other object uses
            // its runtime class, so inherited fields are not looked up.
            Field f = (o instanceof Feed ? Feed.class : o.getClass()).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
