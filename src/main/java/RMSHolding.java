import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

//-----------------------------------------------------------------------------
/**
 * Read-only list of the account's holdings, fetched once when the window is built.
 */
public class RMSHolding extends JFrame implements TableListener
{
    MWTable holdingTable;
    QuoteApplet oQapplet;
    String sAccount;
    int iSelectedRow = 0;
    int iPrevRow = -1;

    /** A reply row's fields are shown in their own order. */
    String[] sTableHeader = {"Symbol", "Exchange", "Qty", "AvgBuyPrice", "LastPrice", "Value"};
    int[] iWidths = {120, 70, 70, 90, 90, 110};

    //--------------------------------------------------------------------------
    public RMSHolding(QuoteApplet oQa, String sAccountId)
    {
        oQapplet = oQa;
        sAccount = sAccountId;
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                oQapplet.setFocus();
            }
        });
        setSize(new Dimension(580, 350));
        setResizable(false);
        holdingTable = new MWTable(sTableHeader.length, this);
        holdingTable.addTableListener(this);
        holdingTable.setHeader(sTableHeader);
        holdingTable.setEnabled(true);
        holdingTable.setColumnStretchOn(false);
        holdingTable.setBackground(oQapplet.cWinTableBack);
        holdingTable.setForeground(oQapplet.cWinHeaderText);
        for (int i = 0; i < sTableHeader.length; i++)
        {
            holdingTable.setColumnWidth(i, iWidths[i]);
            holdingTable.setColumnAlignment(i, 0);
            holdingTable.setHeaderBackground(i, oQapplet.cWinHeader);
        }
        holdingTable.setGridOn(true);
        holdingTable.setGridColor(oQapplet.cWinGrid);
        holdingTable.setHeaderOn(true);
        getContentPane().add(holdingTable);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 3, (screenSize.height - getHeight()) / 3);

        Vector oSend = new Vector();
        oSend.add(oQapplet.clntid);
        oSend.add(sAccount);
        Vector oHoldings = OrderBookWindow.getRows(oQapplet, "HoldingIntermediet", oSend);
        setTitle("Holdings - " + sAccount + (oHoldings.size() == 0 ? "        - NO DATA" : ""));
        for (int iInd = 0; iInd < oHoldings.size(); iInd++)
        {
            Vector oRow = (Vector) oHoldings.get(iInd);
            holdingTable.setRow(iInd, (String[]) oRow.toArray(new String[oRow.size()]));
            holdingTable.setRowBackground(iInd, oQapplet.cWinTableBack);
            holdingTable.setRowForeground(iInd, oQapplet.cWinTableFore);
            holdingTable.setRowFont(iInd, new Font("font22", Font.BOLD, 12));
        }
        if (oHoldings.size() > 0)
            selectRow(0, Color.GRAY);
    }

    //---------------------------------------------------------------------------------
    void selectRow(int iRow, Color cSelected)
    {
        holdingTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
        iSelectedRow = iRow;
        iPrevRow = iRow;
        holdingTable.setRowBackground(iRow, cSelected);
    }

    //---------------------------------------------------------------------------------
    public void navigation(KeyEvent keyevent)
    {
        if (iPrevRow == -1)
            return;
        int iPosition = holdingTable.getRowPosition(iPrevRow);
        if (keyevent.getKeyCode() == KeyEvent.VK_UP && iPosition > 0)
            iSelectedRow = holdingTable.getRowIndex(iPosition - 1);
        else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN && iPosition < holdingTable.getRowCount() - 1)
            iSelectedRow = holdingTable.getRowIndex(iPosition + 1);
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
