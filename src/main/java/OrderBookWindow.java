import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

//-----------------------------------------------------------------------------
/**
 * The client's orders for one exchange, or for all when sExch is "ALL". Modify and History act on
 * the selected order; submitPerformed fetches the book again (warningDialog and the applet's
 * order log messages call it).
 */
public class OrderBookWindow extends JFrame implements TableListener
{
    MWTable orderTable;
    JPanel lowerPanel = new JPanel();
    JButton jbModify = new JButton(" Modify ");
    JButton jbHistory = new JButton(" History ");
    /** Read by ModifyOrderFrame as its applet. */
    QuoteApplet qaa;
    String sExch;
    /**
     * MWTable closes the book on Escape only while this is set, then sets it again;
     * OrderHistoryWindow clears it so the Escape that closes the history leaves the book open.
     */
    boolean bEligible = true;
    int iSelectedRow = 0;
    /** Row painted as selected; -1 while there is none, and navigation then does nothing. */
    int iPrevRow = -1;
    /** Rows of the last reply, each laid out as ModifyOrderFrame reads its oVec. */
    Vector oOrders = new Vector();

    String[] sTableHeader = {"OrderNo", "Symbol", "Exchange", "B/S", "OrderType", "Qty", "Price", "Trigger", "PCode", "Status", "Validity", "FilledQty"};
    /** Field of a reply row shown under each header. */
    int[] iFields = {0, 1, 2, 3, 4, 5, 6, 9, 8, 10, 11, 15};
    int[] iWidths = {110, 100, 60, 40, 70, 60, 70, 60, 50, 80, 60, 65};

    //--------------------------------------------------------------------------
    public OrderBookWindow(QuoteApplet oQa, String exc)
    {
        qaa = oQa;
        sExch = exc;
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                qaa.setFocus();
            }
        });
        setSize(new Dimension(850, 400));
        setResizable(false);
        orderTable = new MWTable(sTableHeader.length, this);
        orderTable.addTableListener(this);
        SetorderTableLookAndFeel();
        getContentPane().add(orderTable, BorderLayout.CENTER);
        getContentPane().add(lowerPanel, BorderLayout.SOUTH);
        lowerPanel.add(jbModify);
        lowerPanel.add(jbHistory);
        jbModify.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                modifyOrder();
            }
        });
        jbHistory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                orderHistory();
            }
        });
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 3, (screenSize.height - getHeight()) / 3);
        submitPerformed();
    }

    //--------------------------------------------------------------------------
    public void submitPerformed()
    {
        Vector oSend = new Vector();
        oSend.add(qaa.clntid);
        oSend.add(qaa.sAccountId);
        oSend.add(sExch);
        oOrders = getRows(qaa, "OrderBookIntermediet", oSend);
        setTitle("Order Book - " + sExch + (oOrders.size() == 0 ? "        - NO DATA" : ""));
        orderTable.removeAll();
        // Cells follow the header names, so a column dragged elsewhere still gets its own field.
        String[] asHeader = orderTable.getHeader();
        for (int iInd = 0; iInd < oOrders.size(); iInd++)
        {
            Vector oRow = (Vector) oOrders.get(iInd);
            String[] as = new String[asHeader.length];
            for (int iCol = 0; iCol < asHeader.length; iCol++)
                as[iCol] = (String) oRow.get(iFields[Arrays.asList(sTableHeader).indexOf(asHeader[iCol])]);
            orderTable.setRow(iInd, as);
            orderTable.setRowBackground(iInd, qaa.cWinTableBack);
            orderTable.setRowForeground(iInd, qaa.cWinTableFore);
            orderTable.setRowFont(iInd, new Font("font22", Font.BOLD, 12));
        }
        iPrevRow = -1;
        if (iSelectedRow >= oOrders.size())
            iSelectedRow = 0;
        if (oOrders.size() > 0)
            selectRow(iSelectedRow, Color.GRAY);
    }

    //--------------------------------------------------------------------------
    void modifyOrder()
    {
        if (oOrders.size() == 0)
            return;
        Vector oRow = (Vector) oOrders.get(iSelectedRow);
        new ModifyOrderFrame(this, oRow, !"AMO".equals(oRow.get(19)));
    }

    //--------------------------------------------------------------------------
    void orderHistory()
    {
        if (oOrders.size() == 0)
            return;
        Vector oRow = (Vector) oOrders.get(iSelectedRow);
        Vector oSend = new Vector();
        oSend.add(qaa.clntid);
        oSend.add(oRow.get(0));
        new OrderHistoryWindow(this, getRows(qaa, "OrderHistoryIntermediet", oSend), (String) oRow.get(1), (String) oRow.get(0), (String) oRow.get(2)).setVisible(true);
    }

    /**
     * Posts oSend to the named servlet and returns the rows of its reply: element 0 is "NO_DATA"
     * or a header, so only elements 1..n are kept. A failed request gives no rows. The trade book
     * and the holdings window use it too.
     */
    static Vector getRows(QuoteApplet oQa, String sServlet, Vector oSend)
    {
        Vector oRows = new Vector();
        oQa.callRef();
        oQa.SessionCheck();
        try
        {
            URLConnection con = new URL(new URL(oQa.sServletPath), sServlet).openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
            ObjectOutputStream oos = new ObjectOutputStream(con.getOutputStream());
            oos.writeObject(oSend);
            oos.close();
            ObjectInputStream inputFromServlet = new ObjectInputStream(con.getInputStream());
            // Only Vectors of Strings may be deserialized from the reply.
            inputFromServlet.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.Vector;java.lang.String;java.lang.Object;!*"));
            Vector oReply = (Vector) inputFromServlet.readObject();
            inputFromServlet.close();
            if (!"NO_DATA".equals(oReply.get(0)))
                oRows.addAll(oReply.subList(1, oReply.size()));
        }
        catch (Exception e)
        {
            System.out.println("Exception in getRows ---- " + sServlet + " >>>> " + e.toString());
        }
        return oRows;
    }

    //---------------------------------------------------------------------------------
    void SetorderTableLookAndFeel()
    {
        orderTable.setHeader(sTableHeader);
        orderTable.setEnabled(true);
        orderTable.setColumnStretchOn(false);
        orderTable.setBackground(qaa.cWinTableBack);
        orderTable.setForeground(qaa.cWinHeaderText);
        for (int i = 0; i < sTableHeader.length; i++)
        {
            orderTable.setColumnWidth(i, iWidths[i]);
            orderTable.setColumnAlignment(i, 0);
            orderTable.setHeaderBackground(i, qaa.cWinHeader);
        }
        orderTable.setGridOn(true);
        orderTable.setGridColor(qaa.cWinGrid);
        orderTable.setHeaderOn(true);
    }

    //---------------------------------------------------------------------------------
    void selectRow(int iRow, Color cSelected)
    {
        orderTable.setRowBackground(iPrevRow, qaa.cWinTableBack);
        iSelectedRow = iRow;
        iPrevRow = iRow;
        orderTable.setRowBackground(iRow, cSelected);
    }

    /**
     * Up and Down move the selection by displayed position, so a sorted table is followed; it
     * stays put at the first and last row.
     */
    public void navigation(KeyEvent keyevent)
    {
        if (iPrevRow == -1)
            return;
        int iPosition = orderTable.getRowPosition(iPrevRow);
        if (keyevent.getKeyCode() == KeyEvent.VK_UP && iPosition > 0)
            iSelectedRow = orderTable.getRowIndex(iPosition - 1);
        else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN && iPosition < orderTable.getRowCount() - 1)
            iSelectedRow = orderTable.getRowIndex(iPosition + 1);
        selectRow(iSelectedRow, new Color(81, 255, 255));
    }

    //---------------------------------------------------------------------------------
    public void tableSelection(TableEvent tableevent)
    {
        // 0 is a left click and 3 a right click; both select the row.
        if (tableevent.getType() == 0 || tableevent.getType() == 3)
            selectRow(tableevent.getRowIndex(), Color.GRAY);
    }

    public void tableClicked(TableEvent tableevent)
    {
    }

    public void headerDropped(TableEvent tableevent, int x, int y)
    {
    }
}
