/*
 * Tests the reports, settings and table interaction of the quote applet against a live back end.
 * Each test starts its own session, most of them with NO_TICKS so that only hand-fed touchlines
 * change the rows. Dialogs are found by class through AppletSession.window and driven by button
 * text. restart opens a second AppletHost on the same back end, which shows whether what SAVE
 * stored is loaded. deadServletPath swaps app.sServletPath to make fetches fail, and each test
 * puts the path back in a finally block. The click, x, headerHeight and mouse helpers turn font
 * metrics and column widths into pixel positions for mouse events.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.Table;

import backend.Market;

/**
 * The position and RMS reports after a trade, the Settings dialog's save and the next start's load,
 * the colour dialog, and a header drag on the main table.
 */
public class ReportsAndSettingsTest {

    /**
     * One hour in milliseconds, given to AppletSession.start as the feed's timer period.
     */
    static final long NO_TICKS = 3600000;

    @Test
    public void positionAndLimitsShowTheTradeOfAMarketOrder() throws Exception {
        // no feed ticks: the stand-in trades at the scrip's base price
        final AppletSession s = AppletSession.start(NO_TICKS);
        try {
            final QuoteApplet app = s.app;
            final String servletPath = app.sServletPath;
            // A BSE touchline for scrip 500325 fills the RELIANCE row before the row is clicked
            // and an order window is opened from it.
            CTouchLineInfo t = QuoteAppletTest.tick(100, 2450.95, 2451.05, 2451.00);
            t.oScripNo = "500325";
            t.oExchange = "BSE";
            app.ProcessTouchLineInfo(t);
            // Before any trade, F12 opens a report whose title ends in "- NO DATA" and which has
            // no rows.
            click(app, QuoteAppletTest.row(app, "RELIANCE"));
            AppletSession.key(app.table, 0, KeyEvent.VK_F12);
            positionReport none = AppletSession.window(positionReport.class);
            assertTrue(none.getTitle().endsWith("- NO DATA"));
            assertEquals(0, none.positionTable.getRowCount());
            AppletSession.press(none, " CLOSE ");
            AppletSession.waitFor("the empty report to close", () -> !none.isShowing());

            AppletSession.key(app.table, 0, KeyEvent.VK_F1);
            final OrderFrame f = AppletSession.window(OrderFrame.class);
            AppletSession.onEdt(() -> {
                f.jtTotalQty.setText("10");
                // With a Market order the back end trades at once at the price the Market reports.
                f.jcOrderType.setSelectedItem("Market");
            });
            AppletSession.press(f, "SUBMIT");
            AppletSession.waitFor("the confirm step", () -> f.jbSubmit.getText().equals("Confirm"));
            AppletSession.press(f, "Confirm");
            assertTrue(AppletSession.answerMessage("Order Placed", "OK").contains("BSE"));

            Market m = s.backEnd.market;
            // The price is read from the back end. The buy value is 10 × price, so 2450.00 would
            // give 24500.00.
            double price = m.price(m.scripBySymbol("BSE", "RELIANCE"));
            AppletSession.key(app.table, 0, KeyEvent.VK_F12);
            final positionReport p = AppletSession.window(positionReport.class);
            try {
                Table pt = p.positionTable;
                assertEquals(1, pt.getRowCount());
                assertEquals("RELIANCE", cell(pt, 0, "Symbol"));
                assertEquals("BSE", cell(pt, 0, "Exchange"));
                assertEquals("MIS", cell(pt, 0, "PCode"));
                assertEquals("10", cell(pt, 0, "BuyQty"));
                assertEquals("10", cell(pt, 0, "NetQty"));
                assertEquals(price, Double.parseDouble(cell(pt, 0, "Avg.BuyPrice")), 0.001);
                assertEquals(10 * price, Double.parseDouble(p.buyValue.getText()), 0.001);
                // the Exchange and PCode combos filter the fetched rows, also by the mouse after an arrow key
                AppletSession.key(p.jcExchange, 0, KeyEvent.VK_DOWN);
                // The release is dispatched on its own, so the combo also gets the arrow key's
                // release before the selection changes.
                AppletSession.onEdt(() -> p.jcExchange.dispatchEvent(new KeyEvent(p.jcExchange, KeyEvent.KEY_RELEASED,
                        System.currentTimeMillis(), 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
                AppletSession.onEdt(() -> p.jcExchange.setSelectedItem("NSE"));
                // With NSE chosen the BSE row is filtered out. Choosing BSE again brings it back
                // from the rows already fetched.
                assertEquals(0, pt.getRowCount());
                assertTrue(p.getTitle().endsWith("NO DATA"));
                AppletSession.onEdt(() -> p.jcExchange.setSelectedItem("BSE"));
                assertEquals("RELIANCE", cell(pt, 0, "Symbol"));
                AppletSession.onEdt(() -> p.jcPCode.setSelectedItem("CNC"));
                assertEquals(0, pt.getRowCount());
                // a failed fetch on the switch to net-wise shows no data, not the day-wise rows and totals
                AppletSession.onEdt(() -> p.jcPCode.setSelectedItem("ALL"));
                // The path breaks only after PCode is back to ALL, so the fetch that fails is the
                // one NET-WISE starts. That fetch must also reset the buy value to 0.
                app.sServletPath = deadServletPath();
                AppletSession.onEdt(() -> p.jcScrips.setSelectedItem("NET-WISE"));
                assertEquals(0, pt.getRowCount());
                assertTrue(p.getTitle().endsWith("NO DATA"));
                assertEquals(0, Double.parseDouble(p.buyValue.getText()), 0.001);
            } finally {
                // Restoring the path in finally lets the Limits fetch below reach the back end.
                app.sServletPath = servletPath;
                AppletSession.press(p, " CLOSE ");
            }

            AppletSession.press(app, " Limits ");
            final rmsReport r = AppletSession.window(rmsReport.class);
            try {
                // For example, if limits[6] were 100000 and the trade 24500, row 3 would show
                // 75500 and row 5 would show limits[10] + 24500. Rows 0 and 11 show limits[0] and
                // limits[22] unchanged.
                String[] limits = m.account("ACC1").rmsLimits;
                Table rt = r.rmsTable;
                assertEquals(" Cash Margin Avail", rt.getCell(3, 0));
                assertEquals(Double.parseDouble(limits[6]) - 10 * price, Double.parseDouble((String) rt.getCell(3, 1)), 0.001);
                assertEquals(" Margin Used", rt.getCell(5, 0));
                assertEquals(Double.parseDouble(limits[10]) + 10 * price, Double.parseDouble((String) rt.getCell(5, 1)), 0.001);
                assertEquals(limits[0], rt.getCell(0, 1));
                assertEquals(limits[22], rt.getCell(11, 1));
            } finally {
                AppletSession.press(r, " CLOSE ");
            }
            // limits that cannot be fetched show as no data, with the labels
            app.sServletPath = deadServletPath();
            AppletSession.press(app, " Limits ");
            // The predicate excludes the report closed above, so the new one is found.
            rmsReport failed = AppletSession.window(rmsReport.class, w -> w != r);
            try {
                assertTrue(failed.jlTitle.getText().contains("No Data"));
                assertEquals(" Cash Margin Avail", failed.rmsTable.getCell(3, 0));
            } finally {
                app.sServletPath = servletPath;
                AppletSession.press(failed, " CLOSE ");
            }
        } finally {
            s.stop();
        }
    }

    /** A servlet path on a loopback port that nothing listens on. */
    static String deadServletPath() throws Exception {
        // Port 0 lets the system pick a free loopback port. Closing the socket at once leaves that
        // port with no listener, so a URL built on it fails to connect.
        ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        ss.close();
        return "http://127.0.0.1:" + ss.getLocalPort() + "/servlet/";
    }

    @Test
    public void settingsSaveIsLoadedByTheNextStart() throws Exception {
        AppletSession s = AppletSession.start();
        AppletHost next = null;
        try {
            final QuoteApplet app = s.app;
            // Before any change, the default layout has a Volume column and grid lines on.
            assertTrue(Arrays.asList(app.table.getHeader()).contains("Volume"));
            assertTrue(app.table.isGridOn());
            AppletSession.press(app, "Settings");
            final SettingsDialog d = AppletSession.window(SettingsDialog.class);
            AppletSession.onEdt(() -> d.currentColumn.setSelectedValue("Volume", true));
            AppletSession.press(d, "<< REMOVE");
            // The list d.v changes after the press returns, so the test waits for it.
            AppletSession.waitFor("Volume to leave the list", () -> !d.v.contains("Volume"));
            // a double-click removes too, and refills the width combo with no column selected
            AppletSession.onEdt(() -> {
                d.currentColumn.setSelectedValue("OpenInt", true);
                // A click count of 2 with button 1 makes this a double-click.
                d.currentColumn.dispatchEvent(new MouseEvent(d.currentColumn, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
            });
            assertFalse(d.v.contains("OpenInt"));
            AppletSession.onEdt(() -> d.currentColumn.setSelectedValue("LTRate", true));
            // With LTRate selected, 140 in the width combo sets that column's width, which is
            // checked after the restart.
            AppletSession.onEdt(() -> d.jc.setSelectedItem("140"));

            AppletSession.press(d, "F");
            final FontChooserDialog fc = AppletSession.window(FontChooserDialog.class);
            AppletSession.onEdt(() -> {
                // The two lists are told apart by their first entry. In the style list the index
                // equals Font.ITALIC, the style checked after the restart.
                AppletSession.find(fc, JList.class, l -> "Plain".equals(l.getModel().getElementAt(0))).setSelectedIndex(Font.ITALIC);
                AppletSession.find(fc, JList.class, l -> "6".equals(l.getModel().getElementAt(0))).setSelectedValue("14", true);
            });
            AppletSession.press(fc, "   OK   ");
            AppletSession.waitFor("the chooser to close", () -> !fc.isShowing());
            assertEquals(14, app.table.getFont("rowFont").getSize());
            // Choosing size 14 also sets the row height to 20.
            assertEquals(20, app.table.iRowHeight);
            final Color grid = new Color(200, 0, 100);
            // The click is queued with later so the test does not wait for doClick to return
            // before it finds and answers the chooser it opens.
            AppletSession.later(() -> d.jbCol.doClick());
            final colorChooserDialog gc = AppletSession.window(colorChooserDialog.class);
            AppletSession.onEdt(() -> gc.colorChoose.setColor(grid));
            AppletSession.press(gc, "   OK   ");
            AppletSession.waitFor("the grid colour", () -> grid.equals(app.table.getGridColor()));
            AppletSession.press(d, "Grid Lines");
            AppletSession.waitFor("the grid off", () -> !app.table.isGridOn());
            // The font is captured before SAVE so its name can be compared after the restart.
            final Font font = app.table.getFont("rowFont");

            AppletSession.press(d, "SAVE");
            // SAVE ends with the page call "refershwin [null, null]". Waiting for it makes sure
            // the settings are stored before the restart.
            AppletSession.waitFor("the page's refresh", () -> AppletSession.pageCalls().contains("refershwin [null, null]"));

            // The new applet uses the same back end, so whatever it loads comes from what SAVE
            // stored.
            next = restart(s);
            QuoteApplet app2 = next.applet;
            List header = Arrays.asList(app2.table.getHeader());
            assertFalse(header.contains("Volume"));
            assertEquals(140, app2.table.getColumnWidth(header.indexOf("LTRate")));
            assertEquals(font.getName(), app2.table.getFont("rowFont").getName());
            assertEquals(Font.ITALIC, app2.table.getFont("rowFont").getStyle());
            assertEquals(14, app2.table.getFont("rowFont").getSize());
            assertEquals(20, app2.table.iRowHeight);
            assertFalse(app2.table.isGridOn());
            assertEquals(grid, app2.table.getGridColor());
            // the touchlines fill the loaded columns, up to the last one
            final int acc = QuoteAppletTest.row(app2, "ACC-EQ");
            AppletSession.waitFor("a touchline", () -> QuoteAppletTest.cell(app2, acc, "TotalSellQuantity").length() > 0);
        } finally {
            // The second host's frame is disposed before the session stops.
            if (next != null)
                next.frame.dispose();
            s.stop();
        }
    }

    @Test
    public void colourDialogSelectDefaultAndSave() throws Exception {
        final AppletSession s = AppletSession.start(NO_TICKS);
        AppletHost next = null;
        try {
            final QuoteApplet app = s.app;
            int acc = QuoteAppletTest.row(app, "ACC-EQ");
            app.ProcessTouchLineInfo(QuoteAppletTest.tick(100, 1850.00, 1850.50, 1850.25));
            // The second update drops the buy rate from 1850.00 to 1849.95, so BuyRate's colour is
            // cDown.
            app.ProcessTouchLineInfo(QuoteAppletTest.tick(100, 1849.95, 1850.50, 1850.00));
            Vector colours = (Vector) app.oRowForColor.get(acc);
            assertTrue(colours.get(1) == app.cDown);

            // F7 opens the same SettingsDialog as the Settings button.
            AppletSession.key(app.table, 0, KeyEvent.VK_F7);
            final SettingsDialog d = AppletSession.window(SettingsDialog.class);
            try {
                AppletSession.press(d, "COLOR");
                final ColorDialog cd = AppletSession.window(ColorDialog.class);
                pick(cd.jbUp, new Color(1, 2, 3));
                assertEquals(new Color(1, 2, 3), cd.jtUp.getBackground());
                AppletSession.press(cd, " DEFAULT ");
                // DEFAULT resets up to green (0,255,0) and selection to blue (0,0,255). Down is
                // picked after DEFAULT so the reset does not undo it.
                AppletSession.waitFor("the default up and selection colours", () -> cd.jtUp.getBackground().equals(new Color(0, 255, 0))
                        && cd.jtSelection.getBackground().equals(new Color(0, 0, 255)));
                final Color down = new Color(10, 20, 30);
                pick(cd.jbDown, down);

                AppletSession.press(cd, "  SAVE  ");
                AppletSession.waitFor("the dialog's close after saving", () -> !cd.isShowing());
                assertEquals(down, app.cDown);
                assertEquals(new Color(0, 255, 0), app.cUp);
                // == checks that the row's entry is now the applet's new cDown object, not the
                // colour it held before.
                assertTrue(colours.get(1) == app.cDown);
            } finally {
                // The colours are already saved, so CANCEL only closes the settings dialog.
                AppletSession.press(d, "CANCEL");
            }

            next = restart(s);
            assertEquals(new Color(10, 20, 30), next.applet.cDown);
            assertEquals(new Color(0, 255, 0), next.applet.cUp);
            assertEquals(new Color(0, 0, 255), next.applet.cSelectedRow);
        } finally {
            if (next != null)
                next.frame.dispose();
            s.stop();
        }
    }

    @Test
    public void headerDragMovesTheColumnAndItsTouchlines() throws Exception {
        final AppletSession s = AppletSession.start(NO_TICKS);
        try {
            final QuoteApplet app = s.app;
            int acc = QuoteAppletTest.row(app, "ACC-EQ");
            final int src = Arrays.asList(app.table.getHeader()).indexOf("LTRate");
            // The column must start right of position 1 so that dropping it on column 1 moves it
            // across TradeSymbol, which then sits at 2.
            assertTrue(src > 1);
            AppletSession.onEdt(() -> {
                // Each event lands at mid-height of the header and at the centre of a column.
                int y = headerHeight(app.table) / 2;
                app.table.dispatchEvent(mouse(app.table, MouseEvent.MOUSE_PRESSED, x(app.table, src), y));
                app.table.dispatchEvent(mouse(app.table, MouseEvent.MOUSE_DRAGGED, x(app.table, 1), y));
                app.table.dispatchEvent(mouse(app.table, MouseEvent.MOUSE_RELEASED, x(app.table, 1), y));
            });
            assertEquals("LTRate", app.table.getHeader()[1]);
            assertEquals("TradeSymbol", app.table.getHeader()[2]);
            // oColumns follows the move, so a touchline's LTRate goes to column 1 by name.
            assertEquals(Integer.valueOf(1), app.oColumns.get("LTRate"));
            assertEquals("ACC-EQ", app.table.getCell(acc, 2));

            app.ProcessTouchLineInfo(QuoteAppletTest.tick(100, 1850.00, 1850.50, 1850.25));
            // The rate lands in the moved column while the symbol stays in column 2, so the data
            // moved with its header.
            assertEquals("1850.25", app.table.getCell(acc, 1));
            assertEquals("1850.00", QuoteAppletTest.cell(app, acc, "BuyRate"));
            assertEquals("ACC-EQ", app.table.getCell(acc, 2));
        } finally {
            s.stop();
        }
    }

    /** Opens the colour chooser of one "Select" button, picks the colour and presses OK. */
    static void pick(final JButton select, final Color c) {
        // Queued with later, as in the settings test, so the test can answer the chooser that the
        // click opens.
        AppletSession.later(() -> select.doClick());
        final colorChooserDialog ccd = AppletSession.window(colorChooserDialog.class);
        AppletSession.onEdt(() -> ccd.colorChoose.setColor(c));
        AppletSession.press(ccd, "   OK   ");
        AppletSession.waitFor("the chooser to close", () -> !ccd.isShowing());
    }

    /** A new applet against the same back end, with the page parameters AppletSession gives it. */
    static AppletHost restart(AppletSession s) throws Exception {
        // The stub file's parameters get this back end's feed, router and HTTP ports. ImagePath
        // takes only ":port/".
        Properties p = AppletHost.pageParams("stubs/page-params.txt");
        String http = "http://127.0.0.1:" + s.backEnd.httpPort() + "/";
        p.setProperty("port", "" + s.backEnd.feedPort());
        p.setProperty("RouterPort", "" + s.backEnd.routerPort());
        p.setProperty("ServletPath", http + "servlet/");
        p.setProperty("codebase", http);
        p.setProperty("colorPath", http);
        p.setProperty("ImagePath", ":" + s.backEnd.httpPort() + "/");
        final AppletHost h = AppletHost.start(p);
        // A count of 7 is the number of rows in the login watch this back end serves.
        AppletSession.waitFor("the next start's rows", () -> h.applet.table.getRowCount() == 7);
        return h;
    }

    static String cell(Table t, int row, String column) {
        // The column is looked up by header name, so it follows any column moves.
        return (String) t.getCell(row, Arrays.asList(t.getHeader()).indexOf(column));
    }

    /** A left click on the row, as the user selects it. */
    static void click(final QuoteApplet app, int row) {
        Table t = app.table;
        // A fixed iRowHeight is used when bRowHeight is set; otherwise the height is the font
        // height + 2, so 16 gives 18. Using getRowPosition aims at where the row is drawn after
        // any sort.
        int rh = t.bRowHeight ? t.iRowHeight : t.getFontMetrics(t.getFont("rowFont")).getHeight() + 2;
        final int y = headerHeight(t) + t.getRowPosition(row) * rh + rh / 2;
        AppletSession.onEdt(() -> {
            app.table.dispatchEvent(mouse(app.table, MouseEvent.MOUSE_PRESSED, 5, y));
            app.table.dispatchEvent(mouse(app.table, MouseEvent.MOUSE_RELEASED, 5, y));
        });
        // The click must select exactly this row index.
        assertEquals(row, app.iSelectedRow);
    }

    static int headerHeight(Table t) {
        // The header font height + 4, so 15 gives 19.
        return t.getFontMetrics(t.getFont("headerFont")).getHeight() + 4;
    }

    /** The middle of the column at this place. */
    static int x(Table t, int column) {
        // Widths 100, 80 and 60 give 180 + 30 = 210 for column 2.
        int x = 0;
        for (int c = 0; c < column; c++)
            x += t.getColumnWidth(c);
        return x + t.getColumnWidth(column) / 2;
    }

    static MouseEvent mouse(Table t, int id, int x, int y) {
        // Press and drag carry BUTTON1_DOWN_MASK, while release carries no modifiers.
        int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        return new MouseEvent(t, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1);
    }
}
