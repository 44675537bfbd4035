import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

//-----------------------------------------------------------------------------
/**
 * The client's orders for one exchange, or for all when sExch is "ALL". Modify and History act on
 * the selected order; submitPerformed fetches the book again (warningDialog and the applet's
 * order log messages call it).
 */
public class OrderBookWindow extends BookFrame
{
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
    /** Rows of the last reply, each laid out as ModifyOrderFrame reads its oVec. */
    Vector oOrders = new Vector();

    static final String[] HEADER = {"OrderNo", "Symbol", "Exchange", "B/S", "OrderType", "Qty", "Price", "Trigger", "PCode", "Status", "Validity", "FilledQty"};
    /** Field of a reply row shown under each header. */
    int[] iFields = {0, 1, 2, 3, 4, 5, 6, 9, 8, 10, 11, 15};

    //--------------------------------------------------------------------------
    public OrderBookWindow(QuoteApplet oQa, String exc)
    {
        super(oQa, HEADER, 850, 400);
        qaa = oQa;
        sExch = exc;
        SetorderTableLookAndFeel(new MWTable(HEADER.length, this), new int[] {110, 100, 60, 40, 70, 60, 70, 60, 50, 80, 60, 65});
        getContentPane().add(table, BorderLayout.CENTER);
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
        // Fetched in the constructor, so the window opens already filled.
        submitPerformed();
    }

    //--------------------------------------------------------------------------
    public void submitPerformed()
    {
        // The servlet receives the client id, the account id and the exchange, in that order.
        oOrders = getRows("OrderBookIntermediet", qaa.sAccountId, sExch);
        showRows(oOrders, iFields, "Order Book - " + sExch);
    }

    //--------------------------------------------------------------------------
    void modifyOrder()
    {
        // With an empty book, Modify and History do nothing.
        if (oOrders.size() == 0)
            return;
        // iSelectedRow indexes oOrders, since showRows laid the rows out in reply order.
        Vector oRow = (Vector) oOrders.get(iSelectedRow);
        // The third argument is false only when field 19 is AMO, so rows need at least 20 fields.
        new ModifyOrderFrame(this, oRow, !"AMO".equals(oRow.get(19)));
    }

    //--------------------------------------------------------------------------
    void orderHistory()
    {
        if (oOrders.size() == 0)
            return;
        Vector oRow = (Vector) oOrders.get(iSelectedRow);
        // History is fetched by the order number in field 0; fields 1 and 2 give symbol and
        // exchange.
        new OrderHistoryWindow(this, getRows("OrderHistoryIntermediet", oRow.get(0)), (String) oRow.get(1), (String) oRow.get(0), (String) oRow.get(2)).setVisible(true);
    }
}
