/*
 * Checks the quote applet's market watch and feed handling. It covers the rows and touchlines of
 * the login watch and how ProcessTouchLineInfo and updateRow write a touchline into cells and
 * per-row colour vectors. It also covers the page colour parser and the class filter on the feed's
 * object stream. Cells are looked up by column name through app.oColumns, so the checks still hold
 * when columns move. tick builds a CTouchLineInfo for scrip 22 on NSE with every other field set
 * to a sentinel. feedStream serializes objects and reads them back through
 * HandleMessageThread.openObjectInput, reached by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.Test;

import com.cyvitia.mw.classes.CIndexStruct;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CStreamData;
import com.cyvitia.mw.classes.CTouchLineInfo;

public class QuoteAppletTest {

    static int row(QuoteApplet app, String tradeSymbol) {
        // The column name maps to an index through oColumns, and the rows are then scanned for the
        // symbol. An absent row throws AssertionError, so the failing test names the symbol.
        int col = ((Integer) app.oColumns.get("TradeSymbol")).intValue();
        for (int i = 0; i < app.table.getRowCount(); i++)
            if (tradeSymbol.equals(app.table.getCell(i, col)))
                return i;
        throw new AssertionError("no row " + tradeSymbol);
    }

    static String cell(QuoteApplet app, int row, String column) {
        return (String) app.table.getCell(row, ((Integer) app.oColumns.get(column)).intValue());
    }

    @Test
    public void startShowsTheLoginWatchAndItsTouchlines() throws Exception {
        final QuoteApplet app = AppletSession.shared().app;
        // The other two lookups only assert that those rows exist; they throw if a row is missing.
        final int acc = row(app, "ACC-EQ");
        row(app, "RELIANCE-EQ");
        row(app, "GS2033-27JANFUT");
        assertEquals("NSE", cell(app, acc, "Exchange"));
        AppletSession.waitFor("the first touchline", () -> cell(app, acc, "LTRate").length() > 0);
        // the next touchline colours the last traded rate up or down against the one shown
        AppletSession.waitFor("a coloured touchline on the ACC row", () -> {
            // Each row's vector in oRowForColor holds one colour per field. The tests show index 0
            // for BuyQty, 1 for BuyRate and 4 for LTRate. == checks that the row holds the
            // applet's own cUp or cDown object.
            Object colour = ((Vector) app.oRowForColor.get(acc)).get(4);
            return colour == app.cUp || colour == app.cDown;
        });
    }

    @Test
    public void touchlineSentinelsAndUpDownColours() throws Exception {
        // a feed whose timer never fires in the test: only the updates sent here reach the rows
        AppletSession s = AppletSession.start(3600000);
        try {
            QuoteApplet app = s.app;
            int acc = row(app, "ACC-EQ");
            // This first update sets the baseline: buy 1850.00 with quantity 100, and last
            // 1850.25.
            app.ProcessTouchLineInfo(tick(100, 1850.00, 1850.50, 1850.25));
            assertEquals("1850.00", cell(app, acc, "BuyRate"));
            assertEquals("100", cell(app, acc, "BuyQty"));

            // The buy rate rises (1850.05 > 1850.00), so index 1 turns cUp. The quantity falls (90
            // < 100), so index 0 turns cDown. The sell sentinel shows as "ATO", and the last-rate
            // sentinel leaves 1850.25 in place.
            app.ProcessTouchLineInfo(tick(90, 1850.05, -2147483646.0, -2147483648.0));
            Vector colours = (Vector) app.oRowForColor.get(acc);
            assertEquals("1850.05", cell(app, acc, "BuyRate"));
            assertEquals(app.cUp, colours.get(1));
            assertEquals(app.cDown, colours.get(0));
            assertEquals("ATO", cell(app, acc, "SellRate"));
            assertEquals("1850.25", cell(app, acc, "LTRate"));

            // A quantity of -1 leaves "90" untouched. Buy 1849.95 < 1850.05 and last 1850.00 <
            // 1850.25 both turn down.
            app.ProcessTouchLineInfo(tick(-1, 1849.95, 1850.50, 1850.00));
            assertEquals(app.cDown, colours.get(1));
            assertEquals(app.cDown, colours.get(4));
            assertEquals("90", cell(app, acc, "BuyQty"));
            assertEquals("1850.50", cell(app, acc, "SellRate"));

            // net change (hundredths) and close rate come from the update updateRow is given
            CTouchLineInfo t = tick(-1, 1849.95, 1850.50, 1850.00);
            t.iNetChange = 250;
            t.iCloseRate = 1801.25;
            app.updateRow(t);
            assertEquals("2.50", cell(app, acc, "%Change"));
            assertEquals("1801.25", cell(app, acc, "CloseRate"));
            // but not for BSE
            int rel = row(app, "RELIANCE");
            String relChange = cell(app, rel, "%Change");
            // The same update aimed at BSE scrip 500325 reaches the RELIANCE row, and that row's
            // %Change must not move.
            t.oScripNo = "500325";
            t.oExchange = "BSE";
            app.ProcessTouchLineInfo(t);
            assertEquals(relChange, cell(app, rel, "%Change"));
        } finally {
            s.stop();
        }
    }

    @Test(timeout = 30000)
    public void aPageColourReadsItsFirstThreeParts() throws Exception {
        // The expected colour is built from the first three parts only.
        assertEquals(new Color(255, 204, 0), AppletSession.shared().app.getColor("255|204|0|255"));
    }

    /**
     * Scrip "22" on NSE is the ACC-EQ row in these tests. Quantities of -1 are left as they are,
     * and the rate sentinel shows as "ATO" or is skipped, as the tests above show.
     */
    static CTouchLineInfo tick(int buyQty, double buy, double sell, double last) {
        CTouchLineInfo t = new CTouchLineInfo();
        t.oScripNo = "22";
        t.oExchange = "NSE";
        t.iBuyQty = buyQty;
        t.iSellQty = -1;
        t.iLTQty = -1;
        t.iBuyRate = buy;
        t.iSellRate = sell;
        t.iLTRate = last;
        t.iCloseRate = t.iOpenRate = t.iHiRate = t.iLoRate = -2147483648.0;
        t.iNetChange = -2147483648.0;
        t.iTotalBuyQuantity = "";
        t.iTotalSellQuantity = "";
        return t;
    }

    @Test
    public void theFeedFilterTakesTheMessageClassesOnly() throws Exception {
        // One message wraps an array of CScripInfo and the other a Vector of CIndexStruct, so both
        // container shapes pass the filter.
        CStreamData scrips = new CStreamData();
        scrips.oStreamObj = new Object[] { new CScripInfo() };
        CStreamData indices = new CStreamData();
        Vector v = new Vector();
        v.add(new CIndexStruct());
        indices.oStreamObj = v;
        ObjectInputStream in = feedStream(scrips, indices, new JLabel("x"));
        assertTrue(((Object[]) ((CStreamData) in.readObject()).oStreamObj)[0] instanceof CScripInfo);
        assertTrue(((Vector) ((CStreamData) in.readObject()).oStreamObj).get(0) instanceof CIndexStruct);
        // The JLabel is a Swing class. ObjectInputStream reports a class its filter rejects with
        // InvalidClassException.
        try {
            in.readObject();
            fail("a class outside the feed's packages was read");
        } catch (InvalidClassException expected) {
        }
    }

    static ObjectInputStream feedStream(Object... messages) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        for (Object m : messages)
            out.writeObject(m);
        out.close();
        // The method is looked up with getDeclaredMethod, made accessible and invoked with a null
        // receiver, so it is static.
        Method open = HandleMessageThread.class.getDeclaredMethod("openObjectInput", InputStream.class);
        open.setAccessible(true);
        return (ObjectInputStream) open.invoke(null, new ByteArrayInputStream(bytes.toByteArray()));
    }
}
