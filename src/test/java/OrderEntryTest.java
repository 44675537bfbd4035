/*
 * Drives order entry in the quote applet from end to end. A test opens an order window with a key
 * or the options list, fills the quantity, and goes through SUBMIT and then Confirm. It then reads
 * the order number from the answer and checks the back end's order book through its servlet. Field
 * edits go through AppletSession so that they run off the test thread. Tests that use the shared
 * session compare against the newest row or against the book's size taken beforehand. Tests that
 * need a fresh back end, such as the first NSE order or a closed back end, start and stop their
 * own session.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.junit.Test;


public class OrderEntryTest {

    /**
     * Titles carry the exchange and the side, for example "BSE ..... Buy Order", so a prefix picks
     * out one open order window.
     */
    static OrderFrame orderWindow(String titleStart) {
        return AppletSession.window(OrderFrame.class, f -> f.getTitle().startsWith(titleStart));
    }

    static void setText(final JTextComponent field, final String text) {
        AppletSession.onEdt(() -> field.setText(text));
    }

    /** SUBMIT, then Confirm; returns the message the placed order shows. */
    static String place(final OrderFrame of, String shown) {
        // The button's text turns from SUBMIT to Confirm only after the order passes its checks.
        // Waiting for that keeps the next press from landing on SUBMIT again.
        AppletSession.press(of, "SUBMIT");
        AppletSession.waitFor("Confirm", () -> of.jbSubmit.getText().equals("Confirm"));
        AppletSession.press(of, "Confirm");
        // The first argument is the start of the expected message. The return value is the whole
        // message, which number() then reads.
        return AppletSession.answerMessage(shown, "OK");
    }

    /** The back end's orders of ACC1, newest first, as its order-book servlet gives them. */
    static Vector orderBook(AppletSession s) throws Exception {
        // The request is a serialized Vector of client, account and "ALL" written to the servlet;
        // the reply is read back as one Vector.
        URLConnection c = new URL("http://127.0.0.1:" + s.backEnd.httpPort() + "/servlet/OrderBookIntermediet").openConnection();
        c.setDoOutput(true);
        ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream());
        out.writeObject(new Vector(Arrays.asList("CLIENT1", "ACC1", "ALL")));
        out.close();
        ObjectInputStream in = new ObjectInputStream(c.getInputStream());
        Vector v = (Vector) in.readObject();
        in.close();
        // The reply's first element is dropped. The tests count and index only the rest, so a
        // fresh back end gives size 0.
        v.remove(0);
        return v;
    }

    /** The order's number, symbol, exchange, side, qty, price and kind as the back end holds it. */
    static String order(Vector row) {
        // Indexes 4 and 7 to 18 are left out, which gives for example "7 RELIANCE BSE BUY 3
        // 2451.00 REGULAR".
        return row.get(0) + " " + row.get(1) + " " + row.get(2) + " " + row.get(3) + " " + row.get(5) + " " + row.get(6) + " " + row.get(19);
    }

    static String number(String message) {
        // "Order Placed at NSE with Order No : 1" gives "1". With no colon, lastIndexOf returns -1
        // and the whole message comes back trimmed.
        return message.substring(message.lastIndexOf(':') + 1).trim();
    }

    @Test
    public void buyWithF1AndSellFromOptionsReachTheBackEnd() throws Exception {
        AppletSession s = AppletSession.shared();
        final QuoteApplet app = s.app;
        AppletSession.select(app, "RELIANCE");
        // The 0 is the modifier mask, so this is a plain F1 press.
        AppletSession.key(app.table, 0, KeyEvent.VK_F1);
        OrderFrame buy = orderWindow("BSE ..... Buy Order");
        setText(buy.jtTotalQty, "3");
        // The window fills in its own price. The book must show that same price, so the order kept
        // it unchanged.
        String price = buy.jtPrice.getText();
        String no = number(place(buy, "Order Placed at BSE with Order No : "));
        assertEquals(no + " RELIANCE BSE BUY 3 " + price + " REGULAR", order((Vector) orderBook(s).get(0)));

        AppletSession.select(app, "NIFTY27JANFUT");
        // Selecting entry 1 of the options list opens the sell window. The quantity is never
        // typed, so the expected 50 is the window's own default for this scrip.
        AppletSession.onEdt(() -> app.lOptions.setSelectedIndex(1));
        OrderFrame sell = orderWindow("NFO..... Sell Order");
        price = sell.jtPrice.getText();
        no = number(place(sell, "Order Placed at NFO with Order No : "));
        assertEquals(no + " NIFTY27JANFUT NFO SELL 50 " + price + " REGULAR", order((Vector) orderBook(s).get(0)));
    }

    @Test
    public void anEmptyQuantityAndAPriceOffTheTickAreRefused() throws Exception {
        AppletSession s = AppletSession.shared();
        QuoteApplet app = s.app;
        // The shared session may already hold orders from other tests, so each refused order is
        // checked by an unchanged count.
        int before = orderBook(s).size();
        AppletSession.select(app, "NIFTY27JANFUT");
        // Keypad plus opens a buy window just as F1 does.
        AppletSession.key(app.table, 0, KeyEvent.VK_ADD);
        final OrderFrame of = orderWindow("NFO..... Buy Order");
        try {
            setText(of.jtTotalQty, "");
            AppletSession.press(of, "SUBMIT");
            AppletSession.press(AppletSession.window(warningDialog.class, d -> d.jlMsg.getText().contains("Quantity can not be 0")), "OK");

            setText(of.jtTotalQty, "50");
            // 17600.03 is not a multiple of the 0.05 tick, and the answer must name 0.05. The next
            // value, "17600.0x", is not a number at all.
            setText(of.jtPrice, "17600.03");
            AppletSession.press(of, "SUBMIT");
            assertTrue(AppletSession.answerMessage("Price should be multiple of tick size", "OK").contains("0.05"));
            setText(of.jtPrice, "17600.0x");
            AppletSession.press(of, "SUBMIT");
            AppletSession.answerMessage("Invalid Price value", "OK");
            // SUBMIT still showing means no refused input reached the Confirm step.
            assertEquals("SUBMIT", of.jbSubmit.getText());
            assertEquals(before, orderBook(s).size());
        } finally {
            // Disposing in finally keeps a failed test from leaving a window open that later title
            // lookups in the shared session could pick up.
            AppletSession.onEdt(() -> of.dispose());
        }
    }

    @Test
    public void theFirstNseOrderAsksForTheTransactionPassword() throws Exception {
        // A fresh session is needed so that this is the first NSE order and the book starts empty.
        AppletSession s = AppletSession.start();
        try {
            AppletSession.select(s.app, "ACC-EQ");
            AppletSession.key(s.app.table, 0, KeyEvent.VK_ADD);
            final OrderFrame of = orderWindow("NSE ..... Buy Order");
            setText(of.jtTotalQty, "2");
            String price = of.jtPrice.getText();

            // On the first NSE order, SUBMIT asks for the transaction password before it offers
            // Confirm.
            AppletSession.press(of, "SUBMIT");
            passwordDialog pd = AppletSession.window(passwordDialog.class);
            setText(pd.jPassword, "wrong");
            AppletSession.press(pd, "SUBMIT");
            // A wrong password gives a warning and closes the password dialog. The window stays at
            // SUBMIT and nothing is booked.
            AppletSession.press(AppletSession.window(warningDialog.class, d -> d.jlMsg.getText().contains(" INVALID PASSWORD ")), "OK");
            AppletSession.waitFor("the password dialog to close", () -> !pd.isShowing());
            assertEquals("SUBMIT", of.jbSubmit.getText());
            assertEquals(0, orderBook(s).size());

            // SUBMIT asks again, and the accepted password leads straight on to Confirm.
            AppletSession.press(of, "SUBMIT");
            final passwordDialog again = AppletSession.window(passwordDialog.class);
            setText(again.jPassword, "tpass1");
            AppletSession.press(again, "SUBMIT");
            AppletSession.waitFor("Confirm", () -> of.jbSubmit.getText().equals("Confirm"));
            AppletSession.press(of, "Confirm");
            // The back end is new, so its first order number is "1".
            assertEquals("1", number(AppletSession.answerMessage("Order Placed at NSE with Order No : ", "OK")));
            assertEquals("1 ACC-EQ NSE BUY 2 " + price + " REGULAR", order((Vector) orderBook(s).get(0)));
        } finally {
            s.stop();
        }
    }

    @Test
    public void anOrderTheBackEndNeverGetsIsShownAsNotPlaced() throws Exception {
        AppletSession s = AppletSession.start();
        try {
            AppletSession.select(s.app, "RELIANCE");
            AppletSession.key(s.app.table, 0, KeyEvent.VK_F1);
            final OrderFrame of = orderWindow("BSE ..... Buy Order");
            setText(of.jtTotalQty, "1");
            AppletSession.press(of, "SUBMIT");
            AppletSession.waitFor("Confirm", () -> of.jbSubmit.getText().equals("Confirm"));
            // The servlets close after Confirm appears but before it is pressed, so only the
            // request that places the order fails.
            s.backEnd.servlets.close();
            AppletSession.press(of, "Confirm");
            assertTrue(AppletSession.answerMessage("Order Not Placed", "OK").contains("BSE"));

            // With no tick size to be had, neither order window opens half built.
            for (int key : new int[] {KeyEvent.VK_F1, KeyEvent.VK_F2}) {
                // The press runs on its own thread and is joined only after the message is
                // answered, so the test thread stays free to answer it while the press is under
                // way.
                Thread press = new Thread(() -> AppletSession.key(s.app.table, 0, key));
                press.start();
                AppletSession.answerMessage("Order window could not be opened", "OK");
                press.join();
                // F1 maps to nseBuyFrame and F2 to nseSellFrame.
                assertFalse((key == KeyEvent.VK_F1 ? s.app.nseBuyFrame : s.app.nseSellFrame).isShowing());
            }
        } finally {
            s.stop();
        }
    }

    @Test
    public void ctrlF2PlacesAnAfterMarketOrder() throws Exception {
        AppletSession s = AppletSession.shared();
        int before = orderBook(s).size();
        AppletSession.select(s.app, "RELIANCE");
        // Ctrl plus F2 opens the after-market sell window.
        AppletSession.key(s.app.table, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F2);
        OrderFrame of = orderWindow("BSE ..... After Market Sell Order");
        setText(of.jtTotalQty, "1");
        String price = of.jtPrice.getText();
        // This message carries no " : " number prefix, so the number is taken from the book's
        // newest row instead. That row must show AMO, not REGULAR.
        place(of, "After Market Order Placed at BSE");
        Vector book = orderBook(s);
        assertEquals(before + 1, book.size());
        Vector row = (Vector) book.get(0);
        assertEquals(row.get(0) + " RELIANCE BSE SELL 1 " + price + " AMO", order(row));
    }
}
