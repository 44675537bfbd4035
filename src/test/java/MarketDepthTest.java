/*
 * Drives the quote applet's market-depth and MBA dialogs through the shared session and checks two
 * things for each dialog. The first is that opening and closing it adds and removes a "code:token"
 * entry in the back end's per-connection subscription tables, which are read by reflection. The
 * second is that its table and labels match a text built from the depth message the back end's
 * Feed would push for that code and token. The nseView, bseView, futShows and mbaView helpers
 * build the expected text in the same row-and-pipe shape that view reads from the on-screen Table.
 * Polling in shows holds the market lock so that prices cannot move while both sides are compared.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;

import backend.Feed;

import com.cyvitia.mw.classes.CBestRates;
import com.cyvitia.mw.classes.CMbaQty;
import com.cyvitia.mw.classes.CMbaQtyInfo;
import com.cyvitia.mw.classes.CMbaValInfo;
import com.cyvitia.mw.classes.CMbaValue;
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfo;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.classes.CStreamData;
import com.cyvitia.mw.gui.Table;

/** Market depth (MBO/MBP, CDS interest-rate futures) and MBA quantity/value, through the shared session. */
public class MarketDepthTest {

    /** Closes what a failed test left open, so the shared session stays clean for the others. */
    @After
    public void closeDepthWindows() {
        // Every showing depth or MBA dialog gets a WINDOW_CLOSING event on the EDT, which is the
        // same path a user's close takes, so the dialog's own close handling runs and drops its
        // subscription before the next test uses the session.
        for (final Window w : Window.getWindows())
            if (w.isShowing() && (w instanceof MboMbpDlg || w instanceof MboMbpFUTDlg || w instanceof MbaDialog || w instanceof MbaValueDlg))
                AppletSession.onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    public void cashDepthFillsFromTheFeedAndUnsubscribesOnClose() throws Exception {
        // The applet and back end are shared with other tests, so each scenario closes what it
        // opens and waits for its subscription to disappear before returning.
        final AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;

        // NSE: a double-click on the row opens the depth, Esc closes it
        press(app, QuoteAppletTest.row(app, "ACC-EQ"), 2);
        MboMbpDlg nse = AppletSession.window(MboMbpDlg.class);
        // The title must start with the company name and end in the exchange suffix; the message
        // shows the actual title on failure.
        assertTrue(nse.getTitle(), nse.getTitle().startsWith("ACC LIMITED") && nse.getTitle().endsWith(" - NSE"));
        // Waiting for the "465:22" key means the applet's request has reached the back end before
        // any screen comparison starts.
        AppletSession.waitFor("465 at the stand-in", () -> subscriptions(s).contains("465:22"));
        shows(s, "the stand-in's NSE depth", () -> nseView((CMboMbp) depth(s, 465, "22")), () -> view(app.mbombpTable) + labels(app));
        // Escape with no modifiers is sent to the dialog itself, not to the quote table.
        AppletSession.key(nse, 0, KeyEvent.VK_ESCAPE);
        // Waiting on the key's removal proves that the Esc path, not just the hiding, reached the
        // back end.
        AppletSession.waitFor("466 at the stand-in", () -> !subscriptions(s).contains("465:22"));
        assertTrue(!nse.isShowing());

        // BSE: F6 on the selected row opens the 4-column depth, closing the window unsubscribes
        press(app, QuoteAppletTest.row(app, "RELIANCE"), 1);
        // The single click above selects RELIANCE, so F6 opens depth for the selected row instead
        // of the row under the mouse.
        AppletSession.key(app.table, 0, KeyEvent.VK_F6);
        // The filter picks the dialog by its " - BSE" suffix, as the class alone does not tell the
        // NSE and BSE depth apart.
        final MboMbpDlg bse = AppletSession.window(MboMbpDlg.class, d -> d.getTitle().endsWith(" - BSE"));
        // BSE depth has four columns built from CBestRates, unlike the six-column NSE layout
        // checked by nseView.
        assertArrayEquals(new String[] { "BuyQty", "BuyRate", "SellRate", "SellQty" }, app.mbombpTable.getHeader());
        AppletSession.waitFor("467 at the stand-in", () -> subscriptions(s).contains("467:500325"));
        shows(s, "the stand-in's BSE depth", () -> bseView((CMboMbp) depth(s, 467, "500325")), () -> view(app.mbombpTable) + labels(app));
        // Closing through the window event instead of Esc covers the second close path, which must
        // also unsubscribe and clear bIsMboMbpShowing.
        AppletSession.onEdt(() -> bse.dispatchEvent(new WindowEvent(bse, WindowEvent.WINDOW_CLOSING)));
        AppletSession.waitFor("468 at the stand-in", () -> !subscriptions(s).contains("467:500325"));
        assertTrue(!bse.isShowing() && !app.bIsMboMbpShowing);
    }

    @Test
    public void doubleClickOnAnotherRowMovesTheDepthThere() throws Exception {
        final AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;
        // A double-click on a futures row opens the FUT dialog; the later double-clicks on other
        // rows must replace it, not stack new windows.
        press(app, QuoteAppletTest.row(app, "GS2033-27JANFUT"), 2);
        final MboMbpFUTDlg fut = AppletSession.window(MboMbpFUTDlg.class);
        AppletSession.waitFor("532 at the stand-in", () -> subscriptions(s).contains("532:2001"));

        press(app, QuoteAppletTest.row(app, "RELIANCE"), 2);
        final MboMbpDlg bse = AppletSession.window(MboMbpDlg.class, d -> d.getTitle().endsWith(" - BSE"));
        // Both conditions sit in one wait because the move drops the old key and adds the new one,
        // and either may be seen first.
        AppletSession.waitFor("533, 467 at the stand-in", () -> !subscriptions(s).contains("532:2001") && subscriptions(s).contains("467:500325"));
        assertTrue(!fut.isShowing());

        press(app, QuoteAppletTest.row(app, "ACC-EQ"), 2);
        MboMbpDlg nse = AppletSession.window(MboMbpDlg.class, d -> d.getTitle().endsWith(" - NSE"));
        AppletSession.waitFor("468, 465 at the stand-in", () -> !subscriptions(s).contains("467:500325") && subscriptions(s).contains("465:22"));
        assertTrue(!bse.isShowing());
        // After two moves the NSE dialog must still show fresh depth, not rows left over from the
        // BSE or FUT table.
        shows(s, "the stand-in's NSE depth", () -> nseView((CMboMbp) depth(s, 465, "22")), () -> view(app.mbombpTable) + labels(app));
        AppletSession.key(nse, 0, KeyEvent.VK_ESCAPE);
        AppletSession.waitFor("466 at the stand-in", () -> !subscriptions(s).contains("465:22"));
    }

    @Test
    public void interestRateFuturesDepthFollowsTheFdyAndVpBoxes() throws Exception {
        final AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;
        press(app, QuoteAppletTest.row(app, "GS2033-27JANFUT"), 1);
        AppletSession.key(app.table, 0, KeyEvent.VK_F6);
        MboMbpFUTDlg dlg = AppletSession.window(MboMbpFUTDlg.class);
        // The FUT table has eight columns, with order counts at both ends and a yield column
        // beside each rate.
        assertArrayEquals(new String[] { "No", "BuyQty", "BuyYield", "BuyRate", "SellRate", "SellYield", "SellQty", "No" },
                app.mbombpTableFUT.getHeader());
        AppletSession.waitFor("532 at the stand-in", () -> subscriptions(s).contains("532:2001"));
        // Both boxes off: futShows expects the yield and plain price columns.
        futShows(s, false, false);

        // Each doClick flips one box on the EDT; the expected view switches yield to FDY and then
        // price to valuation price.
        AppletSession.onEdt(() -> app.jcFDY.doClick());
        futShows(s, true, false);
        AppletSession.onEdt(() -> app.jcVP.doClick());
        futShows(s, true, true);
        // Both boxes are flipped back in one EDT task, so the next check expects the default yield
        // and price layout again.
        AppletSession.onEdt(() -> {
            app.jcFDY.doClick();
            app.jcVP.doClick();
        });
        futShows(s, false, false);

        AppletSession.key(dlg, 0, KeyEvent.VK_ESCAPE);
        AppletSession.waitFor("533 at the stand-in", () -> !subscriptions(s).contains("532:2001"));
        assertTrue(!dlg.isShowing() && !app.bIsMboMbpShowing);
    }

    @Test
    public void mbaQuantityAndValueForCdsOnly() throws Exception {
        final AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;
        press(app, QuoteAppletTest.row(app, "USDINR27JANFUT"), 1);

        // Alt+Q opens the quantity view for the selected CDS row; Alt+V below opens the value
        // view.
        AppletSession.key(app.table, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_Q);
        MbaDialog qty = AppletSession.window(MbaDialog.class);
        assertEquals("USDINR27JANFUT - CDS", qty.getTitle());
        AppletSession.waitFor("500 at the stand-in", () -> subscriptions(s).contains("500:1001"));
        // The lambda copies the ten levels from vQty into arrays ordered IC, total value, WAP,
        // cumulative quantity and price, which are the indices 0 to 4 that mbaView reads.
        shows(s, "the stand-in's MBA quantities", () -> {
            CMbaQty m = (CMbaQty) depth(s, 500, "1001");
            Vector<double[]> levels = new Vector<double[]>();
            for (int i = 0; i < m.vQty.size(); i++) {
                CMbaQtyInfo q = (CMbaQtyInfo) m.vQty.get(i);
                levels.add(new double[] { q.dMbaBuyIC, q.dMbaBuyTval, q.dMbaBuyWap, q.dMbaBuyCumQty, q.dMbaBuyPrice });
            }
            return mbaView(levels, m.iIdealprice);
        }, () -> view(app.mbaTable) + app.IdealPrice.getText());
        AppletSession.key(qty, 0, KeyEvent.VK_ESCAPE);
        AppletSession.waitFor("501 at the stand-in", () -> !subscriptions(s).contains("500:1001"));

        AppletSession.key(app.table, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_V);
        final MbaValueDlg value = AppletSession.window(MbaValueDlg.class);
        AppletSession.waitFor("502 at the stand-in", () -> subscriptions(s).contains("502:1001"));
        shows(s, "the stand-in's MBA values", () -> {
            CMbaValue m = (CMbaValue) depth(s, 502, "1001");
            Vector<double[]> levels = new Vector<double[]>();
            for (int i = 0; i < m.vValue.size(); i++) {
                CMbaValInfo q = (CMbaValInfo) m.vValue.get(i);
                levels.add(new double[] { q.dMbaValBuyIC, q.dMbaValBuyTval, q.dMbaValBuyWap, q.dMbaValBuyCumQty, q.dMbaValBuyPrice });
            }
            return mbaView(levels, m.iIdealprice);
        }, () -> view(app.mbaValueTable) + app.IdealPrice.getText());
        AppletSession.onEdt(() -> value.dispatchEvent(new WindowEvent(value, WindowEvent.WINDOW_CLOSING)));
        AppletSession.waitFor("503 at the stand-in", () -> !subscriptions(s).contains("502:1001"));
        // The dialogs close by different paths (Esc, then a window event), and both must be hidden
        // at the end.
        assertTrue(!qty.isShowing() && !value.isShowing());

        // not a CDS row: a warning for either, and no dialog
        press(app, QuoteAppletTest.row(app, "ACC-EQ"), 1);
        // Each warning is answered and waited on before the next key, so the window lookup for
        // Alt+V cannot return the warning that Alt+Q left open.
        for (int k : new int[] { KeyEvent.VK_Q, KeyEvent.VK_V }) {
            AppletSession.key(app.table, InputEvent.ALT_DOWN_MASK, k);
            warningDialog w = AppletSession.window(warningDialog.class, d -> d.jlMsg.getText().contains("Please Select CDS script to View MBA"));
            AppletSession.press(w, "OK");
            AppletSession.waitFor("the warning to close", () -> !w.isShowing());
        }
        // Neither MBA flag may be set after the refused requests.
        assertTrue(!app.bIsMbaShowing && !app.bIsMbaValueShowing);
    }

    /** The FUT depth table and labels as ProcessMboMbpFut lays out the stand-in's message for these boxes. */
    static void futShows(final AppletSession s, final boolean fdy, final boolean vp) {
        // For each level k the buy side is entry k and the sell side is entry k+5. The fdy flag
        // picks iFdy over iYield and vp picks iValPrice over iPrice. Prices use four ungrouped
        // decimals, so with both flags off a row reads
        // orders|qty|yield|price|price|yield|qty|orders. The statistics line uses four grouped
        // decimals for close and net change.
        shows(s, "the FUT depth with FDY " + fdy + " and VP " + vp, () -> {
            CMboMbp m = (CMboMbp) depth(s, 532, "2001");
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < 5; k++) {
                CMbpInfoFUT buy = (CMbpInfoFUT) m.vBestRates.get(k), sell = (CMbpInfoFUT) m.vBestRates.get(k + 5);
                b.append(buy.siNoofOrders).append('|').append(buy.iQty).append('|').append(fdy ? buy.iFdy : buy.iYield).append('|')
                        .append(number(vp ? buy.iValPrice : buy.iPrice, 4, false)).append('|')
                        .append(number(vp ? sell.iValPrice : sell.iPrice, 4, false)).append('|').append(fdy ? sell.iFdy : sell.iYield)
                        .append('|').append(sell.iQty).append('|').append(sell.siNoofOrders).append('\n');
            }
            // Net change is last trade minus close, e.g. 101.5 - 100 gives "1.5000"; the totals
            // have no decimals and no grouping.
            return b.append(number(m.dCloseRate, 4, true)).append(' ').append(number(m.dTotBuyQty, 0, false)).append(' ')
                    .append(number(m.dTotSellQty, 0, false)).append(' ').append(number(m.dLastTradeRate - m.dCloseRate, 4, true)).toString();
        }, () -> view(s.app.mbombpTableFUT) + labels(s.app));
    }

    /**
     * vBestRates holds ten entries, buys at 0-4 and sells at 5-9. Each row is
     * orders|qty|price|price|qty|orders with two ungrouped decimals, and the statistics line
     * follows the fifth row's newline.
     */
    static String nseView(CMboMbp m) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 5; k++) {
            CMbpInfo buy = (CMbpInfo) m.vBestRates.get(k), sell = (CMbpInfo) m.vBestRates.get(k + 5);
            b.append(buy.siNoofOrders).append('|').append(buy.iQty).append('|').append(number(buy.iPrice, 2, false)).append('|')
                    .append(number(sell.iPrice, 2, false)).append('|').append(sell.iQty).append('|').append(sell.siNoofOrders).append('\n');
        }
        return b.append(statistics(m)).toString();
    }

    /**
     * Only the first five entries are read, since each CBestRates carries both sides of one level.
     */
    static String bseView(CMboMbp m) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 5; k++) {
            CBestRates r = (CBestRates) m.vBestRates.get(k);
            b.append(r.iTotalBuyQty).append('|').append(number(r.iBestBuyRate, 2, false)).append('|')
                    .append(number(r.iBestSellRate, 2, false)).append('|').append(r.iTotSellQty).append('\n');
        }
        return b.append(statistics(m)).toString();
    }

    /**
     * The four values are joined by single spaces in the same order as labels, e.g. close 100, buy
     * 1500, sell 900 and last 102.5 give "100.00 1500 900 2.50" in an English locale.
     */
    static String statistics(CMboMbp m) {
        return number(m.dCloseRate, 2, false) + " " + number(m.dTotBuyQty, 0, false) + " " + number(m.dTotSellQty, 0, false) + " "
                + number(m.dLastTradeRate - m.dCloseRate, 2, false);
    }

    /** Rows 0-4: buy IC, total value, WAP, cum qty, price, (blank), then the sell side mirrored; then the ideal price. */
    static String mbaView(Vector<double[]> levels, double ideal) {
        // IC is appended as a raw double, so 3 prints "3.0". Total value is rounded to a whole
        // number and grouped, cumulative quantity is truncated to int, and "||" leaves the middle
        // column blank between the buy row k and the mirrored sell row k+5.
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 5; k++) {
            double[] buy = levels.get(k), sell = levels.get(k + 5);
            b.append(buy[0]).append('|').append(number(Math.round(buy[1]), 0, true)).append('|').append(number(buy[2], 4, true))
                    .append('|').append((int) buy[3]).append('|').append(number(buy[4], 4, true)).append("||")
                    .append(number(sell[4], 4, true)).append('|').append((int) sell[3]).append('|').append(number(sell[2], 4, true))
                    .append('|').append(number(Math.round(sell[1]), 0, true)).append('|').append(sell[0]).append('\n');
        }
        // The ideal price goes after the last row's newline with four grouped decimals and no
        // trailing newline.
        return b.append(number(ideal, 4, true)).toString();
    }

    /** The statistics the depth dialogs show: previous close, total buy, total sell, net change. */
    static String labels(QuoteApplet app) {
        return app.lblPrevCloseVal.getText() + " " + app.lblTotalBuyVal.getText() + " " + app.lblTotalSellVal.getText() + " "
                + app.lblNetChangeVal.getText();
    }

    /**
     * Only rows 0-4 are read, across all header columns and pipe-joined, each ending in a newline,
     * which is the same shape as the expected builders.
     */
    static String view(Table t) {
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < t.getHeader().length; c++)
                b.append(c > 0 ? "|" : "").append(t.getCell(r, c));
            b.append('\n');
        }
        return b.toString();
    }

    /**
     * Minimum and maximum fraction digits are equal, so the number of decimals is exact.
     * Formatting uses the default locale and NumberFormat's half-even rounding, e.g. (1234.5, 4,
     * true) gives "1,234.5000" in an English locale.
     */
    static String number(double d, int decimals, boolean grouping) {
        NumberFormat f = NumberFormat.getInstance();
        f.setMinimumFractionDigits(decimals);
        f.setMaximumFractionDigits(decimals);
        f.setGroupingUsed(grouping);
        return f.format(d);
    }

    /**
     * Waits until the screen shows what the stand-in would send at that moment. Both are read holding the
     * market's lock, which is kept up to two seconds at a time: the prices stay still meanwhile, so a
     * slow applet catches up with what was sent.
     */
    static void shows(AppletSession s, String what, Supplier<String> expected, Supplier<String> actual) {
        // The overall deadline is 15 seconds, across all rounds of holding and releasing the lock.
        long end = System.currentTimeMillis() + 15000;
        String e, a;
        while (true) {
            synchronized (s.backEnd.market) {
                long hold = System.currentTimeMillis() + 2000;
                // Each round re-reads both sides every 20 ms, for at most two seconds, while
                // holding the lock; e and a keep the last pair read.
                while (!(e = expected.get()).equals(a = actual.get()) && System.currentTimeMillis() < hold)
                    pause(20);
            }
            // The lock is released between rounds so the back end can run. When the deadline
            // passes, the assertion below reports the last differing pair.
            if (e.equals(a) || System.currentTimeMillis() > end)
                break;
            pause(20);
        }
        assertEquals(what, e, a);
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException x) {
            // The interrupt is rethrown unchecked so that pause can be called from lambdas and
            // suppliers that declare no exceptions.
            throw new RuntimeException(x);
        }
    }

    /** The stand-in's depth message for this request code and token, as it would push it now. */
    static Object depth(AppletSession s, int code, String token) {
        try {
            // Feed.depth is private, so it is looked up with getDeclaredMethod and made
            // accessible. The payload is the CStreamData's oStreamObj, which callers cast to the
            // type that matches the code.
            Method m = Feed.class.getDeclaredMethod("depth", int.class, String.class);
            m.setAccessible(true);
            return ((CStreamData) m.invoke(s.backEnd.feed, code, token)).oStreamObj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** "code:token" of every depth/MBA subscription the stand-in keeps for its connections. */
    static Set<String> subscriptions(AppletSession s) {
        Set<String> set = new TreeSet<String>();
        try {
            Field conns = Feed.class.getDeclaredField("conns");
            conns.setAccessible(true);
            // toArray iterates a snapshot of the connection Vector, since the applet may connect
            // or drop while it is read.
            for (Object c : ((Vector) conns.get(s.backEnd.feed)).toArray()) {
                // Each connection's private "depth" Hashtable is read with the connection's
                // runtime class. The TreeSet sorts the "key:value" strings and merges entries that
                // are the same on two connections.
                Field depth = c.getClass().getDeclaredField("depth");
                depth.setAccessible(true);
                for (Iterator i = ((Hashtable) depth.get(c)).entrySet().iterator(); i.hasNext();) {
                    Map.Entry e = (Map.Entry) i.next();
                    set.add(e.getKey() + ":" + e.getValue());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return set;
    }

    /** A left mouse press (clicks 1 or 2) on this row of the quote table, as the user makes it. */
    static void press(final QuoteApplet app, final int row, final int clicks) throws Exception {
        Method header = Table.class.getDeclaredMethod("headerHeight"), height = Table.class.getDeclaredMethod("rowHeight");
        header.setAccessible(true);
        height.setAccessible(true);
        int rh = ((Integer) height.invoke(app.table)).intValue();
        // The y coordinate is the middle of the row, e.g. header 20, row position 3 and row height
        // 16 give 20 + 48 + 8 = 76.
        final int y = ((Integer) header.invoke(app.table)).intValue() + app.table.getRowPosition(row) * rh + rh / 2;
        AppletSession.onEdt(() -> {
            long now = System.currentTimeMillis();
            // Press and release share one timestamp, x = 20 and the click count, so a count of 2
            // arrives as a double-click.
            app.table.dispatchEvent(new MouseEvent(app.table, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 20, y, clicks, false, MouseEvent.BUTTON1));
            app.table.dispatchEvent(new MouseEvent(app.table, MouseEvent.MOUSE_RELEASED, now, 0, 20, y, clicks, false, MouseEvent.BUTTON1));
        });
        // The method returns only once the applet reports this row as selected, so callers can
        // send keys straight away.
        AppletSession.waitFor("row " + row + " selected", () -> app.iSelectedRow == row);
    }

}
