import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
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

import javax.swing.JFrame;

//-----------------------------------------------------------------------------
/**
 * What the order book, the trade book and the holdings window share: a frame around one MWTable
 * that shows the rows of one servlet reply, with a selected row that clicks and Up/Down move.
 * Closing it gives the focus back to the applet.
 */
abstract class BookFrame extends JFrame implements TableListener
{
    MWTable table;
    QuoteApplet oQapplet;
    String[] sTableHeader;
    int iSelectedRow = 0;
    /** Row painted as selected; -1 while there is none, and navigation then does nothing. */
    int iPrevRow = -1;

    /**
     * iWidth and iHeight fix the size; the frame cannot be resized afterwards.
     */
    BookFrame(QuoteApplet oQa, String[] asHeader, int iWidth, int iHeight)
    {
        oQapplet = oQa;
        sTableHeader = asHeader;
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                oQapplet.setFocus();
            }
        });
        setSize(new Dimension(iWidth, iHeight));
        setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Placed a third of the free space from the top-left; an 850x400 frame on a 1280x1024
        // screen lands at (143, 208).
        setLocation((screenSize.width - getWidth()) / 3, (screenSize.height - getHeight()) / 3);
    }

    //---------------------------------------------------------------------------------
    void SetorderTableLookAndFeel(MWTable oTable, int[] iWidths)
    {
        table = oTable;
        table.addTableListener(this);
        table.setHeader(sTableHeader);
        table.setEnabled(true);
        table.setColumnStretchOn(false);
        table.setBackground(oQapplet.cWinTableBack);
        table.setForeground(oQapplet.cWinHeaderText);
        for (int i = 0; i < sTableHeader.length; i++)
        {
            // iWidths needs an entry for every header, or this throws
            // ArrayIndexOutOfBoundsException.
            table.setColumnWidth(i, iWidths[i]);
            table.setColumnAlignment(i, 0);
            table.setHeaderBackground(i, oQapplet.cWinHeader);
        }
        table.setGridOn(true);
        table.setGridColor(oQapplet.cWinGrid);
        table.setHeaderOn(true);
    }

    /**
     * Shows the rows, iFields[i] being the field of a row shown under header i; cells follow the
     * header names, so a column dragged elsewhere still gets its own field. The selection stays on
     * its row while there is one.
     */
    void showRows(Vector oRows, int[] iFields, String sTitle)
    {
        setTitle(sTitle + (oRows.size() == 0 ? "        - NO DATA" : ""));
        table.removeAll();
        String[] asHeader = table.getHeader();
        for (int iInd = 0; iInd < oRows.size(); iInd++)
        {
            Vector oRow = (Vector) oRows.get(iInd);
            String[] asCells = new String[asHeader.length];
            for (int iCol = 0; iCol < asHeader.length; iCol++)
                asCells[iCol] = (String) oRow.get(iFields[Arrays.asList(sTableHeader).indexOf(asHeader[iCol])]);
            table.setRow(iInd, asCells);
            table.setRowBackground(iInd, oQapplet.cWinTableBack);
            table.setRowForeground(iInd, oQapplet.cWinTableFore);
            table.setRowFont(iInd, new Font("font22", Font.BOLD, 12));
        }
        // removeAll dropped the old rows, so the old index is forgotten rather than repainted as
        // unselected.
        iPrevRow = -1;
        // A selection past the end of a shorter reply falls back to row 0: row 5 with three rows
        // becomes 0.
        if (iSelectedRow >= oRows.size())
            iSelectedRow = 0;
        if (oRows.size() > 0)
            selectRow(iSelectedRow, Color.GRAY);
    }

    /**
     * Posts the client id followed by aoArgs, as one Vector, to the named servlet and returns the
     * rows of its reply: element 0 is "NO_DATA" or a header, so only elements 1..n are kept. A
     * failed request gives no rows.
     */
    Vector getRows(String sServlet, Object... aoArgs)
    {
        Vector oRows = new Vector();
        Vector oSend = new Vector();
        oSend.add(oQapplet.clntid);
        oSend.addAll(Arrays.asList(aoArgs));
        oQapplet.callRef();
        // Both run before every request, even one that then fails.
        oQapplet.SessionCheck();
        try
        {
            // sServlet is resolved against sServletPath, so a path without a trailing slash loses
            // its last segment.
            URLConnection con = new URL(new URL(oQapplet.sServletPath), sServlet).openConnection();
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
            // An empty reply throws on get(0) and ends in the catch, giving no rows.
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
    void selectRow(int iRow, Color cSelected)
    {
        // Restores the previous row first; iPrevRow is -1 when no row was shown as selected.
        table.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
        iSelectedRow = iRow;
        iPrevRow = iRow;
        table.setRowBackground(iRow, cSelected);
    }

    /**
     * Up and Down move the selection by displayed position, so a sorted table is followed; it
     * stays put at the first and last row.
     */
    public void navigation(KeyEvent keyevent)
    {
        if (iPrevRow == -1)
            return;
        int iPosition = table.getRowPosition(iPrevRow);
        if (keyevent.getKeyCode() == KeyEvent.VK_UP && iPosition > 0)
            iSelectedRow = table.getRowIndex(iPosition - 1);
        else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN && iPosition < table.getRowCount() - 1)
            iSelectedRow = table.getRowIndex(iPosition + 1);
        // Runs even when the key is neither Up nor Down or the edge was reached, recolouring the
        // same row.
        selectRow(iSelectedRow, new Color(81, 255, 255));
    }

    //---------------------------------------------------------------------------------
    public void tableSelection(TableEvent tableevent)
    {
        // 0 is a left click and 3 a right click; both select the row.
        if (tableevent.getType() == TableEvent.SELECTED || tableevent.getType() == TableEvent.RIGHT_CLICK)
            selectRow(tableevent.getRowIndex(), Color.GRAY);
    }

    public void tableClicked(TableEvent tableevent)
    {
    }

    public void headerDropped(TableEvent tableevent, int x, int y)
    {
    }
}
