/*
 * Checks that a day picked in the calendar reaches an MCX order's GTD field and the placed order.
 * An MCX future is added to the back end by reflection, with an expiry 60 days ahead, and the
 * watch is reloaded. The test then selects GTD, opens the calendar, picks tomorrow and places the
 * order. Dates use the Asia/Calcutta zone and dd-MM-yyyy.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

import backend.Market;

public class NESTCalendarTest {

    @Test
    public void aDayPickedInTheCalendarLandsInTheGtdFieldAndGoesWithTheOrder() throws Exception {
        AppletSession s = AppletSession.start();
        OrderFrame of = null;
        try {
            // Only the NCDEX, MCX and ICEX order windows have the GTD date and its "C" button, and the
            // data file has none of them: an MCX future joins WATCH1 in this session's back end.
            TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
            SimpleDateFormat dmy = new SimpleDateFormat("dd-MM-yyyy");
            dmy.setTimeZone(tz);
            Calendar expiry = Calendar.getInstance(tz);
            expiry.add(Calendar.DATE, 60);
            Method add = Market.class.getDeclaredMethod("add", String[].class);
            add.setAccessible(true);
            // The cast to Object makes the split array a single argument to the private add method
            // instead of spreading it as varargs.
            add.invoke(s.backEnd.market, (Object) ("scrip|MCX|5001|GOLDFUT|GOLD|FUTCOM|GOLD|1|1|2|" + dmy.format(expiry.getTime()) + "|0|XX|60000.00").split("\\|"));
            s.backEnd.market.watch("CLIENT1", "WATCH1").add(s.backEnd.market.scrip("MCX", "5001"));
            // F5 reloads the watch, which grows from seven rows to eight.
            AppletSession.key(s.app.table, 0, KeyEvent.VK_F5);
            AppletSession.waitFor("the MCX row", () -> s.app.table.getRowCount() == 8);

            AppletSession.select(s.app, "GOLDFUT");
            AppletSession.key(s.app.table, 0, KeyEvent.VK_F1);
            final OrderFrame frame = of = OrderEntryTest.orderWindow("MCX..... Buy Order");
            AppletSession.onEdt(() -> frame.jcValidity.setSelectedItem("GTD"));
            AppletSession.press(frame, "C");
            final NESTCalendar cal = AppletSession.window(NESTCalendar.class);
            Calendar today = Calendar.getInstance(tz), pick = Calendar.getInstance(tz);
            pick.add(Calendar.DATE, 1);
            // When tomorrow falls in the next month, e.g. 31 January to 1 February, the calendar
            // is moved forward before the day button is pressed.
            if (pick.get(Calendar.MONTH) != today.get(Calendar.MONTH))
                AppletSession.onEdt(() -> cal.jbNext.doClick());
            AppletSession.press(cal, "" + pick.get(Calendar.DATE));
            String day = dmy.format(pick.getTime());
            AppletSession.waitFor("the picked day in the GTD field", () -> day.equals(frame.jtGTD.getText()));

            // The first order placed in this fresh session gets order number 1.
            assertEquals("1", OrderEntryTest.number(OrderEntryTest.place(frame, "Order Placed at MCX with Order No : ")));
            Vector row = (Vector) OrderEntryTest.orderBook(s).get(0);
            // Columns 1, 11 and 18 of the first order-book row hold the symbol, the validity and
            // the GTD date.
            assertEquals("GOLDFUT GTD " + day, row.get(1) + " " + row.get(11) + " " + row.get(18));
        } finally {
            // of is set only once the order window is found, so dispose is skipped if it never
            // opened.
            if (of != null)
                of.dispose();
            s.stop();
        }
    }
}
