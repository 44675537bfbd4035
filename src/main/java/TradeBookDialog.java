/*
 * Fetches the account's trades for one exchange from the TradeBookIntermediet servlet and shows
 * them in the inherited table, each reply field under the header of the same index. The
 * constructor builds the table before calling submitPerformed, since showRows fills it; History
 * then reads the selected trade from oTrades by iSelectedRow.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

//-----------------------------------------------------------------------------
/**
 * The client's trades for one exchange, or for all when sExch is "ALL". History shows the
 * selected trade's order; submitPerformed fetches the book again.
 */
public class TradeBookDialog extends BookFrame
{
    JPanel lowerPanel = new JPanel();
    JButton jbHistory = new JButton(" History ");
    String sExch;
    /** Same one-shot Escape rule as OrderBookWindow.bEligible. */
    boolean bEligible = true;
    /**
     * Rows of the last reply; showRows adds them in list order, so the data index that
     * iSelectedRow holds is also an index here.
     */
    Vector oTrades = new Vector();

    /** A reply row's fields are shown in their own order. */
    static final String[] HEADER = {"OrderNo", "FillId", "Symbol", "Exchange", "B/S", "FillQty", "FillPrice", "PCode", "FillTime", "Series"};

    //--------------------------------------------------------------------------
    public TradeBookDialog(QuoteApplet oQa, String exc)
    {
        super(oQa, HEADER, 730, 400);
        sExch = exc;
        SetorderTableLookAndFeel(new MWTable(HEADER.length, this), new int[] {110, 80, 100, 60, 40, 60, 70, 50, 70, 60});
        getContentPane().add(table, BorderLayout.CENTER);
        getContentPane().add(lowerPanel, BorderLayout.SOUTH);
        lowerPanel.add(jbHistory);
        jbHistory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                orderHistory();
            }
        });
        submitPerformed();
    }

    //--------------------------------------------------------------------------
    public void submitPerformed()
    {
        oTrades = getRows("TradeBookIntermediet", oQapplet.sAccountId, sExch);
        showRows(oTrades, new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, "Trade Book - " + sExch);
    }

    //--------------------------------------------------------------------------
    void orderHistory()
    {
        // An empty book has no selected trade to read.
        if (oTrades.size() == 0)
            return;
        Vector oRow = (Vector) oTrades.get(iSelectedRow);
        // Field 0 is the order number, 2 the symbol and 3 the exchange, as the header shows; the
        // history is fetched by order number.
        new OrderHistoryWindow(this, getRows("OrderHistoryIntermediet", oRow.get(0)), (String) oRow.get(2), (String) oRow.get(0), (String) oRow.get(3)).setVisible(true);
    }
}
