/*
 * Shows the history of one order in a fixed-size 950x275 frame holding a 13-column MWTable, opened
 * from either an order book window or a trade book dialog. Each constructor stores its caller and
 * data, then jbInit builds the frame, calls tableSet to choose headers, widths and the starting
 * highlight, and calls display_Order_History to fill the rows. One highlighted row is tracked
 * through iSelectedRow and iPrevRow: table selection, right-click and arrow-key navigation paint
 * the previous row black and the new one grey. Pressing Escape clears the caller's bEligible flag
 * and disposes the frame.
 */
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OrderHistoryWindow extends JFrame implements TableListener {
	MWTable orderHistoryTable;
	/**
	 * Both header arrays must keep 13 entries in the same order, because the table is built with
	 * asHeader.length columns and rows fill cells 0 to 12.
	 */
	String asHeader[] = {"Status", "OrderType", "ReqId/TimeStamp", "Series/Book", "Buy/Sell", "PCode/Val", "Price/Trigger", "PndQty/Qty", "Exec/disc", "ExchTimeStmp", "Exch", "ExchOrderNo", "Channel"};
	/**
	 * Header set for derivative and commodity exchanges; it differs from asHeader only in the
	 * fourth title, which SetTableLookAndFeel makes 90 pixels wide instead of 60.
	 */
	String asFo[] = {"Status", "OrderType", "ReqId/TimeStamp", "Instrmnt/Book", "Buy/Sell", "PCode/Val", "Price/Trigger", "PndQty/Qty", "Exec/disc", "ExchTimeStmp", "Exch", "ExchOrderNo", "Channel"};
	JPanel centrePanel = new JPanel();
	BorderLayout borderlayout = new BorderLayout();
	JScrollPane tablePane = new JScrollPane();
	QuoteApplet qaa;
	/**
	 * Row that is highlighted grey; it starts at 0, so the first row is highlighted when the
	 * window opens.
	 */
	int iSelectedRow = 0;
	/**
	 * Row that was last painted grey, or -1 before any selection; navigation ignores arrow keys
	 * while this is still -1.
	 */
	int iPrevRow = -1;
	String sSym;
	Vector oOrderHistory;
	String sOrderNo;
	OrderBookWindow obwin;
	TradeBookDialog tbwin;
	/**
	 * Exactly one of bOrder and bTrade is set, depending on which constructor ran; Escape uses
	 * them to decide whose bEligible flag to clear.
	 */
	boolean bOrder = false;
	boolean bTrade = false;
	/**
	 * tableSet compares this exchange code to choose between asFo and asHeader; if it is null,
	 * that comparison throws and the catch skips the headers, the widths and the default
	 * highlight.
	 */
	String sExch;

	
	/**
	 * Opens the window from the order book. Because the catch swallows any build failure, a frame
	 * object still exists even when setup fails part way.
	 */
	public OrderHistoryWindow(OrderBookWindow obw, Vector oOrderHis, String symStr, String orderNo, String sExc)
	{
		obwin = obw;
		bOrder = true;
		sSym = symStr;
		oOrderHistory = oOrderHis;
		sOrderNo = orderNo;
		sExch = sExc;
		try {
			jbInit();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = getSize();
			// Clamping is applied only to the local size copy, so the offsets are computed from at
			// most the screen size.
			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
			// The frame is placed a third of the way into the spare screen space, shifted 10 left
			// and 30 up; on a 1280x1024 screen this gives x = (1280-950)/3-10 = 100 and y =
			// (1024-275)/3-30 = 219.
			setLocation(((screenSize.width - frameSize.width) / 3) - 10, ((screenSize.height - frameSize.height) / 3) - 30);
		}
		catch (Exception exception) {}
	}
	
	/**
	 * Same setup as the order-book constructor, but it keeps the trade book dialog and sets
	 * bTrade.
	 */
	public OrderHistoryWindow(TradeBookDialog tbd, Vector oOrderHis, String symStr, String orderNo, String sExc)
	{
		tbwin = tbd;
		bTrade = true;
		sSym = symStr;
		oOrderHistory = oOrderHis;
		sOrderNo = orderNo;
		sExch = sExc;
		try {
			jbInit();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = getSize();
			if (frameSize.height > screenSize.height)
				frameSize.height = screenSize.height;
			if (frameSize.width > screenSize.width)
				frameSize.width = screenSize.width;
			setLocation(((screenSize.width - frameSize.width) / 3) - 10, ((screenSize.height - frameSize.height) / 3) - 30);
		}
		catch (Exception exception) {}
	}
	
	public void jbInit() throws Exception
	{
		setTitle((new StringBuffer("Order Details ...: ")).append(sOrderNo).append("  :  ").append(sSym).toString());
		getContentPane().add(centrePanel);
		setSize(new Dimension(950, 275));
		setResizable(false);
		// Column count comes from asHeader, so asFo must never be longer than asHeader.
		orderHistoryTable = new MWTable(asHeader.length, this);
		orderHistoryTable.setColumnStretchOn(false);
		// Sorting is off on every column, so rows stay at the positions that display_Order_History
		// writes.
		for (int icolIndex = 0; icolIndex < asHeader.length; icolIndex++)
			orderHistoryTable.setSortingOn(icolIndex, false);
		centrePanel.setSize(new Dimension(950, 275));
		centrePanel.setLayout(borderlayout);
		orderHistoryTable.setSize(new Dimension(940, 240));
		tablePane.setSize(new Dimension(950, 275));
		centrePanel.add(orderHistoryTable, "Center");
		tablePane.setBackground(Color.BLACK);
		tablePane.setForeground(new Color(204, 206, 157));
		orderHistoryTable.setForeground(Color.BLACK);
		orderHistoryTable.setBackground(new Color(204, 206, 157));
		orderHistoryTable.addTableListener(this);
		addKeyListener(new Key_Tab_Performed(this));
		borderlayout.setVgap(0);
		borderlayout.setHgap(0);
		// tableSet must run before the rows are filled, because SetTableLookAndFeel sizes columns
		// by header title and the fill relies on the highlight state that tableSet resets.
		tableSet();
		display_Order_History();
	}

	/**
	 * Disposes the window it was given on any action event.
	 */
	class ActionAdapter implements ActionListener
	{
		OrderHistoryWindow window;
		ActionAdapter(OrderHistoryWindow window)
		{
			this.window=window;
		}
		public void actionPerformed(ActionEvent e)
		{
			window.dispose();
		}
	}

	String symbol;
	/**
	 * Walks the history from the last entry to the first and writes entry i into table row i, so
	 * each row index matches its vector index. Each entry is a Vector of strings read at fixed
	 * indices, with pairs joined by a slash; for example, entries 2 and 3 become "x/y" in cell 2.
	 * Each cell has its own try, so a missing field leaves only that cell null. For order history
	 * a bad status field is caught, but for trade history it propagates out of the method.
	 */
	void display_Order_History()
	{
		for (int i = oOrderHistory.size() - 1; i >= 0; i--)
		{
			// Only cells 0 to 12 are filled, which matches the 13 columns.
			String[] asCells = new String[17];
			String sStat = " ";
			Vector oResult = (Vector)oOrderHistory.get(i);
			if (bTrade)
				asCells[0] = (String)oResult.get(0);
			else
				try {
					asCells[0] = (String)oResult.get(0);
				} catch (Exception e) {
				}
			try {
				asCells[1] = (String)oResult.get(1);
			} catch (Exception e) {
			}
			try {
				asCells[2] = (new StringBuffer(String.valueOf((String)oResult.get(2)))).append("/").append((String)oResult.get(3)).toString();
			} catch (Exception e) {
			}
			try {
				// Entry 4 is kept in the symbol field and is not shown in any cell.
				symbol = ((String)oResult.get(4)).trim();
			} catch (Exception e) {
			}
			try {
				asCells[3] = (new StringBuffer(String.valueOf(((String)oResult.get(5)).trim()))).append("/").append((String)oResult.get(6)).toString();
			} catch (Exception e) {
			}
			try {
				asCells[4] = (String)oResult.get(7);
			} catch (Exception e) {
			}
			try {
				asCells[5] = (new StringBuffer(String.valueOf((String)oResult.get(8)))).append("/").append((String)oResult.get(9)).toString();
			} catch (Exception e) {
			}
			try {
				asCells[6] = (new StringBuffer(String.valueOf((String)oResult.get(10)))).append("/").append((String)oResult.get(11)).toString();
			} catch (Exception e) {
			}
			try {
				// Pending quantity comes from index 13 and is placed before index 12.
				asCells[7] = (new StringBuffer(String.valueOf((String)oResult.get(13)))).append("/").append((String)oResult.get(12)).toString();
			} catch (Exception e) {
			}
			try {
				asCells[8] = (new StringBuffer(String.valueOf((String)oResult.get(14)))).append("/").append((String)oResult.get(15)).toString();
			} catch (Exception e) {
			}
			try {
				asCells[9] = (new StringBuffer(String.valueOf((String)oResult.get(16)))).toString();
			}catch(Exception e) {
			}
			try {
				asCells[10] = (String)oResult.get(17);
			} catch (Exception e) {
			}
			try {
				asCells[11] = (new StringBuffer(String.valueOf((String)oResult.get(18)))).toString();
			} catch (Exception e) {
			}
			try {
				asCells[12] = (String)oResult.get(19);
			} catch (Exception e) {
			}
			orderHistoryTable.setRow(i, asCells);
			orderHistoryTable.setRowBackground(i, Color.BLACK);
			orderHistoryTable.setRowForeground(i, Color.WHITE);
		}
		// The loop has painted every row black, so this restores the grey highlight on
		// iSelectedRow, which is row 0 on first load.
		orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
	}
	
	/**
	 * Sets alignment code 1 on every column and colours the headers, then chooses the header set
	 * by exchange. SetTableLookAndFeel must run after setHeader, because it matches column titles
	 * to set widths.
	 */
	public void tableSet() {
		for (int i = 0; i < asHeader.length; i++)
			orderHistoryTable.setColumnAlignment(i, 1);
		try {
			for (int i = 0; i < asHeader.length; i++)
				orderHistoryTable.setHeaderBackground(i, new Color(204, 206, 157));
			// derivative and commodity exchanges show the instrument header
			if (sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("NCDEX") || sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX"))
				orderHistoryTable.setHeader(asFo);
			else {
				orderHistoryTable.setHeader(asHeader);
			}
			SetTableLookAndFeel(orderHistoryTable);
			tableDefaultSelect();
		} catch (Exception exception) {}
	}
	/**
	 * Moves the highlight by on-screen position, not by row index: getRowPosition maps the current
	 * row to its position, and getRowIndex maps the neighbouring position back to a row. At the
	 * top or bottom edge the selection stays on the same row and is repainted grey.
	 */
	public void navigation(KeyEvent keyevent) {
		if (keyevent.getKeyCode() == KeyEvent.VK_UP)
			try {
				if (iPrevRow != -1) {
					int iPosition = orderHistoryTable.getRowPosition(iPrevRow);
					if (iPosition == 0)
						iSelectedRow += 0;
					else
						iSelectedRow = orderHistoryTable.getRowIndex(iPosition - 1);
					orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
					iPrevRow = iSelectedRow;
					orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
				}
			} catch (Exception exception) {}
		else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN)
			try {
				if (iPrevRow != -1) {
					int iRowcnt = orderHistoryTable.getRowCount();
					int iPosition = orderHistoryTable.getRowPosition(iPrevRow);
					if (iPosition == iRowcnt - 1)
						iSelectedRow += 0;
					else
						iSelectedRow = orderHistoryTable.getRowIndex(iPosition + 1);
					orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
					iPrevRow = iSelectedRow;
					orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
				}
			} catch (Exception exception1) {}
	}
	/**
	 * Resets the highlight to row 0, first repainting the previously highlighted row black.
	 */
	public void tableDefaultSelect() {
		try {
			iSelectedRow = 0;
			orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
			iPrevRow = iSelectedRow;
			orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
		}
		catch (Exception e) { }
	}
	/**
	 * Right-click and plain selection both move the highlight to the event's row in the same way.
	 */
	public void tableSelection(TableEvent tableevent) {
		if (tableevent.getType() == TableEvent.RIGHT_CLICK)
			try {
				iSelectedRow = tableevent.getRowIndex();
				orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
				iPrevRow = iSelectedRow;
				orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
			} catch (Exception exception) {}
		if (tableevent.getType() == TableEvent.SELECTED) {
			try {
				iSelectedRow = tableevent.getRowIndex();
				orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
				iPrevRow = iSelectedRow;
				orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
			}
			catch(Exception co) {}
		}
	}
	public void tableClicked(TableEvent tableevent) { }
	
	/**
	 * Sets column widths in pixels by header title, so renaming a title without updating it here
	 * leaves that column at the table's default width. With asHeader the widths add up to 940,
	 * which is the table's width; the wider instrument column in asFo brings the total to 970.
	 * Exec/disc and Exch are also given two decimal places.
	 */
	public void SetTableLookAndFeel(Table table1) {
		String asTableHeader[] = table1.getHeader();
		table1.setEnabled(true);
		table1.setColumnStretchOn(false);
		for (int i = 0; i < asTableHeader.length; i++) {
			String s = asTableHeader[i];
			if (s.equals("Status"))
				table1.setColumnWidth(i, 75);
			else if (s.equals("OrderType"))
				table1.setColumnWidth(i, 70);
			else if (s.equals("ReqId/TimeStamp"))
				table1.setColumnWidth(i, 100);
			else if (s.equals("Series/Book"))
				table1.setColumnWidth(i, 60);
			else if (s.equals("Instrmnt/Book")) {
				table1.setColumnWidth(i, 90);
			}
			else if (s.equals("Buy/Sell"))
				table1.setColumnWidth(i, 45);
			else if (s.equals("PCode/Val"))
				table1.setColumnWidth(i, 70);
			else if (s.equals("Price/Trigger"))
				table1.setColumnWidth(i, 85);
			else {
				// Titles after Price/Trigger are checked by separate ifs; because all titles are
				// distinct, each title still matches at most one branch.
				if (s.equals("PndQty/Qty"))
					table1.setColumnWidth(i, 70);
				if (s.equals("Exec/disc")) {
					table1.setColumnWidth(i, 70);
					table1.setDecimalCount(i, 2);
				}
				if (s.equals("ExchTimeStmp"))
					table1.setColumnWidth(i, 90);
				if (s.equals("Exch")) {
					table1.setColumnWidth(i, 40);
					table1.setDecimalCount(i, 2);
				}
				if (s.equals("ExchOrderNo"))
					table1.setColumnWidth(i, 110);
				if (s.equals("Channel"))
					table1.setColumnWidth(i, 55);
			}
		}
		table1.setGridOn(false);
	}

	
	/**
	 * On Escape, clears bEligible on whichever caller opened the window, then disposes it; all
	 * other keys are ignored.
	 */
	class Key_Tab_Performed implements KeyListener {
		public void keyReleased(KeyEvent e) {}
		OrderHistoryWindow window;
		Key_Tab_Performed(OrderHistoryWindow window) {
			this.window=window;
		}
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				if (bOrder)
					obwin.bEligible = false;
				else if (bTrade)
					tbwin.bEligible = false;
				window.dispose();
			}
		}
		public void keyTyped(KeyEvent e) {
		}
	}
		
	/**
	 * Requests focus for the table first, then marks the frame as focusable.
	 */
	public void setFocus()
	{		
		orderHistoryTable.requestFocus();
		setFocusable(true);
	}
	public void headerDropped(TableEvent e, int src, int dest) 
	{
	}
}
