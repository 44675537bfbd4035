import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class QuoteApplet
    extends Applet
    implements
        ItemListener,
        TableListener {
    public int iSelectedRow;

    public void deleteScrip() {

        JFrame frame = null;
        Vector oDeleteScrip = null;
        Object options[] = {
            "Yes", "No"
        };
        // Option type 0 is a Yes/No pair and message type 3 is a question. The call returns 0 for
        // "Yes" and 1 for "No". Closing the dialog returns -1, which matches neither branch, so
        // nothing happens.
        int n = JOptionPane.showOptionDialog(frame, "Are you sure you want to delete selected security ?",
                                             "Delete Security",
                                             0,
                                             3,
                                             null,
                                             options,
                                             options[0]);
        if (n == 0) {
            try {
                System.out.println("Coming in YES Option");
                oDeleteScrip = new Vector();

                String sReport = "N/A";
                // The row's TradeSymbol cell is the key into oScripMap. The column index comes
                // from oColumns, which SetTableLookAndFeel fills, so that must run before any
                // delete. If the lookup finds nothing, cScripinfo is null and the outer catch
                // handles it.
                CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.
                    getCell(iSelectedRow,
                            ( (Integer) oColumns.
                             get("TradeSymbol")).
                            intValue()));

                // The request Vector is positional: client id, watch name, segment code, then
                // scrip number. The receiving side reads it in this order, so do not reorder these
                // adds.
                oDeleteScrip.add(clntid);
                // oMWWatch is keyed by the combo box's selected index as a String, e.g. index 2
                // looks up "2". A missing key throws here, and the outer catch handles it.
                oDeleteScrip.add( (oMWWatch.get(String.valueOf(lPortfolios.
                    getSelectedIndex()))).
                                 toString().trim());
                // An exchange not listed below adds no segment code. The scrip number then moves
                // into the third slot and the Vector has only three elements.
                if (cScripinfo.oExchange.equals("NSE")) {
                    oDeleteScrip.add("nse_cm");
                }
                else if (cScripinfo.oExchange.equals("BSE")) {
                    oDeleteScrip.add("bse_cm");
                }
                else if (cScripinfo.oExchange.equals("NFO")) {
                    oDeleteScrip.add("nse_fo");
                }
                else if (cScripinfo.oExchange.equals("NCDEX")) {
                    oDeleteScrip.add("ncx_fo");
                }
                else if (cScripinfo.oExchange.equals("MCX")) {
                    oDeleteScrip.add("mcx_fo");
                }
                else if (cScripinfo.oExchange.equals("CDS")) {
                    oDeleteScrip.add("cde_fo");
                }
                 else if (cScripinfo.oExchange.equals("NMCE")) {
                     oDeleteScrip.add("nmc_fo");
                 }
                 else if (cScripinfo.oExchange.equals("ICEX")) {
                     oDeleteScrip.add("icx_fo");
                 }
                else if (cScripinfo.oExchange.equals("BFO")) {
                    oDeleteScrip.add("bse_fo");
                }
                oDeleteScrip.add(cScripinfo.oScripNo);

                try {
                    URLConnection connection = getServletConnectionToDel();

                    // Get output stream to send data to Servlet
                    OutputStream outstream = connection.getOutputStream();

                    // Connect output stream to ObjectOutputStream
                    ObjectOutputStream oos = new ObjectOutputStream(outstream);
                    System.out.println("The Size of Del vector is -->" +
                                       oDeleteScrip.size());
                    // The whole Vector is sent as one serialized object. The output side is closed
                    // before the response stream is opened.
                    oos.writeObject(oDeleteScrip); // Write Vector object to the Servlet
                    oos.flush(); // Flush output ObjectOutputStream
                    oos.close(); //Close ObjectOutputStream
                    // Connect input stream to ObjectInputStream from Servlet response
                    InputStream instr = connection.getInputStream();
                    // Only java.lang.String may be read back from the response, and proxy classes
                    // are refused outright. Any other class makes readObject throw
                    // InvalidClassException. The inner catch handles it, so sReport stays "N/A"
                    // and the watch is not refreshed.
                    ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws
                            IOException, ClassNotFoundException {
                            if (!String.class.getName().equals(desc.getName())) {
                                throw new InvalidClassException(desc.getName(),
                                    "Unexpected type in servlet response");
                            }
                            return super.resolveClass(desc);
                        }

                        protected Class<?> resolveProxyClass(String[] interfaces) throws
                            IOException, ClassNotFoundException {
                            throw new InvalidClassException("Unexpected proxy in servlet response");
                        }
                    };

                    sReport = (String) inputFromServlet.readObject();
                    inputFromServlet.close();
                    instr.close();
                    // The watch is refreshed only when the reply is exactly "SUCCESS". Any other
                    // text, or a failed read, leaves the table as it is.
                    if (sReport.equals("SUCCESS")) {
                        refreshMarketWatch();
                    }
                }
                catch (Exception e) {
                    System.out.println("Exception in Sending Recieving Del Script --->" +
                                       e.toString());
                }

            }
            catch (Exception ex) {
                System.out.println("Exception in YES Option Del Script--->" +
                                   ex.toString());
            }
        }
        else if (n == 1) {
            // On "No", focus goes back to the applet and nothing is sent.
            requestFocus();
        }
    }

    /**
     * Maps each header name to its column index in oColumns and applies the saved widths. For each
     * known header, the width comes from the saved column list. If that entry is missing or not a
     * number, the width falls back to 100. A header not named below keeps the table's own width
     * and settings.
     */
    public void SetTableLookAndFeel() {
        Hashtable col = new Hashtable();
        Vector colw = new Vector();
        Vector hname = new Vector();

        int numcol = 0;

        // Element 0 is the name-to-width Hashtable that readColumnWidth builds. Its values are
        // Strings.
        colw = readColumnWidth();
        col = (Hashtable) colw.get(0);

        String as[] = table.getHeader();

        for (int i = 0; i < as.length; i++) {
            // Stores each header's position, e.g. "LTRate" at index 12 is stored as 12.
            // deleteScrip and other lookups find columns by name through this map.
            oColumns.put(as[i], Integer.valueOf(new StringBuffer().append(i).toString()));
            // Every header and the table body use the HEADERBKGCOL applet parameter. setColor
            // gives white when that parameter is absent.
            table.setHeaderBackground(i, setColor(getParameter("HEADERBKGCOL")));
        }

        table.setForeground(Color.BLACK);
        table.setBackground(setColor(getParameter("HEADERBKGCOL")));

        for (int j = 0; j < as.length; j++) {
            String s = as[j];
            int width = 10;

            if (s.equals("ScripName")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
                table.setColumnAlignment(j, 0);
            }

            else if (s.equals("Instrument")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("ExpiryDate")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Option")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("StrikePrice")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                // Price-like columns are shown with two decimals. Quantity and volume columns get
                // right alignment only.
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Exchange")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("BuyQty")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("BuyRate")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("SellRate")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("SellQty")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("CloseRate")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("OpenRate")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("LTQty")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("LTRate")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Volume")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("%Change")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Symbol")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 0);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("LTTime")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("High")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("Low")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("OpenInt")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 2);
                table.setDecimalCount(j, 2);
                table.setColumnCollapsable(j, true);
            }
            else if (s.equals("TradeSymbol")) {
                try {
                    String name = (String) col.get(s);
                    width = Integer.parseInt(name); // This would convert the string to Integer.
                }
                catch (Exception e) {
                    width = 100;
                }

                table.setColumnWidth(j, width);
                table.setColumnAlignment(j, 0);
                table.setColumnCollapsable(j, true);
            }
        }

        // The grid follows the "Grid Lines" checkbox as it stands when this method runs.
        table.setGridOn(jcGrid.isSelected());
        table.setGridColor(cGridCol);
        table.setFont("headerFont", fTableHeader);
        // This writes the table's cellBGColor field directly. bBgColorOn is false unless changed
        // elsewhere.
        table.cellBGColor = bBgColorOn;
    }

    /**
     * Returns a two-element Vector. Element 0 is a Hashtable from column name to width text, and
     * element 1 is a Vector of the names in list order. For example, "LTRate=80" gives LTRate ->
     * "80" and appends "LTRate".
     */
    public Vector readColumnWidth() {
        Hashtable col = new Hashtable();
        Vector hname = new Vector();
        try {
            int i = 0;
            try {
                // Entries have the form "name=width"; stops at the first missing or malformed one
                for (i = 0; i < sColumnList.length; i++) {
                    // A null slot or an entry without "=" throws here. The entries read before it
                    // are kept and the rest are ignored. An empty list gives an empty map and an
                    // empty name Vector.
                    String column[] = sColumnList[i].split("\\=");
                    col.put(column[0], column[1]);
                    hname.add(column[0]);
                }
            }
            catch (Exception e) {}
        }
        catch (Exception r) {}
        Vector colw = new Vector();
        colw.add(col);
        colw.add(hname);
        return colw;
    }

    /**
     * Tracks the two checkboxes as "Y"/"N" flags, clears the FUT depth table and re-subscribes the
     * selected row's scrip.
     */
    public void itemStateChanged(ItemEvent itemevent) {
        Object obj = itemevent.getItemSelectable();
        // State 1 is ItemEvent.SELECTED and state 2 is ItemEvent.DESELECTED. An event from any
        // other source leaves fdy and vp unchanged but still clears and re-subscribes.
        if (itemevent.getStateChange() == 1) {
            if (obj == jcFDY) {
                fdy = "Y";
            }
            if (obj == jcVP) {
                vp = "Y";
            }

        }
        if (itemevent.getStateChange() == 2) {
            if (obj == jcFDY) {
                fdy = "N";
            }
            if (obj == jcVP) {
                vp = "N";
            }
        }
        // Blanks columns 0 to 3 of rows 0 to 4 before fresh data arrives. A failed setCell on one
        // row is ignored and does not stop the others.
        for (int q = 0; q < 5; q++) {
            if (q < 5) {
                try {
                    mbombpTableFUT.setCell(q, 0, "");
                    mbombpTableFUT.setCell(q, 1, "");
                    mbombpTableFUT.setCell(q, 2, "");
                    mbombpTableFUT.setCell(q, 3, "");
                }
                catch (Exception exception1) {}
            }
            else {
                try {
                    mbombpTableFUT.setCell(q - 7, 4, "");
                    mbombpTableFUT.setCell(q - 7, 5, "");
                    mbombpTableFUT.setCell(q - 7, 6, "");
                    mbombpTableFUT.setCell(q - 7, 7, "");
                }
                catch (Exception exception2) {}
            }
        }
        System.out.println("vp===" + vp);
        System.out.println("fdy===" + fdy);
        // oRevSelectRow maps a table row number, boxed as an Integer, to the key used in
        // oQuoteMap. If iSelectedRow has no entry, cscripinfo is null and the calls below throw.
        CScripInfo cscripinfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(
            new Integer(iSelectedRow)));
        if (fdy.equals("Y") && vp.equals("Y")) {
            // The old subscription, taken from the dialog's current scrip, is removed before the
            // new one is requested, so only one scrip feeds the depth table.
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

        else if (vp.equals("Y") && fdy.equals("N")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

        else if (fdy.equals("Y") && vp.equals("N")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

        else if (fdy.equals("N") && vp.equals("N")) {
            tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
            tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
        }

    }

    /**
     * Parses "red|green|blue" into a Color, e.g. "0|128|64" becomes (0,128,64). Components not
     * given stay at 255, so "0|128" becomes (0,128,255). Tokens after the third are skipped.
     */
    Color setColor(String cl) {
        int r = 0;
        int red = 255;
        int green = 255;
        int blue = 255;
        int i = 0;
        Color c;
        try {
            // Colour is given as "red|green|blue"
            StringTokenizer st = new StringTokenizer(cl, "|");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                switch (i) {
                    case 0:
                        r = new Integer(token).intValue();
                        red = r;
                        break;
                    case 1:
                        r = new Integer(token).intValue();
                        green = r;
                        break;
                    case 2:
                        r = new Integer(token).intValue();
                        blue = r;
                        break;
                    default:
                        break;
                }
                i++;
            }

        }
        catch (Exception e) {}
        // This runs outside the try. A component outside 0 to 255 makes the Color constructor
        // throw IllegalArgumentException to the caller.
        c = new Color(red, green, blue);
        return c;
    }

    /**
     * Uses the current field values, so MWServerIp, clntid, sPortfolio, host and port must be set
     * before this is called.
     */
    public HandleMessageThread CreateNewThread() {
        return new HandleMessageThread(this,
                                       MWServerIp,
                                       clntid,
                                       sPortfolio,
                                       host,
                                       port);

    }

    /**
     * "Y" or "N", set by the jcFDY checkbox.
     */
    String fdy = "N";
    /**
     * "Y" or "N", set by the jcVP checkbox.
     */
    String vp = "N";
    public HandleMessageThread tClientThread;
    Color cGridCol;
    MWTable table;
    String MWServerIp;
    public String clntid;
    String sPortfolio;
    Table mbombpTableFUT;
    public MboMbpFUTDlg dlgMBOMBPFUT;
    Font fTableHeader;
    public JComboBox lPortfolios;
    String host;
    int port;
    public Hashtable oMWWatch;
    public Hashtable oScripMap;
    public Hashtable oQuoteMap;
    public Hashtable oRevSelectRow;
    public Hashtable oColumns;
    JCheckBox jcGrid = new JCheckBox("Grid Lines");
    JCheckBox jcFDY;
    JCheckBox jcVP;
    boolean bBgColorOn = false;
    /**
     * Entries have the form "name=width". readColumnWidth reads at most these 24 slots and stops
     * at the first empty one.
     */
    String sColumnList[] = new String[24];

}
