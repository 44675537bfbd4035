import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener, TableListener {

	public void setLookAndFeelHDrop() {
		// Fills oColumns with header name to position index, so the lookup follows the current
		// column order after a header is dragged. Entries are overwritten by name; a name that
		// left the header keeps its old index.
		String oColumnArray[] = table.getHeader();
		for (int iCol = 0; iCol < oColumnArray.length; iCol++)
			oColumns.put(oColumnArray[iCol], Integer.valueOf((new StringBuffer()).append(iCol).toString()));

		table.setForeground(Color.BLACK);
		// Loops over ColumnCount rather than the header length, so ColumnCount must not exceed the
		// header array or the name lookup throws.
		for (int j = 0; j < ColumnCount; j++) {

			String sColumnName = oColumnArray[j];
			int i = 10;
			if (sColumnName.equals("ScripName")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
				table.setColumnAlignment(j, 0);
			} else if (sColumnName.equals("Instrument")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("ExpiryDate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Option")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("StrikePrice")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Exchange")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("BuyQty")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("BuyRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("SellRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("SellQty")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("CloseRate")) {
				i = table.getColumnWidth(j);
				// CloseRate, OpenRate, LTQty and LTRate get a fixed width of 45; every other named
				// column is set back to the width it already has.
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("OpenRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("LTQty")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("LTRate")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, 45);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Volume")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("%Change")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Symbol")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("LTTime")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("High")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			} else if (sColumnName.equals("Low")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			}
			// This test is a separate if, not part of the else-if chain, so it runs even after an
			// earlier branch matched; the names differ, so at most one branch acts per column.
			if (sColumnName.equals("OpenInt")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 2);
				table.setDecimalCount(j, 2);
				table.setColumnCollapsable(j, true);
			}
			if (sColumnName.equals("TradeSymbol")) {
				i = table.getColumnWidth(j);
				table.setColumnWidth(j, i);
				table.setColumnAlignment(j, 0);
				table.setColumnCollapsable(j, true);
			}
		}

		table.setGridOn(jcGrid.isSelected());
		table.setGridColor(cGridCol);

		table.setFont("headerFont", fTableHeader);
	}

	/**
	 * Dragging a header changes column positions, so per-column alignment, decimals and widths are
	 * applied again by name, then the grid is refreshed.
	 */
	public void headerDropped(TableEvent xx, int src, int dest) {

		setLookAndFeelHDrop();
		setGrid();

	}

	class FontActionListener implements ActionListener {

		QuoteApplet qAp;

		FontActionListener(QuoteApplet qa) {
			qAp = qa;
		}

		public void actionPerformed(ActionEvent evt) {
		}

	}

	class GridActionListener implements ActionListener {

		QuoteApplet qAp;

		GridActionListener(QuoteApplet qa) {
			qAp = qa;
		}

		public void actionPerformed(ActionEvent evct) {
		}

	}

	public static class ToolTip extends Canvas {

		protected String tip;
		protected Component owner;
		private Container mainContainer;
		private LayoutManager mainLayout;
		private boolean shown;
		private final int VERTICAL_OFFSET = 30;
		private final int HORIZONTAL_ENLARGE = 10;

		final QuoteApplet quoteApplet;

		public ToolTip(QuoteApplet applet) {
			quoteApplet = applet;
			owner = applet.jbLog;
			this.setBackground(new java.awt.Color(0, 0, 0));
			this.setForeground(new java.awt.Color(255, 36, 36));
			Font objFont = new Font("verdana", Font.BOLD, 11);
			this.setFont(objFont);
		}

		public void paint(Graphics g) {
			// Clears, then outlines the whole canvas; the first line is fixed text and each log
			// token follows 15 pixels lower, starting at y=35.
			g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);
			final int iHeight = 20;

			int iWidth = 10;

			g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

			String sArray[] = quoteApplet.TokenizeString(quoteApplet.sLogMessage);
			g.drawString("Click \"LOG\" for more details ", iWidth, iHeight);

			for (int i = 1; i <= sArray.length; i++)
				g.drawString(sArray[i - 1], iWidth, iHeight + i * 15);

		}

		private void addToolTip(int hor, int ver) {
			// Turns off the layout manager so the absolute size and location below hold;
			// removeToolTip restores the saved layout.
			mainContainer.setLayout(null);
			getFontMetrics(owner.getFont());

			setSize(700, 100);

			setLocation(hor, ver);

			setVisible(false);
			// Index 0 puts the tip at the front of the container, which is what lets removeToolTip
			// take it away with remove(0).
			mainContainer.add(this, 0);
			setVisible(true);
			mainContainer.validate();
			repaint();
			shown = true;

		}

		public void removeToolTip() {
			System.out.println("in Remove Tool Tip");
			if (shown) {
				// Removes whatever is at index 0, so a component added at the front after the tip
				// was shown would be removed instead.
				mainContainer.remove(0);
				mainContainer.setLayout(mainLayout);
				mainContainer.validate();
			}
			// shown is cleared even when nothing was removed, so calling this twice does no harm.
			shown = false;

		}

		private void findMainContainer() {
			Container parent = owner.getParent();
			// Walks up from the Log button to the nearest Applet or Frame; if neither is above it,
			// parent becomes null and the loop throws.
			while (!(parent instanceof Applet) && !(parent instanceof Frame)) {
				parent = parent.getParent();
			}
			mainContainer = parent;
			mainLayout = mainContainer.getLayout();
		}

		/**
		 * The first call finds the container and adds the tip at the given position; later calls
		 * only repaint, keeping the first position.
		 */
		public void showLog(int horizntl, int verticl) {
			if (!shown) {
				findMainContainer();
				addToolTip(horizntl, verticl);
			} else
				repaint();

		}

	} // End ToolTip class

	public void addExchangestoMrktStat() {
		try {
			// Adds every exchange to the market status combo; any failure, such as a non-String
			// element, stops adding with no message.
			Enumeration enu = oExchanges.elements();
			while (enu.hasMoreElements()) {
				String sEx = (String) enu.nextElement();
				cStat.addItem(sEx);
			}
		} catch (Exception ex) {
		}
	}

	public void getOptionSelected() {
		SessionCheck();
		// Menu positions map to actions: 0-3 buy and sell windows with true then false, 4-5 books
		// for "ALL", 6-8 scrip and graph, 9 positions for the first exchange, 10-12 RMS reports.
		// Other indices do nothing once the session check has run.
		int iIndex = lOptions.getSelectedIndex();
		switch (iIndex) {
		case 0:
			buyOrderWindow(true);
			break;
		case 1:
			sellOrderWindow(true);
			break;
		case 2:
			buyOrderWindow(false);
			break;
		case 3:
			sellOrderWindow(false);
			break;
		case 4:
			OrderBookWindow("ALL");
			break;
		case 5:
			tradeBookWindow("ALL");
			break;
		case 6:
			addScrip();
			break;
		case 7:
			deleteScrip();
			break;
		case 8:
			showGraph();
			break;
		case 9:
			// Uses the first exchange only; throws if oExchanges is empty.
			positionReport((String) oExchanges.get(0));
			break;
		case 10:
			RMSholdingReport();
			break;
		case 11:			
			rmsReport();
			break;
		case 12:			
			RMSSublimits();
			break;

		}

	}

	private void LoadMarketwatchDefaultValue() {
		System.out.println("User Settings are not set!Hence taking up the default settings.");
		rowHeight = 14;
		fRowFont = new Font("ARIAL", 1, 11);

		cGridCol = Color.WHITE;
		jcGrid.setSelected(true);

		bBgColorOn = true;
		cNSE = Color.BLACK;
		cBSE = Color.BLACK;
		cUnchanged = Color.WHITE;
		cSelectedRow = Color.BLUE;
		cUp = Color.GREEN;
		cDown = Color.RED;
		// Shares the master array instead of copying it, so changes to sColumnList also change
		// sMasterColumnList.
		sColumnList = sMasterColumnList;

	}


	public void SpreadOrderBook() {

		// A single null argument is passed to the page's JavaScript function; a call failure is
		// printed and otherwise ignored.
		Object obj[] = new Object[1];
		try {
			win.call("sporderbook", obj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void SessionCheck() {

		Object obj[] = new Object[1];
		try {
			win.call("SessionCheck", obj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	JCheckBox jcGrid =new JCheckBox("Grid Lines"); 

	public JComboBox lOptions;
	public JComboBox cStat;
	public Hashtable oColumns;

	Color cUp;
	Color cDown;
	Color cUnchanged;
	Color cGridCol;
	public Color cSelectedRow;
	public Color cNSE;
	public Color cBSE;

	JSObject win;
	MWTable table;
	Font fRowFont;

	Font fTableHeader;

	int ColumnCount;
	JButton jbLog =new JButton("Log");
	
	public Vector oExchanges = new Vector();
	boolean bBgColorOn = false;
	String sLogMessage;
	/**
	 * Holds up to 24 column names until a list is assigned.
	 */
	String sColumnList[] = new String[24];
	
	int rowHeight = 0;

}
