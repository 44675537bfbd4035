/*
 * Key handling for a table that belongs to one owner window: the quote applet, order book,
 * position report, RMS report, trade book, order history or RMS holding screen. Each constructor
 * passes the row capacity to Table, sets one mode flag and keeps the matching owner reference.
 * processKeys consumes every key event and prints its code. For pressed keys it runs the block for
 * each set flag, and most blocks hand the key to the owner. Quote, order, history, trade and
 * position modes then call gotoRow with the owner's iSelectedRow, so the highlight follows the row
 * the owner tracks.
 */
import com.cyvitia.mw.gui.Table;

import java.awt.event.KeyEvent;

public class MWTable extends Table{
	
	/**
	 * Mode flags, tested one after another in processKeys. Each constructor shown sets exactly one
	 * of them to true.
	 */
	boolean bOrder = false;
	boolean bTrade = false;
	boolean bOrderHistory = false;
	boolean bRms = false;
	boolean bPos = false;
	boolean bHolding = false;
	boolean bRMSHolding = false;
	boolean bQuote = false;
	boolean bAMOrderBook = false;
	boolean bNBOrder = false;
	boolean bRMSsbRpt = false;
	/**
	 * Owner references. Only the one that matches the constructor used is assigned, and the rest
	 * stay null. A flag set without its owner would fail with a NullPointerException in
	 * processKeys.
	 */
	QuoteApplet app;
	OrderBookWindow oOrderBook;
	TradeBookDialog oTradeBook;
	OrderHistoryWindow oOrderHistory;
	rmsReport oRmsReport;
	positionReport oPosReport;
	RMSHolding oRMSHolding;
	public MWTable(int iMaxRows,QuoteApplet app)
	{
		super(iMaxRows);
		bQuote = true;
		this.app = app;
	}
	public MWTable(int iMaxRows,OrderBookWindow oOrderBook)
	{
		super(iMaxRows);
		bOrder = true;
		this.oOrderBook = oOrderBook;
	}
	
	public MWTable(int iMaxRows,positionReport oPosReport)
	{
		super(iMaxRows);
		bPos = true;
		this.oPosReport = oPosReport;
	}
	public MWTable(int iMaxRows,rmsReport oRmsReport)
	{
		super(iMaxRows);
		bRms = true;
		this.oRmsReport = oRmsReport;
	}
	public MWTable(int iMaxRows,TradeBookDialog oTradeBook)
	{
		super(iMaxRows);
		bTrade = true;
		this.oTradeBook = oTradeBook;
		
	}
	public MWTable(int iMaxRows,OrderHistoryWindow oOrderHistory)
	{
		super(iMaxRows);
		bOrderHistory = true;
		this.oOrderHistory = oOrderHistory;
	}
	public MWTable(int iMaxRows,RMSHolding oRMSHolding)
	{
		super(iMaxRows);
		bRMSHolding = true;
		this.oRMSHolding = oRMSHolding;
	}
	/**
	 * The event is consumed before any check, so it is marked handled in every mode. Only
	 * KEY_PRESSED reaches the switches, and released or typed keys stop after the log line.
	 */
	protected void processKeys(KeyEvent e) {
		e.consume();
		System.out.println("keyevent.getKeyCode()===="+e.getKeyCode());
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			if(bQuote)
			{
				switch (e.getKeyCode()) {
				// Alt, Ctrl and B have empty cases, so pressing them alone does nothing beyond the
				// gotoRow below.
				case KeyEvent.VK_ALT:
					break;
				case KeyEvent.VK_CONTROL:
					break;
				case KeyEvent.VK_B:
					break;
				case KeyEvent.VK_ESCAPE:
					// Escape only hides app.popup and leaves the market watch open.
					app.popup.setVisible(false);
					break;
				// S, R, Q and V act only with their modifier. Ctrl+S, Ctrl+R, Alt+Q and Alt+V open
				// their windows, and the bare letter does nothing.
				case KeyEvent.VK_S:
					if (e.isControlDown()) {
						app.SpreadOrderBook();
					}
					break;
				case KeyEvent.VK_R:
					if (e.isControlDown()) {
						app.RMSSublimits();
					}
					break;
				case KeyEvent.VK_Q:
					if (e.isAltDown())
						app.PopMbaFrame();
					break;
				case KeyEvent.VK_V:
					if (e.isAltDown()) {
						app.PopMbaValueFrame();
					}
					break;
				// Keypad plus and minus open the buy and sell windows with true, the same call as
				// an unmodified F1 or F2.
				case KeyEvent.VK_ADD:
					
						app.buyOrderWindow(true);
					break;
					
				case KeyEvent.VK_SUBTRACT:
					
					app.sellOrderWindow(true);
				break;
				// Up and Down are passed to app.navigation, which is expected to move
				// app.iSelectedRow. The gotoRow after the switch then moves the highlight to that
				// row.
				case KeyEvent.VK_UP:
					{
						app.navigation(e);
					}
					break;
				case KeyEvent.VK_DOWN:
					{
						app.navigation(e);
					}
					break;
				case KeyEvent.VK_DELETE:
					{
						app.deleteScrip();
					}
					break;
				// Ctrl+F1 calls buyOrderWindow(false) and a plain F1 calls buyOrderWindow(true).
				// F2 uses the same pattern for selling.
				case KeyEvent.VK_F1:
					if (e.isControlDown()) {
						app.buyOrderWindow(false);
					} else
						app.buyOrderWindow(true);
					break;
				case KeyEvent.VK_F2:
					if (e.isControlDown()) {
						app.sellOrderWindow(false);
					} else{
						app.sellOrderWindow(true);
					}
					break;
				case KeyEvent.VK_F3:
					// F3, F8 and F12 read the Exchange cell of the selected row. oColumns gives
					// the column index as an Integer, and getCell's result is cast to String. If
					// no "Exchange" entry exists, unboxing the null index throws.
					app.OrderBookWindow((String)app.table.getCell(app.iSelectedRow, (Integer)app.oColumns.get("Exchange")));
					break;
				case KeyEvent.VK_F4:
					app.addScrip();
					break;
				case KeyEvent.VK_F5:
					app.refreshMarketWatch();
					break;
				case KeyEvent.VK_F6:
					// Only F6 is guarded. A failure in PopMboMbpFrame is printed and gotoRow still
					// runs, while an exception from any other case leaves processKeys before
					// gotoRow.
					try{
						app.PopMboMbpFrame();
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
					break;
				case KeyEvent.VK_F7:
					app.shortcut_action();
					break;
				case KeyEvent.VK_F8:
					app.tradeBookWindow((String)app.table.getCell(app.iSelectedRow, (Integer)app.oColumns.get("Exchange")));
					break;
				case KeyEvent.VK_F9:
					app.RMSholdingReport();
					break;
				case KeyEvent.VK_F10:
					app.showGraph();
					break;
				case KeyEvent.VK_F11:
					app.rmsReport();
					break;
				case KeyEvent.VK_F12:
					app.positionReport((String)app.table.getCell(app.iSelectedRow, (Integer)app.oColumns.get("Exchange")));
					break;
			
				}
			// Runs after every pressed key in quote mode, including keys with no case.
			gotoRow(app.iSelectedRow);
			}
			if(bOrder)
			{
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ALT:
					break;
				case KeyEvent.VK_CONTROL:
					break;
				case KeyEvent.VK_UP:
					{
						oOrderBook.navigation(e);
					}
					break;
				case KeyEvent.VK_DOWN:
					{
						oOrderBook.navigation(e);
					}
					break;
				// The book closes only while bEligible is true, and the flag is then set back to
				// true. Example: if the owner cleared bEligible, the first Escape only resets it
				// and the second Escape disposes the window.
				case KeyEvent.VK_ESCAPE:
					if (oOrderBook.bEligible) {
						oOrderBook.dispose();
					}
					oOrderBook.bEligible = true;
					break;
				// F2 to F12 have empty cases in the order book, so they only lead to the gotoRow
				// below.
				case KeyEvent.VK_F2:
					break;
				case KeyEvent.VK_F3:
					break;
				case KeyEvent.VK_F4:
					break;
				case KeyEvent.VK_F5:
					break;
				case KeyEvent.VK_F6:
					break;
				case KeyEvent.VK_F7:
					break;
				case KeyEvent.VK_F8:
					break;
				case KeyEvent.VK_F9:
					break;
				case KeyEvent.VK_F10:
					break;
				case KeyEvent.VK_F11:
					break;
				case KeyEvent.VK_F12:
					break;
				}
				gotoRow(oOrderBook.iSelectedRow);
			}
			if(bOrderHistory)
			{
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ALT:
					break;
				case KeyEvent.VK_CONTROL:
					break;
				case KeyEvent.VK_UP:
					{
						oOrderHistory.navigation(e);
					}
					break;
				case KeyEvent.VK_DOWN:
					{
						oOrderHistory.navigation(e);
					}
					break;
				case KeyEvent.VK_ESCAPE:
					{
						// Order history closes on the first Escape, with no eligibility check.
						oOrderHistory.dispose();
					}
					break;
				}
				gotoRow(oOrderHistory.iSelectedRow);
			}
			if(bTrade)
			{
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ALT:
					break;
				case KeyEvent.VK_CONTROL:
					break;
				case KeyEvent.VK_UP:
					{
						oTradeBook.navigation(e);
					}
					break;
				case KeyEvent.VK_DOWN:
					{
						oTradeBook.navigation(e);
					}
					break;
				case KeyEvent.VK_ESCAPE:
					// Same eligibility rule as the order book: Escape disposes only when bEligible
					// is true, and the flag always ends true.
					if (oTradeBook.bEligible) {
						oTradeBook.dispose();
					}
					oTradeBook.bEligible = true;
					break;
				case KeyEvent.VK_F2:
					break;
				case KeyEvent.VK_F3:
					break;
				case KeyEvent.VK_F4:
					break;
				case KeyEvent.VK_F5:
					break;
				case KeyEvent.VK_F6:
					break;
				case KeyEvent.VK_F7:
					break;
				case KeyEvent.VK_F8:
					break;
				case KeyEvent.VK_F9:
					break;
				case KeyEvent.VK_F10:
					break;
				case KeyEvent.VK_F11:
					break;
				case KeyEvent.VK_F12:
					break;
				}
				gotoRow(oTradeBook.iSelectedRow);
			}
			if(bPos)
			{
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ALT:
					break;
				case KeyEvent.VK_CONTROL:
					break;
				case KeyEvent.VK_UP:
					{
						oPosReport.navigation(e);
					}
					break;
				case KeyEvent.VK_DOWN:
					{
						oPosReport.navigation(e);
					}
					break;
				case KeyEvent.VK_ESCAPE:
						// The position report closes on the first Escape.
						oPosReport.dispose();
					break;
				}
				gotoRow(oPosReport.iSelectedRow);
			}
			if(bRms)
			{
				// The RMS report handles only Escape and never calls gotoRow.
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ESCAPE:
					oRmsReport.dispose();
					break;
				}
			}
			if(bRMSHolding)
			{
				// RMS holding handles navigation and Escape but does not call gotoRow, so the
				// highlight is not re-synced here.
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				{
					oRMSHolding.navigation(e);
				}
				break;
				case KeyEvent.VK_DOWN:
			{
				oRMSHolding.navigation(e);
			}
			break;
			case KeyEvent.VK_ESCAPE:
				oRMSHolding.dispose();
				break;
				}
			}
		}
	}
	
}
