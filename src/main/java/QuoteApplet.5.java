import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.SpringUtilities;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

/**
 * Applet that shows a quote table and, for the selected row, a market-depth dialog. It also reacts
 * to check-box changes and to table events.
 */
public class QuoteApplet extends Applet implements ItemListener, TableListener {
	Color cUnchanged;
	public Color cSelectedRow;
	public Color cNSE;
	public Color cBSE;
	public HandleMessageThread tClientThread;

	public boolean bIsMboMbpShowing = false;

	MWTable table;

	Table mbombpTableFUT;

	Label lblPrevCloseVal;
	Label lblOpenVal;
	Label lblHighVal;
	Label lblLowVal;
	Label lblVolTradedVal;
	Label lblTotalSellVal;
	Label lblTotalBuyVal;
	Label lblAvgTrdPriceVal;
	Label lblPerChangeVal;
	Label lblNetChangeVal;
	Label lblYearlyHighVal;
	Label lblYearlyLowVal;

	JLabel jLPrvClse = new JLabel("PrevClose : ", JLabel.TRAILING); 
	JLabel jLOpenVal = new JLabel("Open : ", JLabel.TRAILING);
	JLabel jLHighVal = new JLabel("High : ", JLabel.TRAILING); 
	JLabel jLLowVal = new JLabel("Low : ", JLabel.TRAILING); 
	JLabel jLVolTrade = new JLabel("VolTraded : ", JLabel.TRAILING);
	JLabel jLTotSel = new JLabel("TotalSell : ", JLabel.TRAILING); 
	JLabel jLTotBuy = new JLabel("TotalBuy : ", JLabel.TRAILING); 
	JLabel jLAvgTrd = new JLabel("AvgTradePrice : ", JLabel.TRAILING); 
	JLabel jLPerChng = new JLabel("% Change : ", JLabel.TRAILING); 
	JLabel jLNetChng = new JLabel("NetChange : ", JLabel.TRAILING); 
	JLabel jLYearHigh = new JLabel("52WeeksHigh : ", JLabel.TRAILING); 
	JLabel jLYearLow = new JLabel("52WeeksLow : ", JLabel.TRAILING); 
	JLabel jLFDY = new JLabel("FDY :", JLabel.TRAILING); 
	JLabel jLVP = new JLabel("VP :", JLabel.TRAILING); 

	public int iPrevRow;
	public int iSelectedRow;

	public MboMbpFUTDlg dlgMBOMBPFUT;
	public Hashtable oQuoteMap;
	public Hashtable oRevSelectRow;
	public Hashtable oColumns;
	JCheckBox jcGrid = new JCheckBox("Grid Lines");
	JCheckBox jcFDY;
	JCheckBox jcVP;

	/**
	 * Builds and opens the depth dialog for the scrip on the selected quote row. iSelectedRow is
	 * mapped through oRevSelectRow to a key of oQuoteMap, so both maps must already hold an entry
	 * for that row. Failures are printed and the dialog is not shown.
	 */
	public void PopExchangeMboMbpFrameFUT(String exchangeSeg) {
		try {
			String[] header;
			// The table has 8 columns, matching the 8 header names below. Five blank rows are
			// pre-filled so the table has its full height before any depth data arrives.
			mbombpTableFUT = new Table(8);
			mbombpTableFUT.setColumnStretchOn(true);

			header = new String[] { "No", "BuyQty", "BuyYield", "BuyRate",
					"SellRate", "SellYield", "SellQty", "No" };
			String[] str = new String[8];

			for (int z = 0; z < 8; z++) {
				str[z] = "";
			}
			for (int z = 0; z < 5; z++) {
				mbombpTableFUT.setRow(z, str);
			}

			Color cHeadingColor = new Color(176, 72, 28);

			CScripInfo sp = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));

			BorderLayout borderLayout;

			borderLayout = new BorderLayout();

			borderLayout.setVgap(0);
			borderLayout.setHgap(0);

			dlgMBOMBPFUT = new MboMbpFUTDlg("MBOMBPFUT", sp, this);

			SpringLayout springLayout = new SpringLayout();
			Panel panelHeading = new Panel();
			panelHeading.setLayout(springLayout);
			jcFDY = new JCheckBox("");
			jcVP = new JCheckBox("");

			lblPrevCloseVal = new Label();
			lblOpenVal = new Label();
			lblHighVal = new Label();
			lblLowVal = new Label();
			lblTotalBuyVal = new Label();
			lblTotalSellVal = new Label();
			lblNetChangeVal = new Label();
			lblPerChangeVal = new Label();
			lblVolTradedVal = new Label();
			lblAvgTrdPriceVal = new Label();
			lblYearlyHighVal = new Label();
			lblYearlyLowVal = new Label();
			lblPrevCloseVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblTotalBuyVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblTotalSellVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblNetChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblPerChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblVolTradedVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblAvgTrdPriceVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblYearlyHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			lblYearlyLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
			
			jcFDY.setBackground(new Color(236, 233, 216));
			jcFDY.setForeground(new Color(176, 72, 28));
			jcVP.setBackground(new Color(236, 233, 216));
			jcVP.setForeground(new Color(176, 72, 28));

			panelHeading.add(jLPrvClse);
			panelHeading.add(lblPrevCloseVal);
			jLPrvClse.setLabelFor(lblPrevCloseVal);

			panelHeading.add(jLOpenVal);
			panelHeading.add(lblOpenVal);
			jLOpenVal.setLabelFor(lblOpenVal);

			panelHeading.add(jLHighVal);
			panelHeading.add(lblHighVal);
			jLHighVal.setLabelFor(lblHighVal);

			panelHeading.add(jLLowVal);
			panelHeading.add(lblLowVal);
			jLLowVal.setLabelFor(lblLowVal);

			panelHeading.add(jLTotBuy);
			panelHeading.add(lblTotalBuyVal);
			jLTotBuy.setLabelFor(lblTotalBuyVal);

			panelHeading.add(jLTotSel);
			panelHeading.add(lblTotalSellVal);
			jLTotSel.setLabelFor(lblTotalSellVal);

			panelHeading.add(jLNetChng);
			panelHeading.add(lblNetChangeVal);
			jLNetChng.setLabelFor(lblNetChangeVal);

			panelHeading.add(jLPerChng);
			panelHeading.add(lblPerChangeVal);
			jLPerChng.setLabelFor(lblPerChangeVal);

			panelHeading.add(jLVolTrade);
			panelHeading.add(lblVolTradedVal);
			jLVolTrade.setLabelFor(lblVolTradedVal);

			panelHeading.add(jLAvgTrd);
			panelHeading.add(lblAvgTrdPriceVal);
			jLAvgTrd.setLabelFor(lblAvgTrdPriceVal);

			panelHeading.add(jLYearHigh);
			panelHeading.add(lblYearlyHighVal);
			jLYearHigh.setLabelFor(lblYearlyHighVal);

			panelHeading.add(jLYearLow);
			panelHeading.add(lblYearlyLowVal);
			jLYearLow.setLabelFor(lblYearlyLowVal);

			panelHeading.add(jLFDY);
			panelHeading.add(jcFDY);
			jLFDY.setLabelFor(jcFDY);

			panelHeading.add(jLVP);
			panelHeading.add(jcVP);
			jLVP.setLabelFor(jcVP);

			jcFDY.addItemListener(this);
			jcVP.addItemListener(this);

			jcFDY.setSelected(false);
			jcVP.setSelected(false);
			jcFDY.setFocusable(false);
			jcVP.setFocusable(false);

			// The heading panel holds 14 label/value pairs, which is 28 components, laid out as 7
			// rows by 4 columns. If you add or remove a pair, change the row count here too, or
			// the grid will not match the children.
			SpringUtilities.makeCompactGrid(panelHeading, 7, 4, 5, 5, 6, 6);

			// Styling errors are swallowed here so that a failure in the table's look still lets
			// the dialog open.
			try {
				mbombpTableFUT.setHeader(header);
				mbombpTableFUT.setBackground(new Color(249, 234, 217));
				mbombpTableFUT.setForeground(cHeadingColor);
				int iRowCount = (mbombpTableFUT.getRowCount()) - 1;

				for (int iInd = 0; iInd <= iRowCount; iInd++) {
					mbombpTableFUT.setRowBackground(iInd, this.cNSE);
					mbombpTableFUT.setRowForeground(iInd, this.cUnchanged);
				}
				SetMboMbpTableLookAndFeelFUT(mbombpTableFUT);
				// The width is read from the dialog's size as it stands at this point, before
				// setSize(470, 370) below.
				mbombpTableFUT.setPreferredSize(dlgMBOMBPFUT.getSize().width, 110);
			} catch (Exception e) {
			}

			dlgMBOMBPFUT.setLayout(borderLayout);
			dlgMBOMBPFUT.setSize(470, 370);
			dlgMBOMBPFUT.setResizable(false);
			dlgMBOMBPFUT.add(mbombpTableFUT, "North");
			dlgMBOMBPFUT.add(panelHeading, "Center");
			dlgMBOMBPFUT.addWindowListener(new QuoteApplet$34(this));
			// The bounds are switched to screen coordinates so the dialog can be centred on the
			// applet. For example, an applet at x=100 that is 800 wide, with a dialog 470 wide,
			// gives x = 100 + (800 - 470) / 2 = 265.
			Rectangle frameBounds = this.getBounds();
            frameBounds.x = getLocationOnScreen().x;
            frameBounds.y = getLocationOnScreen().y;
			dlgMBOMBPFUT.setBounds(frameBounds.x+ (frameBounds.width - dlgMBOMBPFUT.getSize().width) / 2, frameBounds.y + (frameBounds.height - dlgMBOMBPFUT.getSize().height) / 2, dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height);

			Graphics g = this.getGraphics();
			g.setColor(Color.black);
			g.draw3DRect(frameBounds.x
					+ (frameBounds.width - dlgMBOMBPFUT.getSize().width) / 2,
					frameBounds.y
							+ (frameBounds.height - dlgMBOMBPFUT.getSize().height) / 2,
					dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height, true);

			// A depth request goes to the client thread only for the "CDS" segment. Other segments
			// open the dialog with blank rows.
			if (exchangeSeg.equals("CDS")) {
				tClientThread.GetCfoMboMbpFUT(sp.oScripNo);
			}

			// The flag is set before setVisible, so it is already true while the dialog is
			// showing.
			bIsMboMbpShowing = true;
			dlgMBOMBPFUT.setVisible(true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Sets column widths, alignment and decimals by matching header text. The header must have at
	 * least 10 entries. Column 0 is matched by index, so its name is never checked. Names must
	 * match exactly, including the leading or trailing spaces in " Buy WAP" and "Buy Price ".
	 */
	public void SetMbaTableLookAndFeel(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 10; i++) {
			String str = header[i];

			// Prints every header name to standard output each time this runs.
			System.out.println(str + "");

			if (i == 0) {
				table.setColumnWidth(i, 39);
			} else if (str.equals("ImpactCost")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Buy Total Value")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals(" Buy WAP")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Cum Buy Qty")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Buy Price ")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 5) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Sell Price")) {
				table.setColumnWidth(i, 60);
				table.setColumnAlignment(i, 2);
			} else {
				if (str.equals("Cum Sell Qty")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
				if (str.equals("Sell WAP")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
				if (str.equals("Sell Total Value")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
				if (str.equals("ImpactCost")) {
					table.setColumnWidth(i, 60);
					table.setColumnAlignment(i, 2);
					table.setDecimalCount(i, 2);
				}
			}

		}

		// Grid lines follow the "Grid Lines" check box at the moment of the call. Later toggles
		// need another call.
		table.setGridOn(jcGrid.isSelected());
	}

	

	/**
	 * Wider variant for an 11-column header. Branch order matters: index 0, then names, then index
	 * 5.
	 */
	public void SetMba(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 11; i++) {
			String str = header[i];

			if (i == 0) {
				table.setColumnWidth(i, 95);
			} else if (str.equals("Impact Cost")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Buy Total Value")) {
				table.setColumnWidth(i, 110);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals(" Buy WAP")) {
				table.setColumnWidth(i, 70);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Cum Buy Qty")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Buy Price ")) {
				table.setColumnWidth(i, 70);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}  else if (str.equals("")) {
				table.setColumnWidth(i, 3);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}else if (i == 5) {
				table.setColumnWidth(i, 90);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Sell Price")) {
				table.setColumnWidth(i, 90);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("Cum Sell Qty")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Sell WAP")) {
				table.setColumnWidth(i, 70);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Sell Total Value")) {
				table.setColumnWidth(i, 110);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (str.equals("Impact Cost")) {
				table.setColumnWidth(i, 95);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	

	/**
	 * Formats the first 6 columns of a depth table. Index 5 is styled by position whatever its
	 * name.
	 */
	public void SetMboMbpTableLookAndFeel(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 6; i++) {
			String str = header[i];

			if (i == 0) {
				table.setColumnWidth(i, 39);
			} else if (str.equals("BuyQty")) {
				table.setColumnWidth(i, 51);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyRate")) {
				table.setColumnWidth(i, 53);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 5) {
				table.setColumnWidth(i, 53);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellQty")) {
				table.setColumnWidth(i, 51);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellRate")) {
				table.setColumnWidth(i, 51);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	/**
	 * Formats the 8-column depth table built in PopExchangeMboMbpFrameFUT. Index 7, the second
	 * "No" column, is caught by position before the name tests, so it gets width 39.
	 */
	public void SetMboMbpTableLookAndFeelFUT(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 8; i++) {
			String str = header[i];

			if (i == 0) {
				table.setColumnWidth(i, 39);
			} else if (str.equals("BuyQty")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyYield")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyRate")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 7) {
				table.setColumnWidth(i, 39);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellQty")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellYield")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellRate")) {
				table.setColumnWidth(i, 58);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	/**
	 * Formats a 4-column depth table. Columns 0 and 3 are styled by position, and 1 and 2 by name.
	 */
	public void SetBseMboMbpTableLookAndFeel(Table table) {
		String header[] = table.getHeader();

		table.setEnabled(false);
		for (int i = 0; i < 4; i++) {
			String str = header[i];
			if (i == 0) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("BuyRate")) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			} else if (i == 3) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
			} else if (str.equals("SellRate")) {
				table.setColumnWidth(i, 74);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
			}

		}

		table.setGridOn(jcGrid.isSelected());
	}

	

	/**
	 * Moves the highlighted row with the up and down arrow keys. iPrevRow == -1 means nothing is
	 * selected, and the keys are then ignored. Other keys do nothing.
	 */
	public void navigation(KeyEvent e) {
		int iPosition;
		if (e.getKeyCode() == e.VK_UP) {
			try {
				if (iPrevRow != -1) {
					// The row index and the displayed position can differ, so the move is made on
					// positions and converted back to an index.
					iPosition = table.getRowPosition(iPrevRow);
					// At the top row the selection stays where it is.
					if (iPosition == 0) {
						iSelectedRow = iSelectedRow + 0;
					} else {
						iSelectedRow = table.getRowIndex(iPosition - 1);
					}

					// Restores the old row's colour from its Exchange cell. "BSE" gets cBSE, and
					// the other listed exchanges get cNSE. An exchange not listed keeps the
					// selected colour.
					if (table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NSE")) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BSE"))) {
						table.setRowBackground(iPrevRow, this.cBSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("CDS"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("MCX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					}
					// The new row becomes the previous row for the next key press, and it is then
					// highlighted.
					iPrevRow = iSelectedRow;
					table.setRowBackground(iSelectedRow, this.cSelectedRow);
				}
			} catch (Exception exception) {
			}
		} else if (e.getKeyCode() == e.VK_DOWN) {
			try {
				if (iPrevRow != -1) {
					int iRowcnt = table.getRowCount();
					iPosition = table.getRowPosition(iPrevRow);
					// At the last displayed row the selection stays where it is.
					if (iPosition == iRowcnt - 1) {
						iSelectedRow = iSelectedRow + 0;
					} else {
						iSelectedRow = table.getRowIndex(iPosition + 1);
					}
					if (table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NSE")) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BSE"))) {
						table.setRowBackground(iPrevRow, this.cBSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("CDS"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("MCX"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					} else if ((table.getCell(iPrevRow, ((Integer) oColumns.get("Exchange"))).equals("BFO"))) {
						table.setRowBackground(iPrevRow, this.cNSE);
					}
					iPrevRow = iSelectedRow;
					table.setRowBackground(iSelectedRow, this.cSelectedRow);
				}
			} catch (Exception exception) {
			}
		}
	}

}
