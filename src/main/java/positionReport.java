/*
 * Builds a position-book window that asks a servlet for a client's positions, shows them in an
 * 18-column table and shows buy, sell and net totals beneath it. The constructor lays out the
 * frame, fills the exchange and product combos, highlights row 0 and then fetches the report;
 * getPositionReport stores the reply in oReport and passes it through displayPosition to
 * displayReport. The exchange and product combos then filter the cached oReport locally and
 * recompute the totals, while the category combo resets both of them and fetches again. The
 * listeners share the flags bFilter1, bFilter2 and bActionFilter, which stop combo changes made by
 * code or by held arrow keys from starting a filter. The row highlight is tracked in iSelectedRow
 * and iPrevRow across clicks, default selection and arrow navigation.
 */
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//-----------------------------------------------------------------------------
public class positionReport extends JFrame implements TableListener
{
    JPanel mainPanel = new JPanel(); // total panel
    JPanel lastPanel = new JPanel();
    JPanel lowerPanel = new JPanel();
    JPanel infoPanel = new JPanel();
    JPanel jPBuyPanel = new JPanel();
    JPanel jPSellPanel = new JPanel();
    JPanel jPNetPanel = new JPanel();
    JPanel jPExch = new JPanel();
    JPanel jPScrips = new JPanel();
    JPanel jPPcode = new JPanel();
    /**
     * Created in jbInit with iColumnNo columns and this frame as owner; every display, filter and
     * highlight method goes through it, so it must exist before any of them runs.
     */
    MWTable positionTable;
    JButton jbClose = new JButton(" CLOSE ");
    JComboBox jcExchange = new JComboBox();
    JComboBox jcPCode = new JComboBox();
    JComboBox jcScrips = new JComboBox();
    /**
     * Supplies the servlet path, the product and exchange lists, the table colours and the session
     * check; every fetch and every repaint reads from it.
     */
    QuoteApplet oQapplet;
    /**
     * sClient is sent with each request; sExch holds the trimmed exchange choice that
     * FilterOnPcode also reads, and starts as "ALL" to match the combo's first item.
     */
    String sClient, sExch;
    /**
     * Must equal the length of sTableHeader and the 18 fields of each reply row, because the
     * look-and-feel loops index the header by it.
     */
    int iColumnNo = 18;
    JLabel buy = new JLabel("Total Buy Value = ");
    JLabel sell = new JLabel("Total Sell Value = ");
    JLabel net = new JLabel("Net Value = ");
    JLabel jlExch = new JLabel("Exchange");
    JLabel jlScrips = new JLabel("Category");
    JLabel jlPCode = new JLabel("PCode");
    /**
     * Trimmed product choice from the most recent FilterOnPcode run.
     */
    String sPcode;
    /**
     * The blank text gives the total labels a starting width before any report arrives.
     */
    JLabel buyValue = new JLabel("                   ");
    JLabel sellValue = new JLabel("                   ");
    JLabel netValue = new JLabel("                    ");
    /**
     * bFilter1 blocks the exchange listener and bFilter2 the product listener while code itself
     * changes the combos, so a setSelectedIndex call does not start a nested filter.
     */
    boolean bFilter1 = false, bFilter2 = false;
    /**
     * Set while an arrow key is down in a combo, so the item it moves to does not trigger a
     * filter; releasing the key clears it, and Enter applies the choice.
     */
    boolean bActionFilter = false;
    /**
     * Totals are shown with four decimals, so 1234.5 becomes 1234.5000; the filter methods clear
     * the labels with Double.toString, so a filter that matches nothing leaves "0.0" instead.
     */
    NumberFormat formatter = new DecimalFormat("#0.0000");
    int iSelectedRow = 0;
    /**
     * iPrevRow is the row whose colour is restored when the highlight moves; at -1 it makes arrow
     * navigation return at once, until tableDefaultSelect sets it to 0.
     */
    int iPrevRow = -1;
    /**
     * Last reply from the servlet: element 0 is either the string "NO_DATA" or a header entry,
     * then one 18-field Vector per position, and the final three entries are buy, sell and net
     * totals as strings; the filters index into this layout. A failed request leaves "NO_DATA".
     */
    Vector oReport = null;
    /**
     * The servlet supplies these totals for a fresh report; the filters instead rebuild buy and
     * sell from fields 5 and 8 and take net as sell minus buy.
     */
    double dBuyAmount = 0.0;
    double dSellAmount = 0.0;
    double dNetAmount = 0.0;

    /**
     * Titles are in reply-field order, and each trailing number is the field index. getColumnPos
     * looks a title up by name and the widths are chosen by name, so renaming a title here changes
     * both.
     */
    String[] sTableHeader =
      {
      "Symbol",  //0
      "Series",  //1
      "Exchange", //2
      "BuyQty",   //3
      "Avg.BuyPrice",  //4
      "BuyAmt",   //5
      "SellQty",  //6
      "Avg.SellPrice",  //7
      "SellAmt",   //8
      "PCode",   //9
      "Instrmnt", //10
      "ExpDate",   //11
      "Option", //12
      "StrikePrc", //13
      "NetQty",  //14
      "NetAmt", //15
      "M2M",   //16
      "BEP"   //17
      };

    //--------------------------------------------------------------------------
    public positionReport(QuoteApplet oQa, String clientId, String sExchng)
    {
        oQapplet = oQa;
        sExch = "ALL";
        sClient = clientId;
        // Layout, combo filling and the first servlet fetch all happen in this call, so the frame
        // is filled before the constructor returns.
        position_Report();

    }

    private void position_Report()
    {
        try
        {
            // A failure inside jbInit is only logged; the window is still sized and placed, even
            // if it is only partly built.
            jbInit();
        }
        catch (Exception e)
        {
            System.out.println("Exception in JBINIT" + e.toString());
        }
        // Clamps the frame to the screen and places it a third of the free space from the
        // top-left; for example, a 1280x1024 screen with the 820x400 frame gives a location of
        // (153, 208).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
    }

    public void jbInit() throws Exception
    {
        addWindowListener(new WindowCloseListener(this));
        setTitle("Position Book");
        setState(Frame.NORMAL);
        // This fixed size is what position_Report clamps and places after jbInit returns.
        setSize(new Dimension(820, 400));
        // The table takes the column count and this frame when it is built, and it must exist
        // before the layout code below adds it.
        positionTable = new MWTable(iColumnNo, this);
        BorderLayout bl = new BorderLayout();
        getContentPane().add(mainPanel);
        mainPanel.setLayout(bl);
        mainPanel.setPreferredSize(new Dimension(820, 400));
        // for Main Panel
        lastPanel.setPreferredSize(new Dimension(810, 90));
        positionTable.setSize(new Dimension(810, 300));
        infoPanel.setPreferredSize(new Dimension(810, 40));
        lowerPanel.setPreferredSize(new Dimension(810, 40));

        //for infoPanel
        jPBuyPanel.setPreferredSize(new Dimension(245, 30));
        jPSellPanel.setPreferredSize(new Dimension(245, 30));
        jPNetPanel.setPreferredSize(new Dimension(245, 30));
        jPExch.setPreferredSize(new Dimension(195, 30));
        jPScrips.setPreferredSize(new Dimension(195, 30));
        jPPcode.setPreferredSize(new Dimension(195, 30));

        jPBuyPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
        jPSellPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
        jPNetPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));

        // One centred flow layout with a 5-pixel vertical gap is shared by infoPanel and
        // lowerPanel.
        FlowLayout flow2 = new FlowLayout(FlowLayout.CENTER);
        flow2.setVgap(5);

        // The table fills the centre, and lastPanel stacks the filter controls above the totals
        // beneath it.
        mainPanel.add(positionTable, BorderLayout.CENTER);
        mainPanel.add(lastPanel, BorderLayout.SOUTH);
        lastPanel.setLayout(new BorderLayout());
        lastPanel.add(lowerPanel, BorderLayout.CENTER);
        lastPanel.add(infoPanel, BorderLayout.SOUTH);
        infoPanel.setLayout(flow2);

        buy.setForeground(Color.BLUE);
        buyValue.setForeground(Color.BLUE);
        sell.setForeground(Color.RED);
        sellValue.setForeground(Color.RED);
        net.setForeground(Color.BLACK);
        netValue.setForeground(Color.BLACK);

        jPBuyPanel.add(buy);
        jPBuyPanel.add(buyValue);
        jPSellPanel.add(sell);
        jPSellPanel.add(sellValue);
        jPNetPanel.add(net);
        jPNetPanel.add(netValue);
        // Spacer labels separate the three bordered total boxes.
        infoPanel.add(new JLabel("    "));
        infoPanel.add(jPBuyPanel);
        infoPanel.add(new JLabel("    "));
        infoPanel.add(jPSellPanel);
        infoPanel.add(new JLabel("    "));
        infoPanel.add(jPNetPanel);
        infoPanel.add(new JLabel("    "));

        jlExch.setPreferredSize(new Dimension(60, 25));
        jcExchange.setPreferredSize(new Dimension(65, 25));
        jlScrips.setPreferredSize(new Dimension(55, 25));
        jcScrips.setPreferredSize(new Dimension(90, 25));
        jlPCode.setPreferredSize(new Dimension(48, 25));
        jcPCode.setPreferredSize(new Dimension(57, 25));
        jbClose.setPreferredSize(new Dimension(80, 25));

        lowerPanel.setLayout(flow2);
        jPExch.add(jlExch);
        jPExch.add(jcExchange);
        jPScrips.add(jlScrips);
        jPScrips.add(jcScrips);
        jPPcode.add(jlPCode);
        jPPcode.add(jcPCode);
        lowerPanel.add(jPExch);
        lowerPanel.add(new JLabel("    "));

        lowerPanel.add(jPScrips);
        lowerPanel.add(new JLabel("    "));
        lowerPanel.add(jPPcode);
        lowerPanel.add(new JLabel("    "));
        lowerPanel.add(jbClose);
        positionTable.setForeground(Color.BLACK);
        positionTable.setBackground(new Color(204, 206, 157));
        positionTable.addTableListener(this);
        // The fixed frame size matches the preferred sizes set above.
        this.setResizable(false);
        lowerPanel.setLayout(flow2);
        // Headers, widths and grid are set here, before any rows arrive, because displayReport
        // maps fields to columns through this header.
        SetorderTableLookAndFeel(positionTable);
        // The combos are filled and set to their first item before any listener is attached below,
        // so these selections start no filter and no fetch.
        this.addExchanges();
        jcExchange.setSelectedIndex(0);
        this.addProducts();
        jcPCode.setSelectedIndex(0);

        // The category choice is sent as the third request field, and changing it fetches the
        // report again.
        jcScrips.addItem("DAY-WISE");
        jcScrips.addItem("NET-WISE");
        jcScrips.setSelectedIndex(0);

        //--------------------------action_listener--------------------------
        jcExchange.addActionListener(new Actionlistener(this, "Exchange"));
        jcPCode.addActionListener(new Actionlistener(this, "PCode"));
        jcScrips.addActionListener(new Actionlistener(this, "NDWise"));
        //--------------------------key_listener-----------------------------
        jcExchange.addKeyListener(new cancel_key_Performed(this, "Exchange"));
        jcPCode.addKeyListener(new cancel_key_Performed(this, "PCode"));
        jcScrips.addKeyListener(new cancel_key_Performed(this, "NDWise"));
        jbClose.addKeyListener(new cancel_key_Performed(this));

        jbClose.addActionListener(new cancel_actionAdapter(this));

        // Highlights row 0 and sets iPrevRow to 0, which enables arrow navigation; the first fetch
        // then runs with every combo on its first item.
        this.tableDefaultSelect();
        this.getPositionReport();
    }

    void getPositionReport()
    {
        // Runs before each request, both on first load and on every category change.
        oQapplet.callRef();
        oQapplet.SessionCheck();
        OutputStream outstream = null;
        InputStream instr = null;
        try
        {
            Vector oSend = new Vector();
            URLConnection connection = null;
            connection = getServletConnection(); // To initiate a new connnection to the servlet
            outstream = connection.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);

            // The request is a Vector of four strings in this order: exchange, client id, category
            // and product code. Exchange and product are reset to their first item before each
            // fetch, so filtering on them is done locally on the reply.
            oSend.add((String) jcExchange.getSelectedItem());
            oSend.add(sClient);
            oSend.add((String) jcScrips.getSelectedItem());
            oSend.add((String) jcPCode.getSelectedItem());
            oos.writeObject(oSend);
            oos.flush();
            // The whole request is written and closed before getInputStream is called to read the
            // reply.
            oos.close();

            instr = connection.getInputStream();
            ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
            // Only Vector, String and Object may be deserialized from the reply; any other class
            // makes readObject fail, as a failed request does.
            inputFromServlet.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.Vector;java.lang.String;java.lang.Object;!*"));
            // A reply that is not a Vector fails the cast and goes to the catch, the same way a
            // network error does.
            oReport = (Vector) inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
        }
        catch (Exception e)
        {
            System.out.println("Exception in getPositionReport---- PositionReport >>>>" + e.toString());
            // A failed request shows as no data, not as the previous report.
            oReport = new Vector();
            oReport.add("NO_DATA");
        }
        finally
        {
            try
            {
                if (outstream != null)
                    outstream.close();
                if (instr != null)
                    instr.close();
            }
            catch (IOException e)
            {}
        }
        // Runs after both success and failure, so the window shows either the new report or the
        // no-data state.
        this.displayPosition(oReport);

    }

    //--------------------------------------------------------------------------
    void displayPosition(Vector oPositionRep)
    {
        Vector oRep = null;
        try
        {
            // Element 0 decides the mode. An empty reply or a non-String first entry throws, and
            // the outer catch only logs it, leaving the table and labels unchanged.
            if (((String) oPositionRep.get(0)).equals("NO_DATA"))
            {
                // No data resets the totals but not the table rows; both callers shown start from
                // an empty table.
                setTitle("     Position Book" + "        - NO DATA");
                dBuyAmount = 0.0;
                dSellAmount = 0.0;
                dNetAmount = 0.0;
                buyValue.setText(formatter.format(dBuyAmount));
                sellValue.setText(formatter.format(dSellAmount));
                netValue.setText(formatter.format(dNetAmount));

            }
            else
            {
                setTitle("Position Book");
                oRep = new Vector();
                try
                {
                    // last three entries hold the buy, sell and net totals
                    for (int iInd = 1; iInd < oPositionRep.size() - 3; iInd++)
                    {
                        oRep.add((Vector) oPositionRep.get(iInd));
                    }
                    // If a total does not parse, displayReport is skipped, so no rows are drawn
                    // and the labels keep their old text.
                    dBuyAmount = Double.parseDouble((String) oPositionRep.get(oPositionRep.size() - 3));
                    dSellAmount = Double.parseDouble((String) oPositionRep.get(oPositionRep.size() - 2));
                    dNetAmount = Double.parseDouble((String) oPositionRep.get(oPositionRep.size() - 1));
                    this.displayReport(oRep); //display on panel

                }

                catch (Exception ex)
                {
                    System.out.println("Exception in DisplayPosition ----->1" + ex.toString());
                }
            }
        }

        catch (Exception ex)
        {
            System.out.println("Exception in DisplayPosition----->2" + ex.toString());
        }

    }

    /**
     * Opens a connection to NESTPositionIntermediet relative to the applet's servlet path; on
     * failure it logs and throws.
     */
    private URLConnection getServletConnection() throws MalformedURLException, IOException
    {
        URLConnection con = null;
        try
        {
            URL ul = new URL(oQapplet.sServletPath);

            System.out.println("ServletPath--->" + ul);
            // The name is resolved relative to the servlet path URL: if the path ends with a
            // slash, the name is appended; otherwise it replaces the last path segment.
            URL urlServlet = new URL(ul, "NESTPositionIntermediet");
            con = urlServlet.openConnection(); // new servlet connection
            // Both directions are enabled and caching is off, so each call sends a fresh
            // serialized request and reads a fresh reply.
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        }
        catch (Exception e)
        {
            System.out.println(e);
            e.printStackTrace();
            throw e;
        }
        return con;
    }

    //-------------------------------------------------------------------
    public void tableDefaultSelect()
    {

        try
        {

            iSelectedRow = 0;
            // If restoring the old row throws, the catch skips the remaining steps, so iPrevRow
            // keeps its value and no row is greyed.
            positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
            iPrevRow = iSelectedRow;
            positionTable.setRowBackground(iSelectedRow, Color.GRAY);

        }
        catch (Exception exception)
        {
            System.out.println("Exception in tableDefaultSelect---- PositionReport >>>>" + exception.toString());
        }

    }

    //---------------------------------------------------------------------------------

    public void addProducts()
    {
        try
        {
            Enumeration enu = oQapplet.oProducts.elements();
            // "ALL" is added first so that index 0 means no product filter; products follow in the
            // applet's order, and a non-String element stops the fill with only a log line.
            jcPCode.addItem("ALL");
            while (enu.hasMoreElements())
            {
                String sPr = (String) enu.nextElement();
                jcPCode.addItem(sPr);
            }
        }
        catch (Exception ex)
        {
            System.out.println("Exception in Add Exchanges ---- PositionReport >>>>" + ex.toString());
        }
    }

    //---------------------------------------------------------------------------------

    public void addExchanges()
    {
        try
        {
            Enumeration enu = oQapplet.oExchanges.elements();
            // "ALL" goes first so that index 0 means every exchange, which FilterOnExchange and
            // FilterOnPcode test by name.
            jcExchange.addItem("ALL");
            while (enu.hasMoreElements())
            {
                String sEx = (String) enu.nextElement();
                jcExchange.addItem(sEx);
            }
        }
        catch (Exception ex)
        {
            System.out.println("Exception in Add Exchanges ----- PositionReport >>>>" + ex.toString());
        }
    }

    //---------------------------------------------------------------------------------
    public void SetorderTableLookAndFeel(Table table1)
    {
        try
        {
            // A failure here is ignored, yet getColumnPos later reads this header to place every
            // field.
            table1.setHeader(sTableHeader);
        }
        catch (Exception e)
        {}

        table1.setEnabled(true);
        table1.setColumnStretchOn(false);

        // Alignment is set on positionTable rather than on the parameter; in the call from jbInit
        // the two are the same table.
        for (int i = 0; i < iColumnNo; i++)
        {
            positionTable.setColumnAlignment(i, 0);
            table1.setHeaderBackground(i, new Color(204, 206, 157));
        }

        // Widths follow the header title, not its position, so reordering sTableHeader keeps each
        // title's width. The widths listed total 1185 pixels against the 810-pixel table.
        for (int i = 0; i < iColumnNo; i++)
        {
            if (sTableHeader[i].equals("Symbol"))
            {
                table1.setColumnWidth(i, 100);
            }
            else if (sTableHeader[i].equals("Series"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("Exchange"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("BuyQty"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("Avg.BuyPrice"))
            {
                table1.setColumnWidth(i, 75);
            }
            else if (sTableHeader[i].equals("BuyAmt"))
            {
                table1.setColumnWidth(i, 75);
            }
            else if (sTableHeader[i].equals("SellQty"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("Avg.SellPrice"))
            {
                table1.setColumnWidth(i, 75);
            }
            else if (sTableHeader[i].equals("SellAmt"))
            {
                table1.setColumnWidth(i, 75);
            }
            else if (sTableHeader[i].equals("PCode"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("M2M"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("BEP"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("Instrmnt"))
            {
                table1.setColumnWidth(i, 65);
            }
            else if (sTableHeader[i].equals("ExpDate"))
            {
                table1.setColumnWidth(i, 90);
            }
            else if (sTableHeader[i].equals("Option"))
            {
                table1.setColumnWidth(i, 40);
            }
            else if (sTableHeader[i].equals("StrikePrc"))
            {
                table1.setColumnWidth(i, 60);
            }
            else if (sTableHeader[i].equals("NetQty"))
            {
                table1.setColumnWidth(i, 50);
            }
            else if (sTableHeader[i].equals("NetAmt"))
            {
                table1.setColumnWidth(i, 60);
            }
        }

        table1.setGridOn(true);
        table1.setGridColor(Color.GREEN);
        table1.setHeaderOn(true);

    }

    //---------------------------------------------------------------------------------
    public void headerDropped(TableEvent tableevent, int x, int y)
    {
    }

    //---------------------------------------------------------------------------------
    public void tableClicked(TableEvent tableevent)
    {
    }

    //---------------------------------------------------------------------------------
    public void tableSelection(TableEvent tableevent)
    {
        // A right-click and a normal selection move the grey highlight the same way: restore the
        // colour of iPrevRow, then grey the row from the event.
        if (tableevent.getType() == TableEvent.RIGHT_CLICK)
        {
            try
            {
                iSelectedRow = tableevent.getRowIndex();
                positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
                iPrevRow = iSelectedRow;
                positionTable.setRowBackground(iSelectedRow, Color.GRAY);
            }
            catch (Exception exception)
            {
                System.out.println("Exception in tableSelection ----PostionReport >>> 1" + exception.toString());
            }

        }
        // Checked separately from right-click; an event of any other type changes nothing.
        if (tableevent.getType() == TableEvent.SELECTED)
        {
            try
            {
                iSelectedRow = tableevent.getRowIndex();
                positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
                iPrevRow = iSelectedRow;
                positionTable.setRowBackground(iSelectedRow, Color.GRAY);
            }
            catch (Exception exception)
            {
                System.out.println("Exception in tableSelection ----PostionReport >>> 2" + exception.toString());
            }
        }
    }

    //---------------------------------------------------------------------------------
    public void navigation(KeyEvent keyevent)
    {
        // Works in display positions and converts back to row indices, because getRowPosition and
        // getRowIndex treat the two as separate.
        if (keyevent.getKeyCode() == KeyEvent.VK_UP)
        {
            try
            {
                // Returns when there is no highlight yet, that is before tableDefaultSelect has
                // set iPrevRow.
                if (iPrevRow == -1)
                {
                    return;
                }

                int iPosition = positionTable.getRowPosition(iPrevRow);
                // At the top position the selection stays where it is; the same row is still
                // repainted below.
                if (iPosition == 0)
                {
                    iSelectedRow += 0;
                }
                else
                {
                    iSelectedRow = positionTable.getRowIndex(iPosition - 1);
                }

                positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);

                iPrevRow = iSelectedRow;
                // The keyboard highlight is cyan, while clicks and the default selection use grey.
                positionTable.setRowBackground(iSelectedRow, new Color(81, 255, 255));

            }
            catch (Exception ex)
            {
                System.out.println("Exception in Navigation ----PostionReport >>> 1" + ex.toString());
            }
        }
        else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN)
        {
            try
            {
                if (iPrevRow == -1)
                {
                    return;
                }

                int iRowcnt = positionTable.getRowCount();
                int iPosition = positionTable.getRowPosition(iPrevRow);

                // The last position is rowCount-1; for example, with 5 rows the selection stays
                // put from position 4 and moves from position 3 to the row at position 4.
                if (iPosition == iRowcnt - 1)
                {
                    iSelectedRow += 0;
                }
                else
                {
                    iSelectedRow = positionTable.getRowIndex(iPosition + 1);
                }

                positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);

                iPrevRow = iSelectedRow;
                positionTable.setRowBackground(iSelectedRow, new Color(81, 255, 255));

            }
            catch (Exception ex)
            {
                System.out.println("Exception in tableSelection ----PostionReport >>> 1" + ex.toString());
            }
        }
    }

    //---------------------------------------------------------------------------------
    void displayReport(Vector oRept)
    {
        // Rows are written at indices 0 to n-1 in list order. A row shorter than 18 fields throws
        // out of this method, which skips the remaining rows and the total labels.
        for (int iInd = 0; iInd < oRept.size(); iInd++)
        {
            String[] asCells = new String[iColumnNo];
            Vector oRes = (Vector) oRept.get(iInd);
            // Each field k goes to the column titled sTableHeader[k]; getColumnPos returns 0 for
            // an unknown title, which would put that field in the first column.
            asCells[this.getColumnPos(sTableHeader[0])] = (String) oRes.get(0);
            asCells[this.getColumnPos(sTableHeader[1])] = (String) oRes.get(1);
            asCells[this.getColumnPos(sTableHeader[2])] = (String) oRes.get(2);
            asCells[this.getColumnPos(sTableHeader[3])] = (String) oRes.get(3);
            asCells[this.getColumnPos(sTableHeader[4])] = (String) oRes.get(4);
            asCells[this.getColumnPos(sTableHeader[5])] = (String) oRes.get(5);
            asCells[this.getColumnPos(sTableHeader[6])] = (String) oRes.get(6);
            asCells[this.getColumnPos(sTableHeader[7])] = (String) oRes.get(7);
            asCells[this.getColumnPos(sTableHeader[8])] = (String) oRes.get(8);
            asCells[this.getColumnPos(sTableHeader[9])] = (String) oRes.get(9);
            asCells[this.getColumnPos(sTableHeader[10])] = (String) oRes.get(10);
            asCells[this.getColumnPos(sTableHeader[11])] = (String) oRes.get(11);
            asCells[this.getColumnPos(sTableHeader[12])] = (String) oRes.get(12);
            asCells[this.getColumnPos(sTableHeader[13])] = (String) oRes.get(13);
            asCells[this.getColumnPos(sTableHeader[14])] = (String) oRes.get(14);
            asCells[this.getColumnPos(sTableHeader[15])] = (String) oRes.get(15);
            asCells[this.getColumnPos(sTableHeader[16])] = (String) oRes.get(16);
            asCells[this.getColumnPos(sTableHeader[17])] = (String) oRes.get(17);

            // Each row is given the applet's colours and a bold 12-point font, which also
            // overwrites any highlight on that index.
            positionTable.setRow(iInd, asCells);
            positionTable.setRowBackground(iInd, oQapplet.cWinTableBack);
            positionTable.setRowForeground(iInd, oQapplet.cWinTableFore);
            positionTable.setRowFont(iInd, new Font("font22", Font.BOLD, 12));

        }
        // The labels show whatever totals the caller set beforehand: the servlet totals from
        // displayPosition, or the sums the filters recompute.
        sellValue.setText(formatter.format(dSellAmount));
        buyValue.setText(formatter.format(dBuyAmount));
        netValue.setText(formatter.format(dNetAmount));
    }

    //-----------------------------------------------------------------------------------------------
    //get column position by Header
    int getColumnPos(String sColHeader)
    {
        // Both sides are trimmed so padded titles still match; the first match wins, and 0 is
        // returned when nothing matches.
        sColHeader = sColHeader.trim();
        int iCount = positionTable.getHeader().length;
        String[] asHeader = positionTable.getHeader();
        for (int iInd = 0; iInd < iCount; iInd++)
        {
            if (asHeader[iInd].trim().equals(sColHeader))
                return iInd;
        }
        return 0;
    }
    //======================================================================

    class Actionlistener implements ActionListener
    {
        positionReport pRep;
        String sFilterKey;

        Actionlistener(positionReport pr, String sFilter)
        {
            pRep = pr;
            sFilterKey = sFilter;
        }

        /**
         * Fires for changes made by the user and by code alike; the flags decide whether a change
         * leads to filtering.
         */
        public void actionPerformed(ActionEvent e)
        {

            if (sFilterKey.equals("Exchange"))
            {
                // sExch is updated even when filtering is blocked, so FilterOnPcode sees the
                // exchange currently shown.
                sExch = jcExchange.getSelectedItem().toString().trim();
                if (!bFilter1 && !bActionFilter)
                {

                    FilterOnExchange();
                }
            }
            else if (sFilterKey.equals("PCode"))
            {
                // Blocked by bFilter2 during a category refetch and by bActionFilter while an
                // arrow key is held.
                if (!bFilter2 && !bActionFilter)
                {
                    FilterOnPcode();
                }
            }

            else if (sFilterKey.equals("NDWise"))
            {
                if (!bActionFilter)
                {
                    // Both flags go up before the other two combos are reset, so their listeners
                    // skip filtering; the new reply then replaces oReport and the flags come down.
                    bFilter1 = true;
                    bFilter2 = true;
                    jcExchange.setSelectedIndex(0);
                    jcPCode.setSelectedIndex(0);
                    // displayReport overwrites rows by index, so without this clear a shorter
                    // report would leave old rows after its end.
                    positionTable.removeAll();
                    getPositionReport();
                    bFilter1 = false;
                    bFilter2 = false;
                }
            }

        }

        /**
         * Building this object iconifies and then disposes the report frame.
         */
        class Dispose
        {
            positionReport adaptee;

            Dispose(positionReport ada)
            {
                adaptee = ada;
                adaptee.setState(Frame.ICONIFIED);
                adaptee.dispose();
            }
        }
    }

    //-----------------------------------------------------------------------------
    void FilterOnPcode()
    {

        // Filters the cached oReport by the remembered exchange and the selected product, and
        // rebuilds buy and sell from fields 5 and 8.
        sPcode = jcPCode.getSelectedItem().toString().trim();

        dBuyAmount = 0.0;
        dSellAmount = 0.0;
        dNetAmount = 0.0;
        // The table and labels are cleared first, so a filter that matches nothing shows an empty
        // table with totals of 0.0.
        positionTable.removeAll();
        buyValue.setText(Double.toString(dBuyAmount));
        sellValue.setText(Double.toString(dSellAmount));
        netValue.setText(Double.toString(dNetAmount));
        Vector oFilterPcode = new Vector();
        // A no-data report stays empty. With data, the four branches cover each case of exchange
        // and product being ALL or a specific value.
        if (!((String) oReport.get(0)).equals("NO_DATA"))
        {
            if (sExch.equals("ALL"))
            {
                if (sPcode.equals("ALL"))
                {
                    for (int iIndex = 1; iIndex < oReport.size() - 3; iIndex++)
                    {
                        Vector oFilt1 = (Vector) oReport.get(iIndex);

                        oFilterPcode.add(oFilt1);
                        // Fields are trimmed before parsing; a non-numeric amount throws out of
                        // the method after the table has already been cleared.
                        dSellAmount += Double.parseDouble(oFilt1.get(8).toString().trim());
                        dBuyAmount += Double.parseDouble(oFilt1.get(5).toString().trim());
                    }
                }
                else
                {
                    for (int iIndex = 1; iIndex < oReport.size() - 3; iIndex++)
                    {
                        Vector oFilt1 = (Vector) oReport.get(iIndex);
                        // Product is compared with field 9 exactly as sent; only the combo value
                        // is trimmed.
                        if (oFilt1.get(9).equals(sPcode))
                        {
                            oFilterPcode.add(oFilt1);
                            dSellAmount += Double.parseDouble(oFilt1.get(8).toString().trim());
                            dBuyAmount += Double.parseDouble(oFilt1.get(5).toString().trim());
                        }

                    }

                }

            }
            else
            {
                if (sPcode.equals("ALL"))
                {
                    for (int iIndex = 1; iIndex < oReport.size() - 3; iIndex++)
                    {
                        Vector oFilt1 = (Vector) oReport.get(iIndex);
                        // Exchange is compared with field 2 as sent.
                        if (oFilt1.get(2).equals(sExch))
                        {
                            oFilterPcode.add(oFilt1);
                            dSellAmount += Double.parseDouble(oFilt1.get(8).toString().trim());
                            dBuyAmount += Double.parseDouble(oFilt1.get(5).toString().trim());
                        }
                    }
                }
                else
                {
                    for (int iIndex = 1; iIndex < oReport.size() - 3; iIndex++)
                    {
                        Vector oFilt1 = (Vector) oReport.get(iIndex);
                        if (oFilt1.get(2).equals(sExch) && oFilt1.get(9).equals(sPcode))
                        {
                            oFilterPcode.add(oFilt1);
                            dSellAmount += Double.parseDouble(oFilt1.get(8).toString().trim());
                            dBuyAmount += Double.parseDouble(oFilt1.get(5).toString().trim());
                        }

                    }
                }
            }
            if (oFilterPcode.size() != 0)
            {
                // Net is sell minus buy; for example, buy 1500.0 and sell 1750.5 give 250.5, shown
                // as 250.5000.
                dNetAmount = dSellAmount - dBuyAmount;

                displayReport(oFilterPcode);
            }
        }
    }

    //------------------------------------------------------------------------
    void FilterOnExchange()
    {
        // The title is prefixed with the selected exchange.
        setTitle(jcExchange.getSelectedItem() + "     Position Book");
        bFilter1 = true;
        // Resetting the product combo to "ALL" fires its listener, which bFilter1 does not block;
        // any rows that run shows are cleared by removeAll below.
        jcPCode.setSelectedIndex(0);
        dBuyAmount = 0.0;
        dSellAmount = 0.0;
        dNetAmount = 0.0;
        positionTable.removeAll();
        buyValue.setText(Double.toString(dBuyAmount));
        sellValue.setText(Double.toString(dSellAmount));
        netValue.setText(Double.toString(dNetAmount));

        Vector oFilterExch = new Vector();
        if (!((String) oReport.get(0)).equals("NO_DATA"))
        {

            // A specific exchange keeps the rows whose field 2 equals it; ALL keeps every position
            // row.
            if (!sExch.equals("ALL"))
            {
                for (int iIndex = 1; iIndex < oReport.size() - 3; iIndex++)
                {
                    Vector oFilt1 = (Vector) oReport.get(iIndex);
                    if (oFilt1.get(2).equals(sExch))
                    {
                        oFilterExch.add(oFilt1);
                        dSellAmount += Double.parseDouble(oFilt1.get(8).toString().trim());
                        dBuyAmount += Double.parseDouble(oFilt1.get(5).toString().trim());
                    }

                }
            }
            else
            {
                for (int iIndex = 1; iIndex < oReport.size() - 3; iIndex++)
                {
                    Vector oFilt1 = (Vector) oReport.get(iIndex);
                    oFilterExch.add(oFilt1);
                    dSellAmount += Double.parseDouble(oFilt1.get(8).toString().trim());
                    dBuyAmount += Double.parseDouble(oFilt1.get(5).toString().trim());
                }
            }
            // Only here does an empty result add NO DATA to the title; FilterOnPcode leaves the
            // title as it is.
            if (oFilterExch.size() != 0)
            {
                dNetAmount = dSellAmount - dBuyAmount;
                displayReport(oFilterExch);
            }
            else
            {
                setTitle(jcExchange.getSelectedItem() + "     Position Book" + "     NO DATA");
            }
        }
        // Lowered at the end so that later user changes to the exchange combo filter again.
        bFilter1 = false;
    }
    //========================================================================

    class cancel_key_Performed implements KeyListener
    {
        /**
         * adaptee is the frame to dispose; sType matches Actionlistener's tags and is empty for
         * the close button.
         */
        positionReport adaptee;
        String sType = "";

        cancel_key_Performed(positionReport adaptee)
        {
            this.adaptee = adaptee;
        }

        cancel_key_Performed(positionReport adaptee, String sT)
        {
            this.adaptee = adaptee;
            this.sType = sT;
        }

        public void keyPressed(KeyEvent ke)
        {
            // Enter applies the current choice directly and first clears bActionFilter, so
            // selections after an arrow-key move filter again.
            if (ke.getKeyCode() == KeyEvent.VK_ENTER)
            {
                bActionFilter = false;
                if (sType.equals("Exchange"))
                {
                    sExch = jcExchange.getSelectedItem().toString().trim();
                    // Unlike the action listener, Enter on the exchange combo filters even while
                    // bFilter1 is set.
                    FilterOnExchange();
                }
                else if (sType.equals("PCode"))
                {
                    if (!bFilter2)
                    {
                        FilterOnPcode();
                    }
                }
                else if (sType.equals("NDWise"))
                {
                    // Does the same reset and refetch as the category action listener, including
                    // clearing the table before the fetch.
                    bFilter1 = true;
                    bFilter2 = true;

                    jcExchange.setSelectedIndex(0);
                    jcPCode.setSelectedIndex(0);
                    positionTable.removeAll();
                    getPositionReport();
                    bFilter1 = false;
                    bFilter2 = false;
                }
                else
                    adaptee.dispose();

            }
            else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                // Escape closes the report from any control that carries this listener.
                adaptee.dispose();
            }
            else if (ke.getKeyCode() == KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_DOWN)
            {
                bActionFilter = true;
            }
        }

        public void keyReleased(KeyEvent ke)
        {
            if (ke.getKeyCode() == KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_DOWN)
            {
                bActionFilter = false;
            }
        }

        /**
         * Required by KeyListener; typed characters need no handling here.
         */
        public void keyTyped(KeyEvent ke)
        {
        }
    }

    /**
     * The CLOSE button disposes the frame directly, without the iconify step that Dispose
     * performs.
     */
    class cancel_actionAdapter implements ActionListener
    {
        positionReport adaptee;

        cancel_actionAdapter(positionReport adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.dispose();
        }
    }

}
