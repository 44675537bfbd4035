/*
 * Tests the order book, trade book, order history and holdings windows the way a user reaches
 * them: keys and button presses go through AppletSession, and windows are awaited as they appear.
 * placeOrder fills and confirms whatever order window is showing. shows polls a book row by header
 * name, because feed messages refresh open books from another thread. Each order test starts its
 * own back end and stops it in finally. The holdings test uses the shared session and disposes
 * only its own window, so that session keeps running for other tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The order book, trade book, order history and holdings windows, reached as a user reaches them. */
public class BookWindowsTest {

    @Test
    public void placedOrderShowsInTheOrderBookAndModifyAndHistoryActOnTheSelectedOrder() throws Exception {
        // A fresh back end, so the first order placed here is expected to get order number 1.
        final AppletSession s = AppletSession.start();
        try {
            final QuoteApplet app = s.app;
            AppletSession.select(app, "RELIANCE");
            // F1 on the quote table opens the order window for the selected row; this order later
            // shows in the book as BUY.
            AppletSession.key(app.table, 0, KeyEvent.VK_F1);
            assertTrue(placeOrder("Limit", "3", "2400.00").contains("Order Placed at BSE with Order No : 1"));
            // Choosing index 1 of lOptions opens the next order window; the book later lists that
            // order as SELL.
            AppletSession.onEdt(() -> app.lOptions.setSelectedIndex(1));
            assertTrue(placeOrder("Limit", "2", "2500.00").contains("Order No : 2"));

            // F3 goes to the applet rather than the table; assertSame checks that the applet keeps
            // the opened book in obWin.
            AppletSession.key(app, 0, KeyEvent.VK_F3);
            final OrderBookWindow book = AppletSession.window(OrderBookWindow.class);
            assertSame(book, app.obWin);
            assertEquals("Order Book - ALL", book.getTitle());
            // the feed's order messages refresh an open book from another thread, so rows are waited for
            shows(book.table, 0, "OrderNo B/S Price Status", "2", "SELL", "2500.00", "open");
            shows(book.table, 1, "OrderNo Symbol Exchange B/S OrderType Qty Price Status", "1", "RELIANCE", "BSE", "BUY", "Limit", "3", "2400.00", "open");

            // Down selects the older order: Modify and History act on it
            AppletSession.key(book.table, 0, KeyEvent.VK_DOWN);
            // The button texts include their surrounding blanks, and press matches text exactly.
            AppletSession.press(book, " Modify ");
            final ModifyOrderFrame modify = AppletSession.window(ModifyOrderFrame.class);
            // The title starts with the order number and side of the order selected in the book.
            assertTrue(modify.getTitle().startsWith("1 ..... BUY Order"));
            // keys in its combos are taken, and an empty or lettered price is refused
            AppletSession.key(modify.jcOrderType, 0, KeyEvent.VK_RIGHT);
            AppletSession.key(modify.jcPCode, 0, KeyEvent.VK_A);
            AppletSession.onEdt(() -> modify.jtPrice.setText(""));
            AppletSession.press(modify, "SUBMIT");
            answerWarning("PRICE can not be 0");
            AppletSession.onEdt(() -> modify.jtPrice.setText("24o0"));
            AppletSession.press(modify, "SUBMIT");
            answerWarning("Invalid Price value");
            // After both refusals the button still reads SUBMIT, so neither bad price reached the
            // confirm step.
            assertEquals("SUBMIT", modify.jbSubmit.getText());
            AppletSession.onEdt(() -> {
                modify.jtPrice.setText("2390.00");
                modify.jtTotalQty.setText("4");
            });
            AppletSession.press(modify, "SUBMIT");
            // A valid SUBMIT turns the button into Confirm; pressing it again sends the modify.
            AppletSession.waitFor("Confirm", () -> "Confirm".equals(modify.jbSubmit.getText()));
            AppletSession.press(modify, "Confirm");
            // The modify reply comes in a warningDialog, not in the JOptionPane that order
            // placement uses.
            warningDialog done = AppletSession.window(warningDialog.class, w -> w.sMsg.contains("Order 1 modified"));
            AppletSession.press(done, "OK");
            // Row 1 keeps its position and now shows quantity 4, price 2390.00 and status
            // modified.
            shows(book.table, 1, "OrderNo Qty Price Status", "1", "4", "2390.00", "modified");
            shows(book.table, 0, "OrderNo Price Status", "2", "2500.00", "open");

            AppletSession.press(book, " History ");
            final OrderHistoryWindow history = AppletSession.window(OrderHistoryWindow.class);
            // The title carries order number and symbol; the history has one row per state of the
            // order, oldest first.
            assertEquals("Order Details ...: 1  :  RELIANCE", history.getTitle());
            assertEquals(2, history.orderHistoryTable.getRowCount());
            assertEquals("open", history.orderHistoryTable.getCell(0, 0));
            assertEquals("2400.00/0.00", history.orderHistoryTable.getCell(0, 6));
            assertEquals("modified", history.orderHistoryTable.getCell(1, 0));
            assertEquals("2390.00/0.00", history.orderHistoryTable.getCell(1, 6));
            assertEquals("4/4", history.orderHistoryTable.getCell(1, 7));
            // Escape in the history table closes that window without touching the book.
            AppletSession.key(history.orderHistoryTable, 0, KeyEvent.VK_ESCAPE);
            assertFalse(history.isShowing());

            AppletSession.key(book.table, 0, KeyEvent.VK_UP);
            // Up moves the selection back to the top row, and the book records it in iSelectedRow.
            assertEquals(0, book.iSelectedRow);
            AppletSession.key(book.table, 0, KeyEvent.VK_ESCAPE);
            assertFalse(book.isShowing());
        } finally {
            s.stop();
        }
    }

    @Test
    public void marketOrderTradesAndShowsInTheTradeBookWithItsHistory() throws Exception {
        final AppletSession s = AppletSession.start();
        try {
            final QuoteApplet app = s.app;
            AppletSession.select(app, "NIFTY27JANFUT");
            AppletSession.key(app.table, 0, KeyEvent.VK_F2);
            OrderFrame f = AppletSession.window(OrderFrame.class);
            // The product is read before placing so that the trade book's PCode can be compared
            // with it.
            String product = (String) f.jcPCode.getSelectedItem();
            // A null price leaves the price field as the window set it, which is what a Market
            // order needs.
            assertTrue(placeOrder("Market", "50", null).contains("Order Placed at NFO with Order No : 1"));

            AppletSession.key(app, 0, KeyEvent.VK_F8);
            final TradeBookDialog book = AppletSession.window(TradeBookDialog.class);
            assertSame(book, app.tbWin);
            assertEquals("Trade Book - ALL", book.getTitle());
            assertEquals(1, book.table.getRowCount());
            assertEquals(Arrays.asList("1", "1", "NIFTY27JANFUT", "NFO", "SELL", "50", product, "FUTIDX"), Arrays.asList(cell(book.table, 0, "OrderNo"),
                    cell(book.table, 0, "FillId"), cell(book.table, 0, "Symbol"), cell(book.table, 0, "Exchange"),
                    cell(book.table, 0, "B/S"), cell(book.table, 0, "FillQty"), cell(book.table, 0, "PCode"), cell(book.table, 0, "Series")));
            // The fill price is only checked to be above zero, not compared with a fixed value.
            assertTrue(Double.parseDouble(cell(book.table, 0, "FillPrice")) > 0);

            AppletSession.press(book, " History ");
            OrderHistoryWindow history = AppletSession.window(OrderHistoryWindow.class);
            assertEquals("Order Details ...: 1  :  NIFTY27JANFUT", history.getTitle());
            // The fourth header of this history table reads Instrmnt/Book.
            assertEquals("Instrmnt/Book", history.orderHistoryTable.getHeader()[3]);
            assertEquals(2, history.orderHistoryTable.getRowCount());
            assertEquals("open", history.orderHistoryTable.getCell(0, 0));
            assertEquals("complete", history.orderHistoryTable.getCell(1, 0));
            // The complete row reads 0/50 in column 7, whereas the open row above it is not
            // checked there.
            assertEquals("0/50", history.orderHistoryTable.getCell(1, 7));
            AppletSession.key(history.orderHistoryTable, 0, KeyEvent.VK_ESCAPE);

            AppletSession.key(book.table, 0, KeyEvent.VK_ESCAPE);
            assertFalse(book.isShowing());
        } finally {
            s.stop();
        }
    }

    @Test
    public void holdingShowsTheAccountsHoldings() throws Exception {
        // The shared session is not stopped; finally disposes only the holdings window so later
        // tests find the session as it was.
        final AppletSession s = AppletSession.shared();
        try {
            // Holding is pressed on the applet itself, and the window it opens is kept in rhold.
            AppletSession.press(s.app, "Holding");
            RMSHolding h = AppletSession.window(RMSHolding.class);
            assertSame(h, s.app.rhold);
            assertEquals("Holdings - ACC1", h.getTitle());
            assertEquals(2, h.table.getRowCount());
            assertEquals(Arrays.asList("ACC-EQ", "NSE", "10", "1700.00"), Arrays.asList(h.table.getCell(0, 0), h.table.getCell(0, 1),
                    h.table.getCell(0, 2), h.table.getCell(0, 3)));
            assertEquals(Arrays.asList("RELIANCE", "BSE", "5", "2300.00"), Arrays.asList(h.table.getCell(1, 0), h.table.getCell(1, 1),
                    h.table.getCell(1, 2), h.table.getCell(1, 3)));
            double last = Double.parseDouble((String) h.table.getCell(1, 4));
            // Column 5 must equal 5 times column 4 for the RELIANCE row of quantity 5; for
            // example, 2400.00 gives 12000.00, within 0.001.
            assertEquals(5 * last, Double.parseDouble((String) h.table.getCell(1, 5)), 0.001);
            AppletSession.key(h.table, 0, KeyEvent.VK_ESCAPE);
            assertFalse(h.isShowing());
        } finally {
            AppletSession.onEdt(() -> {
                if (s.app.rhold != null)
                    s.app.rhold.dispose();
            });
        }
    }

    /** Fills the open order window, presses SUBMIT and Confirm, and answers the reply; returns its text. */
    static String placeOrder(final String type, final String qty, final String price) {
        // Takes any showing OrderFrame, so the caller must have opened exactly one order window
        // just before.
        final OrderFrame f = AppletSession.window(OrderFrame.class);
        AppletSession.onEdt(() -> {
            f.jcOrderType.setSelectedItem(type);
            f.jtTotalQty.setText(qty);
            if (price != null)
                f.jtPrice.setText(price);
        });
        AppletSession.press(f, "SUBMIT");
        // press clicks later on the event thread, so the switch of the button to Confirm is polled
        // rather than assumed.
        AppletSession.waitFor("Confirm", () -> "Confirm".equals(f.jbSubmit.getText()));
        AppletSession.press(f, "Confirm");
        String reply = AppletSession.answerMessage("Order Placed", "OK");
        // Waiting for the window to close keeps the next window lookup from finding this finished
        // window again.
        AppletSession.waitFor("the order window to close", () -> !f.isShowing());
        return reply;
    }

    /** Waits until the row's cells under these headers (blank-separated) hold these values. */
    static void shows(final MWTable t, final int row, String headers, String... values) {
        // Headers are split on single blanks, so a header name passed here cannot itself contain a
        // blank.
        final String[] h = headers.split(" ");
        final List<String> expected = Arrays.asList(values);
        // Holds the last values read, so that a timeout can report what the row showed instead.
        final String[] seen = new String[1];
        try {
            AppletSession.waitFor("row " + row + " " + Arrays.toString(h) + " = " + expected, () -> {
                String[] now = new String[h.length];
                for (int i = 0; i < h.length; i++)
                    now[i] = cell(t, row, h[i]);
                seen[0] = Arrays.toString(now);
                return expected.equals(Arrays.asList(now));
            });
        } catch (AssertionError e) {
            // waitFor signals a timeout through fail, and the AssertionError is caught here to add
            // the last values seen.
            fail(e.getMessage() + ", last seen " + seen[0]);
        }
    }

    /** The cell under this header in a book's table. */
    static String cell(MWTable t, int row, String header) {
        // The column is found by header name, not by a fixed index, so the checks do not depend on
        // the order of the columns.
        return (String) t.getCell(row, Arrays.asList(t.getHeader()).indexOf(header));
    }

    /** Opens the order book on one placed BUY order of RELIANCE and the modify window on it. */
    static ModifyOrderFrame modifyOneOrder(AppletSession s) {
        AppletSession.select(s.app, "RELIANCE");
        AppletSession.key(s.app.table, 0, KeyEvent.VK_F1);
        placeOrder("Limit", "3", "2400.00");
        AppletSession.key(s.app, 0, KeyEvent.VK_F3);
        OrderBookWindow book = AppletSession.window(OrderBookWindow.class);
        // Waiting until order 1 shows as open makes sure Modify acts on a row that is there.
        shows(book.table, 0, "OrderNo Status", "1", "open");
        AppletSession.press(book, " Modify ");
        return AppletSession.window(ModifyOrderFrame.class);
    }

    /**
     * Presses OK on the first showing warning whose message contains the text, failing on timeout
     * if none comes.
     */
    static void answerWarning(String text) {
        AppletSession.press(AppletSession.window(warningDialog.class, w -> w.sMsg.contains(text)), "OK");
    }

    @Test
    public void aModifyOrAModifyWindowTheBackEndNeverAnswersIsShown() throws Exception {
        final AppletSession s = AppletSession.start();
        try {
            // A fresh session, so the order being modified is number 1.
            final ModifyOrderFrame modify = modifyOneOrder(s);
            AppletSession.onEdt(() -> modify.jtPrice.setText("2390.00"));
            AppletSession.press(modify, "SUBMIT");
            AppletSession.waitFor("Confirm", () -> "Confirm".equals(modify.jbSubmit.getText()));
            // With the servlet side closed, Confirm gets no reply, and the window must report
            // Order Not Modified instead of waiting.
            s.backEnd.servlets.close();
            AppletSession.press(modify, "Confirm");
            answerWarning("Order Not Modified");

            // A second Modify with the servlets still closed must report that the order could not
            // be opened for modify.
            AppletSession.press(AppletSession.window(OrderBookWindow.class), " Modify ");
            answerWarning("could not be opened for modify");
        } finally {
            s.stop();
        }
    }
}
