import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener, TableListener {

    Vector oSetVector;

    public Color cSelectedRow;
    public Color cNSE;

    public String clntid;       // Client Id
    String sServletPath = "";

    JSObject win;

    public boolean bIsMboMbpShowing;
    static boolean controlFlag = false;

    //Table Variables
    MWTable table;
    Font fRowFont;
    int ColumnCount;
    public int iPrevRow;
    public int iSelectedRow;

    //Options ComboBox
    public JComboBox lPortfolios;
    public JComboBox lOptions;

    public Hashtable oScripMap;
    public Hashtable oColumns;

    //Options Variables
    String sLog;

    //For LAF
    public JButton jbCol;
    JMenuItem item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13;

    JCheckBox jcGrid = new JCheckBox("Grid Lines");
    JCheckBox jcLog = new JCheckBox("Log Popup");
    boolean bLog = false;
    boolean bLogPopup = true;        // log popup menu item.
    boolean bcolumn = false;
    public LogWindow log = null;

    test t;

    //Options Variables
    public Vector oExchanges = new Vector();
    public Vector oProducts = new Vector();
    public Vector oOrderType = new Vector();
    String[] sColumnList = new String[24];
    int rowHeight = 0;

    void setTableRowHeight() {
        table.iRowHeight = rowHeight;
        table.bRowHeight = true;
        table.repaint();
    }


    void setLog() {
        if (jcLog.isSelected()) {
            bLogPopup = true;
        } else {
            bLogPopup = false;
        }
    }


    void setGrid() {
        if (jcGrid.isSelected()) {
            table.setGridOn(true);
            table.setGridColor(jbCol.getBackground());
            table.repaint();
        } else {
            table.setGridOn(false);
            table.repaint();
        }
    }


    /**
     * The argument is not used. All rows are reset to cNSE first, and then only iSelectedRow is
     * highlighted and recorded as the previous row.
     */
    public void tableDefaultSelect(int iRow) {
        try {
            table.setRowBackground(-1, cNSE);
            table.setRowBackground(iSelectedRow, cSelectedRow);
            iPrevRow = iSelectedRow;
        } catch (Exception ex) {
        }
        ;
    }


    /**
     * Maps each header name to its current pixel width as a decimal string. Duplicate header names
     * keep only the last width.
     */
    public Hashtable getColumnAsHash() {
        Hashtable colmn = new Hashtable();
        try {

            String[] hName;
            int i;

            hName = table.getHeader();

            for (i = 0; i < hName.length; i++) {
                int temp = table.getColumnWidth(i);
                Integer in = new Integer(temp);
                String s = in.toString();
                colmn.put(hName[i], s);
            }

        } catch (Exception ex) {
            System.out.println(ex);
        }
        return colmn;
    }


    /**
     * Returns a two element Vector: [0] maps column name to width string, and [1] lists the column
     * names in order.
     */
    public Vector readColumns() {

        Hashtable col = new Hashtable();
        Vector colname = new Vector();
        String fileName = null;

        try {
            col = getColumnAsHash();

            String[] hName;
            int i;

            hName = table.getHeader();

            for (i = 0; i < hName.length; i++) {
                colname.add(hName[i]);
            }

        } catch (Exception ex) {
            {
                fileName = clntid + "columns.txt";
                URL url = null;
                String line = "";
                String columnname = "";
                String width = "";
                try {
                    url = new URL(this.getCodeBase(), fileName);
                } catch (Exception e) {
                    System.out.println("errorcol" + e);
                }

                try {
                    // If the URL could not be built, url is null here and the resulting exception
                    // is caught below, leaving both results empty.
                    InputStream in = url.openStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    while ((line = br.readLine()) != null) {
                        String[] column = line.split("=");
                        // Each line must be "name=width". A line without '=' throws, which stops
                        // reading the rest of the file.
                        col.put(column[0], column[1]);
                        colname.addElement(column[0]);
                    }

                } catch (Exception e) {
                    System.out.println("errorcolum" + e);
                }
            }
        }

        Vector finalcol = new Vector();
        finalcol.addElement(col);
        finalcol.addElement(colname);

        return finalcol;
    }


    /**
     * Any open column dialog is disposed and a new one is built with freshly read columns, so it
     * always shows the current widths.
     */
    void colAddRemButton_actionPerformed(ActionEvent e) {
        Object[] aobj = new Object[2];
        Vector col = new Vector();
        col = readColumns();

        if (!bcolumn) {
            t = new test(this, getCodeBase(), clntid, col, table);
            t.setSize(390, 330);
            bcolumn = true;
            t.show();
        } else {
            if (t.isShowing()) {
                t.dispose();
            }
            t = new test(this, getCodeBase(), clntid, col, table);
            t.setSize(390, 330);
            t.show();
        }
    }


    public void setOptions() {
        // Adding the options
        lOptions.addItem("Buy Order      (F1,+)");
        lOptions.addItem("Sell Order       (F2,-)");
        lOptions.addItem("AMBuyOrder  Ctrl+F1");
        lOptions.addItem("AMSellOrder  Ctrl+F2");
        lOptions.addItem("Order Book        F3");
        lOptions.addItem("Trade Book        F8");
        lOptions.addItem("Add Scrip           F4");
        lOptions.addItem("Del Scrip          DEL");
        lOptions.addItem("IDayGraph        F10");
        lOptions.addItem("Position             F12");
        lOptions.addItem("Holding               F9");
        lOptions.addItem("RMS Limits         F11");
        lOptions.addItem("RMSSubLimits  Ctrl+R");
        lOptions.addItem("SpreadOrdRep Ctrl+S");
    }


    void colorButton_actionPerformed(ActionEvent e) {
        shortcut_action();
    }


    void AllocateFunds() {
        try {
            Object[] oObj = new Object[1];
            oObj[0] = clntid;
            win.call("AllocateFund", oObj);
        } catch (JSException m) {
        }
    }


    //Logout button functionality

    void Logout_Performed(ActionEvent ae) {
        try {
            Object[] oObject = new Object[1];
            // destroy() runs before the page is told the session has expired, and any failure in
            // it is ignored so the page call still happens.
            try {
                destroy();
            } catch (Exception e) {
            }
            win.call("SessionExp", oObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    This function get the all Exchanges enabled from the
    Parameters passed to the applet.
    */

    void getExchangesEnabled() {
        try {
            // EXCHANGES is a '|' separated list, for example "NSE|BSE". If the parameter is absent
            // the tokenizer throws and the list stays empty.
            StringTokenizer sTokens = new StringTokenizer(getParameter("EXCHANGES"), "|");
            while (sTokens.hasMoreTokens()) {
                oExchanges.add(sTokens.nextToken());
            }
        } catch (Exception ex) {
        }
    }


    /*
    This function get the all Products enabled from the
    Parameters passed to the applet.
    */

    void getProductsEnabled() {
        try {
            StringTokenizer sTokens = new StringTokenizer(getParameter("PRODUCTS"), "|");
            while (sTokens.hasMoreTokens()) {
                oProducts.add(sTokens.nextToken());
            }
        } catch (Exception ex) {
        }
    }


    /*
    This function get the all OrderTypes  enabled from the
    Parameters passed to the applet.
    */

    void getOrderTypeEnabled() {
        try {
            StringTokenizer sTokens = new StringTokenizer(getParameter("ORDERTYPE"), "|");
            while (sTokens.hasMoreTokens()) {
                oOrderType.add(sTokens.nextToken());
            }
        } catch (Exception ex) {
            System.out.println("Exception in getOrderTypeEnabled:QuoteApplet:" + ex);
        }
    }


    /**
     * A new log window is built each time, so it shows sLog as it is now; any window still showing
     * is closed first.
     */
    public void log_actionPerformed(ActionEvent e) {
        if (!bLog) {
            log = new LogWindow(this, sLog);
            log.show();
            bLog = true;
        } else {
            if (log.isShowing()) {
                log.dispose();
            }
            log = new LogWindow(this, sLog);
            log.show();
        }
    }

//To Send the RowSettings


    private URLConnection getServletConnectionToSave() throws MalformedURLException, IOException {

        URLConnection con = null;
        try {
            URL ul = new URL(sServletPath);
            URL urlServlet = new URL(ul, "SaveRowSettingsIntermediet");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(e);
        }

        return con;

    }


    //Used by  method SaveGridSize(). get URL connection from which the servlet is called to Save the GridSettings


    private URLConnection getServletConnectionToSaveGridEtc() throws MalformedURLException, IOException {
        URLConnection con = null;
        try {
            URL ul = new URL(sServletPath);
            URL urlServlet = new URL(ul, "NESTSetMwSettings");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(e);
        }
        return con;
    }


    public void refreshPortfolio() {
        refreshMarketWatch();
    }


    // Opens a stream for a servlet reply, which carries only a String.
    private ObjectInputStream openReplyStream(InputStream instr) throws IOException {
        // Replies from the save servlets are read through this stream, which only resolves
        // java.lang.String. Any other class in the reply stream fails with InvalidClassException
        // before an object of that class is built.
        return new ObjectInputStream(instr) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in servlet reply");
                }
                return super.resolveClass(desc);
            }

            // Dynamic proxies are refused outright, because a proxy carries no class name that the
            // String check could test.
            protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy class in servlet reply");
            }
        };
    }


    private URLConnection getServletConnectionToDel() throws MalformedURLException, IOException {
        URLConnection con = null;
        try {
            URL ul = new URL(sServletPath);
            URL urlServlet = new URL(ul, "NESTDelScripApplet");
            con = urlServlet.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        } catch (Exception e) {
            System.out.println(e);
        }
        return con;
    }


    // To save the Grid Settings
    public void saveSetting() {
        // callRef and SessionCheck run before the grid settings are sent.
        callRef();
        SessionCheck();
        try {
            SaveGridSize();
        } catch (Exception e) {
            System.out.println("Error in saveSetting" + e);
            e.printStackTrace();
        }
    }


    void saveColumnWidth() {

        try {
            String[] hName;
            int i;
            hName = table.getHeader();
            String oFile = clntid + "columns.txt";

            Vector oToServlet = new Vector();
            Vector columnWidth = new Vector();
            // The file name and the widths are appended to oSetVector, which is sent elsewhere.
            // The widths vector alternates header name and width string, for example
            // ["LTP","60","Qty","45"].
            oSetVector.add(oFile);

            for (i = 0; i < hName.length; i++) {
                columnWidth.add(hName[i]);

                int temp = table.getColumnWidth(i);
                Integer in = new Integer(temp);

                String s = in.toString();
                columnWidth.add(s);
            }

            oSetVector.add(columnWidth);

        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    // Save the GridSettings: the row height, row font, grid color, grid on/off and cell background
    // flag are sent as one comma separated string to the servlet through stream.
    //Called by the methode saveSetting().

    void SaveGridSize() {
        int size = table.iRowHeight;
        String sGridColor = null;
        String sBGColor = null;
        String sIsGridOnOff = "0";
        String sBgcolor = "0";
        Vector vOutputToServlet = new Vector();
        String sOutputToServlet = null;
        String successOrFailure = null;

        if (table.isGridOn()) {
            sIsGridOnOff = "1";
        }
        if (table.cellBGColor) {
            sBgcolor = "1";
        }
        // The red, green and blue parts are joined with '|', for example "192|192|192", so the
        // colour stays a single comma separated field.
        sGridColor = String.valueOf(table.getGridColor().getRed()) + "|" + String.valueOf(table.getGridColor().getGreen()) + "|" + String.valueOf(table.getGridColor().getBlue());
        // The settings go out as one comma separated string in the order
        // rowHeight,fontName,fontStyle,fontSize,gridColor,gridOnOff,bgFlag. For example, height
        // 18, Dialog bold 12, grid red 0|0|255, grid on, no background gives
        // "18,Dialog,1,12,0|0|255,1,0". The colour uses '|' so it doesn't split on the comma.
        sOutputToServlet = Integer.toString(size) + "," + table.getFont("rowFont").getName() + "," + Integer.toString(table.getFont("rowFont").getStyle()) + "," + Integer.toString(table.getFont("rowFont").getSize()) + "," + sGridColor + "," + sIsGridOnOff + "," + sBgcolor;
        // The servlet receives a Vector of four elements: client id, the settings string, and two
        // nulls that keep the element count fixed.
        vOutputToServlet.add(clntid);
        vOutputToServlet.add(sOutputToServlet);
        vOutputToServlet.add(null);
        vOutputToServlet.add(null);

        try {
            URLConnection urlCon = getServletConnectionToSaveGridEtc();
            OutputStream outstream = urlCon.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);
            oos.writeObject(vOutputToServlet);
            oos.flush();
            oos.close();
            // The reply is read only after the request stream is closed, because the request body
            // must be complete before the servlet answers.
            InputStream instr = urlCon.getInputStream();
            ObjectInputStream inputFromServlet = openReplyStream(instr);
            successOrFailure = (String) inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
        }
        catch (Exception ex) {
            // Any failure in sending or reading the reply only prints the trace; the settings are
            // not retried.
            System.out.println(ex.getStackTrace());
        }
    }


    //  save the Column order
    void saveColumnOrder() {
        try {
            String[] sArr = table.getHeader();
            String oFileToWrite = clntid + "Column.txt";

            Vector oColumn = new Vector();

            for (int i = 0; i < sArr.length; i++) {
                oColumn.add(sArr[i]);
            }

            // The column order entry is a file name followed by a vector of header names in their
            // current display order.
            oSetVector.add(oFileToWrite);
            oSetVector.add(oColumn);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    void saveRowOrder() {
        String oResult = "";
        int iRowCount = table.getRowCount();
        Vector oRowSet = new Vector();
        try {
            oRowSet.add(clntid);
            oRowSet.add(lPortfolios.getSelectedItem());

            Vector oRows = new Vector();

            for (int iInd = 0; iInd < iRowCount; iInd++) {
                Vector oTemp = new Vector();

                // The TradeSymbol cell of each displayed row is the key into oScripMap. A missing
                // entry throws, which abandons the whole row list, and the request then goes out
                // without it.
                CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(table.getRowIndex(iInd), ((Integer) oColumns.get("TradeSymbol")).intValue()));

                oTemp.add(cScripinfo.oExchange);
                oTemp.add(cScripinfo.oScripNo);
                oTemp.add(cScripinfo.oScripName);

                // Each row is inserted at the front, so the vector sent holds the rows in reverse
                // display order.
                oRows.add(0, oTemp);
            }

            oRowSet.add(oRows);
        } catch (Exception ex) {
            System.out.println("Error at row saving");
        }

        // This send runs even if building oRowSet failed, so the servlet may get only the client
        // id and portfolio.
        try {
            URLConnection urlCon = getServletConnectionToSave();
            OutputStream outstream = urlCon.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);
            oos.writeObject(oRowSet);
            oos.flush();
            oos.close();
            InputStream instr = urlCon.getInputStream();
            ObjectInputStream inputFromServlet = openReplyStream(instr);
            oResult = (String) inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
        } catch (Exception ex) {
            System.out.println("exec-qa" + ex);
            // oResult is set on failure but nothing outside this method reads it.
            oResult = " Error  while  Saving                      " + ex;
        }
    }


    /**
     * Same as the column button but with a wider dialog; bcolumn only marks that a dialog has been
     * created once.
     */
    public void shortcut_action() {

        try {
            Vector col = new Vector();
            col = readColumns();

            if (bcolumn == false) {
                t = new test(this, getCodeBase(), clntid, col, table);
                t.setSize(460, 330);
                bcolumn = true;
                t.setVisible(true);

            } else {
                if (t.isShowing()) {
                    t.dispose();
                }

                t = new test(this, getCodeBase(), clntid, col, table);

                t.setSize(460, 330);
                t.setVisible(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // ActionAdapter for popup menu
    class ActionAdapter_popup implements MouseListener
    {
        public ActionAdapter_popup() {
        }

        public void mouseReleased(MouseEvent me) {
        }

        public void mouseClicked(MouseEvent me) {
        }

        public void mouseExited(MouseEvent me) {
        }

        public void mouseEntered(MouseEvent me) {
        }

        /**
         * Every press checks the session first. The Exchange cell of the selected row is read
         * before the source item is matched, so an invalid selection throws here.
         */
        public void mousePressed(MouseEvent event) {
            SessionCheck();
            System.out.println("mousePressed------------------->" + ((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));

            if (event.getButton() == MouseEvent.BUTTON1) {
                if ((JMenuItem) event.getSource() == item1) {
                    buyOrderWindow(true);
                }
                if ((JMenuItem) event.getSource() == item2) {
                    sellOrderWindow(true);
                }
                if ((JMenuItem) event.getSource() == item5) {
                    OrderBookWindow(((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));
                }
                if ((JMenuItem) event.getSource() == item6) {
                    tradeBookWindow(((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));
                }
                if ((JMenuItem) event.getSource() == item7) {
                    showGraph();
                }
                if ((JMenuItem) event.getSource() == item3) {
                    addScrip();
                }
                if ((JMenuItem) event.getSource() == item4) {
                    deleteScrip();
                }

                if ((JMenuItem) event.getSource() == item8) {
                    rmsReport();
                }
                if ((JMenuItem) event.getSource() == item9) {
                    positionReport((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()));
                }
                if ((JMenuItem) event.getSource() == item10) {
                    RMSholdingReport();
                }
                if ((JMenuItem) event.getSource() == item11) {
                    RMSSublimits();
                }
                if ((JMenuItem) event.getSource() == item12) {
                    PopMbaFrame();
                }
                if ((JMenuItem) event.getSource() == item13) {
                    PopMbaValueFrame();
                }
            }
        }
    }

    public void UpdateTable() {
        System.out.println("Coming in Update Table");
        System.out.println("in Update Table --->" + sColumnList.length);
        Vector oVecColumns = new Vector();
        String[] as;
        try {
            try {
                for (int i = 0; i < sColumnList.length; i++) {
                    try {
                        // Entries are "name=width", and only the name is kept. A null entry in the
                        // 24 slot array throws, and the loop stops at the first unfilled slot.
                        String column[] = sColumnList[i].split("\\=");
                        oVecColumns.add(column[0]);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            as = new String[oVecColumns.size()];

            for (int iInd = 0; iInd < oVecColumns.size(); iInd++) {
                as[iInd] = (String) oVecColumns.get(iInd);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            as = new String[sMasterColumnList.length];
            as = sMasterColumnList;
        }
        ColumnCount = as.length;
        try {
            table.setHeader(as);
            SetTableLookAndFeel();
        } catch (Exception e) {
        }
    }

    public Table PopulateTable() {
        System.out.println("Coming in Populate Table");
        System.out.println("The Size of the Columnlist-->" + sColumnList.length);
        Vector oVecColumns = new Vector();
        String[] as;
        try {

            for (int i = 0; i < sColumnList.length; i++) {

                try {
                    // Unlike UpdateTable, a null slot here is skipped and the loop goes on, so
                    // names after a gap are still used.
                    String column[] = sColumnList[i].split("\\=");
                    oVecColumns.add(column[0]);

                } catch (Exception ex) {
                    System.out.println("Initialized to 24 but Removed some" + ex.toString());
                }
            }
            as = new String[oVecColumns.size()];

            for (int iInd = 0; iInd < oVecColumns.size(); iInd++) {
                as[iInd] = (String) oVecColumns.get(iInd);
            }
        } catch (Exception e) {
            System.out.println(e.toString() + " Column file not found ");
            as = new String[sMasterColumnList.length];
            as = sMasterColumnList;
        }
        ColumnCount = as.length;
        // The table is built with the number of parsed column names, which must match the header
        // set just after.
        table = new MWTable(ColumnCount, this);
        table.addTableListener(this);
        table.setFont("rowFont", fRowFont);
        table.setBackground(new Color(214, 214, 206));
        table.setSelectionMode(1);
        table.setSelectionBackground(cSelectedRow);
        table.setSelectionForeground(Color.blue);
        // TABLEHEIGHT must be an integer parameter. The table takes 100 pixels less than it, and
        // is 6 pixels narrower than the applet.
        table.setPreferredSize(getSize().width - 6, new Integer(getParameter("TABLEHEIGHT")).intValue() - 100);
        try {
            table.setHeader(as);
            SetTableLookAndFeel();
        } catch (Exception e) {
        }

        return table;
    }


    public void PopMboMbpFrame() {
        if (!bIsMboMbpShowing) {
            //if exch == FUT then swap
            CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, ((Integer) oColumns.get("TradeSymbol")).intValue()));
            // FUTIRT and FUTIRD symbols, in any letter case, open the FUT variant of the depth
            // frame.
            if ((cScripinfo.oSymbol != null) && ((cScripinfo.oSymbol.equalsIgnoreCase("FUTIRT")) || (cScripinfo.oSymbol.equalsIgnoreCase("FUTIRD")))) {
                PopExchangeMboMbpFrameFUT(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            } else {
                PopExchangeMboMbpFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            }
        }
    }

    /**
     * Stores the flag in the static controlFlag, shared by all instances, before opening the
     * frame; nothing opens if one is already showing.
     */
    public void PopMboMbpFrame(boolean control) {
        controlFlag = control;
        if (!bIsMboMbpShowing) {
            //if exch == FUT then swap
            CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, ((Integer) oColumns.get("TradeSymbol")).intValue()));
            if ((cScripinfo.oSymbol != null) && ((cScripinfo.oSymbol.equalsIgnoreCase("FUTIRT")) || (cScripinfo.oSymbol.equalsIgnoreCase("FUTIRD")))) {
                PopExchangeMboMbpFrameFUT(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            } else {
                PopExchangeMboMbpFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
            }
        }
    }

}
