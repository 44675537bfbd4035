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
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

//-----------------------------------------------------------------------------
/**
 * The client's trades for one exchange, or for all when sExch is "ALL". History shows the
 * selected trade's order; submitPerformed fetches the book again.
 */
public class TradeBookDialog extends JFrame implements TableListener
{
    MWTable tradeTable;
    JPanel lowerPanel = new JPanel();
    JButton jbHistory = new JButton(" History ");
    QuoteApplet oQapplet;
    String sExch;
    /** Same one-shot Escape rule as OrderBookWindow.bEligible. */
    boolean bEligible = true;
    int iSelectedRow = 0;
    int iPrevRow = -1;
    Vector oTrades = new Vector();

    /** A reply row's fields are shown in their own order. */
    String[] sTableHeader = {"OrderNo", "FillId", "Symbol", "Exchange", "B/S", "FillQty", "FillPrice", "PCode", "FillTime", "Series"};
    int[] iWidths = {110, 80, 100, 60, 40, 60, 70, 50, 70, 60};

    //--------------------------------------------------------------------------
    public TradeBookDialog(QuoteApplet oQa, String exc)
    {
        oQapplet = oQa;
        sExch = exc;
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                oQapplet.setFocus();
            }
        });
        setSize(new Dimension(730, 400));
        setResizable(false);
        tradeTable = new MWTable(sTableHeader.length, this);
        tradeTable.addTableListener(this);
        SetorderTableLookAndFeel();
        getContentPane().add(tradeTable, BorderLayout.CENTER);
        getContentPane().add(lowerPanel, BorderLayout.SOUTH);
        lowerPanel.add(jbHistory);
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
        oSend.add(oQapplet.clntid);
        oSend.add(oQapplet.sAccountId);
        oSend.add(sExch);
        oTrades = OrderBookWindow.getRows(oQapplet, "TradeBookIntermediet", oSend);
        setTitle("Trade Book - " + sExch + (oTrades.size() == 0 ? "        - NO DATA" : ""));
        tradeTable.removeAll();
        String[] asHeader = tradeTable.getHeader();
        for (int iInd = 0; iInd < oTrades.size(); iInd++)
        {
            Vector oRow = (Vector) oTrades.get(iInd);
            String[] as = new String[asHeader.length];
            for (int iCol = 0; iCol < asHeader.length; iCol++)
                as[iCol] = (String) oRow.get(Arrays.asList(sTableHeader).indexOf(asHeader[iCol]));
            tradeTable.setRow(iInd, as);
            tradeTable.setRowBackground(iInd, oQapplet.cWinTableBack);
            tradeTable.setRowForeground(iInd, oQapplet.cWinTableFore);
            tradeTable.setRowFont(iInd, new Font("font22", Font.BOLD, 12));
        }
        iPrevRow = -1;
        if (iSelectedRow >= oTrades.size())
            iSelectedRow = 0;
        if (oTrades.size() > 0)
            selectRow(iSelectedRow, Color.GRAY);
    }

    //--------------------------------------------------------------------------
    void orderHistory()
    {
        if (oTrades.size() == 0)
            return;
        Vector oRow = (Vector) oTrades.get(iSelectedRow);
        Vector oSend = new Vector();
        oSend.add(oQapplet.clntid);
        oSend.add(oRow.get(0));
        new OrderHistoryWindow(this, OrderBookWindow.getRows(oQapplet, "OrderHistoryIntermediet", oSend), (String) oRow.get(2), (String) oRow.get(0), (String) oRow.get(3)).setVisible(true);
    }

    //---------------------------------------------------------------------------------
    void SetorderTableLookAndFeel()
    {
        tradeTable.setHeader(sTableHeader);
        tradeTable.setEnabled(true);
        tradeTable.setColumnStretchOn(false);
        tradeTable.setBackground(oQapplet.cWinTableBack);
        tradeTable.setForeground(oQapplet.cWinHeaderText);
        for (int i = 0; i < sTableHeader.length; i++)
        {
            tradeTable.setColumnWidth(i, iWidths[i]);
            tradeTable.setColumnAlignment(i, 0);
            tradeTable.setHeaderBackground(i, oQapplet.cWinHeader);
        }
        tradeTable.setGridOn(true);
        tradeTable.setGridColor(oQapplet.cWinGrid);
        tradeTable.setHeaderOn(true);
    }

    //---------------------------------------------------------------------------------
    void selectRow(int iRow, Color cSelected)
    {
        tradeTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
        iSelectedRow = iRow;
        iPrevRow = iRow;
        tradeTable.setRowBackground(iRow, cSelected);
    }

    //---------------------------------------------------------------------------------
    public void navigation(KeyEvent keyevent)
    {
        if (iPrevRow == -1)
            return;
        int iPosition = tradeTable.getRowPosition(iPrevRow);
        if (keyevent.getKeyCode() == KeyEvent.VK_UP && iPosition > 0)
            iSelectedRow = tradeTable.getRowIndex(iPosition - 1);
        else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN && iPosition < tradeTable.getRowCount() - 1)
            iSelectedRow = tradeTable.getRowIndex(iPosition + 1);
        selectRow(iSelectedRow, new Color(81, 255, 255));
    }

    //---------------------------------------------------------------------------------
    public void tableSelection(TableEvent tableevent)
    {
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
