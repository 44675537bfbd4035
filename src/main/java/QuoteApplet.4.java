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
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

/**
 * Applet behind the quote table: opens the MBO/MBP, MBA and MBA-value dialogs for the row in
 * iSelectedRow and asks tClientThread for their data.
 */
public class QuoteApplet extends Applet implements ItemListener, TableListener
{

    Color cUnchanged;

    public Color cNSE;

    public HandleMessageThread tClientThread;

    /**
     * These flags are set just before a dialog is shown and cleared when its window closes, so
     * each dialog is open at most once at a time.
     */
    public boolean bIsMboMbpShowing;
    public boolean bIsMbaShowing;
    public boolean bIsMbaValueShowing;

    MWTable table;
    Table mbombpTable;
    Table mbaTable;
    Table mbaValueTable;
    Label lblPrevCloseVal ;
    Label lblOpenVal;
    Label lblHighVal;
    Label lblLowVal;
    Label lblVolTradedVal ;
    Label lblTotalSellVal;
    Label lblTotalBuyVal ;
    Label lblAvgTrdPriceVal ;
    Label lblPerChangeVal ;
    Label lblNetChangeVal ;
    Label IdealPrice;
    Label lblYearlyHighVal;
    Label lblYearlyLowVal;

    JLabel jLPrvClse = new JLabel("PrevClose : ", 11);
    JLabel jLOpenVal = new JLabel("Open : ", 11);
    JLabel jLHighVal = new JLabel("High : ", 11);
    JLabel jLLowVal = new JLabel("Low : ", 11);
    JLabel jLVolTrade = new JLabel("VolTraded : ", 11);
    JLabel jLTotSel = new JLabel("TotalSell : ", 11);
    JLabel jLTotBuy = new JLabel("TotalBuy : ", 11);
    JLabel jLAvgTrd = new JLabel("AvgTradePrice : ", 11);
    JLabel jLPerChng = new JLabel("% Change : ", 11);
    JLabel jLNetChng = new JLabel("NetChange : ", 11);
    JLabel jLYearHigh = new JLabel("52WeeksHigh : ", 11);
    JLabel jLYearLow = new JLabel("52WeeksLow : ", 11);
    JLabel jLIdealPrice = new JLabel("Ideal Price:", 11);

    public int iSelectedRow;

    public MboMbpDlg dlgMBOMBP;
    public MbaDialog dlgMBA;
    public MbaValueDlg dlgMbaValue;

    /**
     * oRevSelectRow maps a table row index (as Integer) to the key under which that row's
     * CScripInfo is stored in oQuoteMap.
     */
    public Hashtable oQuoteMap;
    public Hashtable oRevSelectRow;

    /**
     * Maps a column name such as "Exchange" to its column index in table.
     */
    public Hashtable oColumns;

    /**
     * Opens the MBA dialog only for a CDS row; any other exchange gets a warning dialog instead.
     * Does nothing while an MBA dialog is already open.
     */
    public void PopMbaFrame()
	{
	if (bIsMbaShowing == false)
	    {
		// The exchange match ignores case, but PopExchangeMbaFrame compares with "CDS" exactly, so
		// only the exact upper-case value triggers the data request.
		if (table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString().equalsIgnoreCase("CDS"))
		    {
			PopExchangeMbaFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
		    }
		else
		    {
			System.out.println("OTHER THAN CDS");
			warningDialog waring = new warningDialog(this,
								 " Please Select CDS script to View MBA ");
			waring.setAlwaysOnTop(true);
			waring.setVisible(true);

		    }
	    }

    }

    /**
     * Same rules as PopMbaFrame, for the MBA-value dialog.
     */
    public void PopMbaValueFrame()
	{
	if (bIsMbaValueShowing == false)
	    {
		if (table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString().equalsIgnoreCase("CDS"))
		    {
			PopExchangeMbaValueFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());

		    }

		else
		    {
			System.out.println("OTHER THAN CDS");
			try
			    {
				warningDialog waring = new warningDialog(this,
									 " Please Select CDS script to View MBA ");
				waring.setAlwaysOnTop(true);
				waring.setVisible(true);

			    }
			catch (Exception e)
			    {
			    }

		    }
	    }

    }

    /**
     * Builds and shows the MBA-value dialog for the selected row. The request is sent only when
     * Exchange_seg is exactly "CDS".
     */
    public void PopExchangeMbaValueFrame(String Exchange_seg)
	{
	String[] saMbaHeader	= { "Impact Cost", "Buy Total Value", "Buy WAP", "Cum Buy Qty", "Buy Price", "", "Sell Price", "Cum Sell Qty", "Sell WAP", "Sell Total Value", "Impact Cost" };

	// The column count must equal the header length, which is 11.
	mbaValueTable = new Table(11);
	mbaValueTable.setColumnStretchOn(true);

	String saMbaRows[] = new String[11];
	for (int j = 0; j < 11; j++)
	    {
		saMbaRows[j] = "";
	    }
	// Five empty rows are created first so that the colour loop and SetMba have rows to work on.
	for (int iRow = 0; iRow < 5; iRow++)
	    {
		mbaValueTable.setRow(iRow, saMbaRows);
	    }

	Color cHdrFrgnd = new Color(176, 72, 28);
	Color cHdrBkgnd = new Color(249, 234, 217);

	// Two lookups: row index to key, then key to CScripInfo. If either is missing, objScripInfo is
	// null and the later oScripNo access fails.
	CScripInfo objScripInfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
	BorderLayout layoutMbombp = new BorderLayout();
	layoutMbombp.setVgap(0);
	layoutMbombp.setHgap(0);
	dlgMbaValue = new MbaValueDlg("MBAValue", objScripInfo, this);
	SpringLayout spl = new SpringLayout();

	Panel panel = new Panel();
	panel.setLayout(spl);

	IdealPrice = new Label();
	IdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));

	panel.add(jLIdealPrice);
	panel.add(IdealPrice);

	jLIdealPrice.setLabelFor(IdealPrice);

	try
	    {
		// One row with two cells: the "Ideal Price:" caption and its value label.
		SpringUtilities.makeCompactGrid(panel,
						1, 2,
						5, 5, //initX, initY
						6, 6);       //xPad, yPad
	    }
	catch (Exception e)

	    {
	    }

	try
	    {
		mbaValueTable.setHeader(saMbaHeader);
		mbaValueTable.setBackground(cHdrBkgnd);
		mbaValueTable.setForeground(cHdrFrgnd);
		int iRowCount = mbaValueTable.getRowCount();
		for (int iInd = 0; iInd < iRowCount; iInd++)
		    {
			mbaValueTable.setRowBackground(iInd, cNSE);
			mbaValueTable.setRowForeground(iInd, cUnchanged);
		    }
		SetMba(mbaValueTable);
		if (dlgMbaValue.getSize() == null)
		    {
			dlgMbaValue.getSize().width = 200;
		    }
		mbaValueTable.setPreferredSize(dlgMbaValue.getSize().width, 110);

	    }
	catch (Exception ex)
	    {
		System.out.println("exception!!!!!!!!!!!!!!!!!!" + ex);
		ex.printStackTrace();
	    }

	dlgMbaValue.setLayout(layoutMbombp);
	// The size is set before setBounds because the centring below reads it back through getSize.
	dlgMbaValue.setSize(900, 200);
	dlgMbaValue.setResizable(false);

	dlgMbaValue.add(mbaValueTable, BorderLayout.NORTH);
	dlgMbaValue.add(panel, BorderLayout.CENTER);
	// Clearing the flag on close is what lets PopMbaValueFrame open the dialog again.
	dlgMbaValue.addWindowListener(new java.awt.event.WindowAdapter()
				      {
					  public void windowClosing(WindowEvent e)
					  {
					      bIsMbaValueShowing = false;
					  }
				      });

	// getBounds is relative to the parent container, so x and y are replaced with screen
	// coordinates to centre the dialog on screen. For example, an applet at screen (100, 50) that
	// is 1000 by 400 centres a 900 by 200 dialog at (150, 150).
	Rectangle bounds = this.getBounds();

	bounds.x = this.getLocationOnScreen().x;
	bounds.y = this.getLocationOnScreen().y;
	dlgMbaValue.setBounds(bounds.x + (bounds.width - dlgMbaValue.getSize().width) / 2,
			      bounds.y + (bounds.height - dlgMbaValue.getSize().height) / 2,
			      dlgMbaValue.getSize().width,
			      dlgMbaValue.getSize().height);

	Graphics g = this.getGraphics();
	g.setColor(Color.black);
	g.draw3DRect(bounds.x + (bounds.width - dlgMbaValue.getSize().width) / 2,
		     bounds.y + (bounds.height - dlgMbaValue.getSize().height) / 2,
		     dlgMbaValue.getSize().width,
		     dlgMbaValue.getSize().height, true);

	if (Exchange_seg.equals("CDS"))
	    {
		tClientThread.GetCdeMbaValue(objScripInfo.oScripNo);
	    }
 
	// The flag is set before setVisible, in case setVisible blocks.
	bIsMbaValueShowing = true;


	dlgMbaValue.setVisible(true);
	}

    /**
     * Builds and shows the MBA dialog. It has the same layout and rules as
     * PopExchangeMbaValueFrame, but fills mbaTable and dlgMBA and sends GetCdeMba for CDS.
     */
    public void PopExchangeMbaFrame(String Exchange_seg)
	{
	String[] saMbaHeader	= { "Impact Cost", "Buy Total Value", "Buy WAP", "Cum Buy Qty", "Buy Price", "", "Sell Price", "Cum Sell Qty", "Sell WAP", "Sell Total Value", "Impact Cost" };

	mbaTable = new Table(11);
	mbaTable.setColumnStretchOn(true);

	String saMbaRows[] = new String[11];
	for (int j = 0; j < 11; j++)
	    {
		saMbaRows[j] = "";
	    }

	for (int iRow = 0; iRow < 5; iRow++)
	    {
		mbaTable.setRow(iRow, saMbaRows);
	    }

	Color cHdrFrgnd = new Color(176, 72, 28);
	Color cHdrBkgnd = new Color(249, 234, 217);

	// A missing row mapping leaves objScripInfo null, and the oScripNo access below then fails.
	CScripInfo objScripInfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
	BorderLayout layoutMbombp = new BorderLayout();
	layoutMbombp.setVgap(0);
	layoutMbombp.setHgap(0);
	dlgMBA = new MbaDialog("MBA", objScripInfo, this);
	SpringLayout spl = new SpringLayout();

	Panel panel = new Panel();
	panel.setLayout(spl);

	IdealPrice = new Label();
	IdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));

	panel.add(jLIdealPrice);
	panel.add(IdealPrice);

	jLIdealPrice.setLabelFor(IdealPrice);

	try
	    {
		SpringUtilities.makeCompactGrid(panel,
						1, 2, //rows, cols
						5, 5, //initX, initY
						6, 6);       //xPad, yPad
	    }
	catch (Exception e)
	    {
	    }

	try
	    {
		mbaTable.setHeader(saMbaHeader);
		mbaTable.setBackground(cHdrBkgnd);
		mbaTable.setForeground(cHdrFrgnd);

		int iRowCount = mbaTable.getRowCount();
		System.out.println("iRowCount------------------------------>" + iRowCount);

		for (int iInd = 0; iInd < iRowCount; iInd++)
		    {
			mbaTable.setRowBackground(iInd, cNSE);
			mbaTable.setRowForeground(iInd, cUnchanged);
		    }
		SetMba(mbaTable);
		if (dlgMBA.getSize() == null)
		    {
			dlgMBA.getSize().width = 200;
		    }
		mbaTable.setPreferredSize(dlgMBA.getSize().width, 110);

	    }
	catch (Exception ex)
	    {
		System.out.println("exception!!!!!!!!!!!!!!!!!!" + ex);
		ex.printStackTrace();
	    }

	dlgMBA.setLayout(layoutMbombp);
	dlgMBA.setSize(900, 200);
	dlgMBA.setResizable(false);

	dlgMBA.add(mbaTable, BorderLayout.NORTH);
	dlgMBA.add(panel, BorderLayout.CENTER);
	dlgMBA.addWindowListener(new java.awt.event.WindowAdapter()
				 {
					 public void windowClosing(WindowEvent e)
					 {
						 bIsMbaShowing = false;
					 }
				 });

	// Screen coordinates replace the parent-relative ones so that the centring is done on the
	// screen.
	Rectangle bounds = this.getBounds();

	bounds.x = this.getLocationOnScreen().x;
	bounds.y = this.getLocationOnScreen().y;
	dlgMBA.setBounds(bounds.x + (bounds.width - dlgMBA.getSize().width) / 2,
			 bounds.y + (bounds.height - dlgMBA.getSize().height) / 2,
			 dlgMBA.getSize().width,
			 dlgMBA.getSize().height);

	Graphics g = this.getGraphics();
	g.setColor(Color.black);
	g.draw3DRect(bounds.x + (bounds.width - dlgMBA.getSize().width) / 2,
		     bounds.y + (bounds.height - dlgMBA.getSize().height) / 2,
		     dlgMBA.getSize().width,
		     dlgMBA.getSize().height, true);

	if (Exchange_seg.equals("CDS"))
	    {
		tClientThread.GetCdeMba(objScripInfo.oScripNo);
	    }

	bIsMbaShowing = true;

	dlgMBA.setVisible(true);
	}

    /**
     * Builds and shows the market-depth dialog with the quote summary labels, then requests data
     * using the exchange-specific call.
     */
    public void PopExchangeMboMbpFrame(String Exchange_seg)
	{
        // BSE shows a 4-column MBP table without the order-count columns
        String[] saMboMbpHeader = { "No", "BuyQty", "BuyRate", "SellRate", "SellQty", "No" };
        
        if(Exchange_seg.equals("BSE"))
        {
            mbombpTable = new Table( 4 );
            // Only the first four header entries are overwritten. The 4-column table uses those
            // four, and entries 4 and 5 are left over from the 6-column layout.
            saMboMbpHeader[0] = "BuyQty";
            saMboMbpHeader[1] = "BuyRate";
            saMboMbpHeader[2] = "SellRate";
            saMboMbpHeader[3] = "SellQty";
        }
        else
        {
            mbombpTable = new Table( 6 );
        }
     		mbombpTable.setColumnStretchOn( true );

		// The row array always has 6 entries, even when the BSE table has only 4 columns.
		String saMboMbpRows[] = new String[6];
		for ( int j = 0; j < 6; j++ ){
			saMboMbpRows[ j ] = "";
		}
		for(int iRow=0; iRow<5; iRow++){
				mbombpTable.setRow( iRow, saMboMbpRows );
		}

        
		Color cHdrFrgnd = new Color( 176, 72, 28 );
		Color cHdrBkgnd = new Color( 249, 234, 217 );

		CScripInfo objScripInfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get( new Integer(iSelectedRow)));
		BorderLayout layoutMbombp = new BorderLayout();
		layoutMbombp.setVgap(0);
    	layoutMbombp.setHgap(0);
		dlgMBOMBP = new MboMbpDlg( "MBOMBP", objScripInfo, this);
		SpringLayout spl = new SpringLayout(); 

		Panel panel = new Panel();
		panel.setLayout(spl);

		// New value labels are created on each open, so the fields always point at the labels of
		// the latest dialog.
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

		lblPrevCloseVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblHighVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblLowVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblTotalBuyVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblTotalSellVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblNetChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblPerChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblVolTradedVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblAvgTrdPriceVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblYearlyHighVal.setFont(new Font("Verdana", Font.PLAIN, 11) );
		lblYearlyLowVal.setFont(new Font("Verdana", Font.PLAIN, 11) );

		panel.add(jLPrvClse);
		panel.add(lblPrevCloseVal);
		jLPrvClse.setLabelFor(lblPrevCloseVal);

		panel.add(jLOpenVal);
		panel.add(lblOpenVal);
		jLOpenVal.setLabelFor(lblOpenVal);

		panel.add(jLHighVal);
		panel.add(lblHighVal);
		jLHighVal.setLabelFor(lblHighVal);

		panel.add(jLLowVal);
		panel.add(lblLowVal);
		jLLowVal.setLabelFor(lblLowVal);

		panel.add(jLTotBuy);
		panel.add(lblTotalBuyVal);
		jLTotBuy.setLabelFor(lblTotalBuyVal);

		panel.add(jLTotSel);
		panel.add(lblTotalSellVal);
		jLTotSel.setLabelFor(lblTotalSellVal);

		panel.add(jLNetChng);
		panel.add(lblNetChangeVal);
		jLNetChng.setLabelFor(lblNetChangeVal);

		panel.add(jLPerChng);
		panel.add(lblPerChangeVal);
		jLPerChng.setLabelFor(lblPerChangeVal);

		panel.add(jLVolTrade);
		panel.add(lblVolTradedVal);
		jLVolTrade.setLabelFor(lblVolTradedVal);

		panel.add(jLAvgTrd);
		panel.add(lblAvgTrdPriceVal);
		jLAvgTrd.setLabelFor(lblAvgTrdPriceVal);

		panel.add(jLYearHigh);
		panel.add(lblYearlyHighVal);
		jLYearHigh.setLabelFor(lblYearlyHighVal);

		panel.add(jLYearLow);
		panel.add(lblYearlyLowVal);
		jLYearLow.setLabelFor(lblYearlyLowVal);

		// Twelve caption/value pairs make 24 components, which fill exactly 6 rows of 4 columns.
		// If a pair is added or removed, rows or cols must change to match, or the layout call
		// will fail.
		SpringUtilities.makeCompactGrid( panel,
										6,4, //rows, cols
										5, 5,	//initX, initY
										6, 6);//xPad, yPad

		try{

		      		mbombpTable.setHeader( saMboMbpHeader );
		      		mbombpTable.setBackground( cHdrBkgnd );
		      		mbombpTable.setForeground( cHdrFrgnd );
   					int iRowCount=mbombpTable.getRowCount();
   					for (int iInd=0; iInd<iRowCount; iInd++)
					{
	   					mbombpTable.setRowBackground(iInd, cNSE);
    					mbombpTable.setRowForeground( iInd, cUnchanged );
					}
                    // BSE needs its own styling because its table has 4 columns instead of 6.
                    if(Exchange_seg.equals("BSE"))
                    {
                        SetBseMboMbpTableLookAndFeel( mbombpTable );
                    }
                    else
                    {	
						SetMboMbpTableLookAndFeel(mbombpTable );
					}
					mbombpTable.setPreferredSize( dlgMBOMBP.getSize().width, 110);

		}catch( Exception ex ){
		}

		dlgMBOMBP.setLayout(layoutMbombp);
		// This fixed size is the one used below to centre the dialog.
		dlgMBOMBP.setSize(380,370);
		dlgMBOMBP.setResizable(false);

		dlgMBOMBP.add( mbombpTable, BorderLayout.NORTH);
		dlgMBOMBP.add( panel, BorderLayout.CENTER );
		dlgMBOMBP.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				bIsMboMbpShowing = false;
			}
		});

		Rectangle bounds = this.getBounds();

		bounds.x = this.getLocationOnScreen().x;
		bounds.y = this.getLocationOnScreen().y;
		dlgMBOMBP.setBounds(bounds.x + (bounds.width-dlgMBOMBP.getSize().width)/2, bounds.y + (bounds.height-dlgMBOMBP.getSize().height)/2, dlgMBOMBP.getSize().width, dlgMBOMBP.getSize().height);
  		
		Graphics g= this.getGraphics();
		g.setColor(Color.black);
	    g.draw3DRect( bounds.x + (bounds.width-dlgMBOMBP.getSize().width)/2, bounds.y + (bounds.height-dlgMBOMBP.getSize().height)/2, dlgMBOMBP.getSize().width, dlgMBOMBP.getSize().height, true );

		// Exchange_seg selects the request. An exchange not listed here sends no request, but the
		// dialog is still shown with empty rows.
		if ( Exchange_seg.equals("NSE") ){
			tClientThread.GetNseMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("BSE") ){
			tClientThread.GetBseMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("NFO") ){
			tClientThread.GetNseFoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("NCDEX") ){
			tClientThread.GetNcxFoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("CDS") ){
			tClientThread.GetCfoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("NMCE") ){
			tClientThread.GetNmceMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("ICEX") ){
			tClientThread.GetIcxMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("MCX") ){
			tClientThread.GetMcxFoMboMbp( objScripInfo.oScripNo );
		}else if( Exchange_seg.equals("BFO") ){
			tClientThread.GetBfoMboMbp( objScripInfo.oScripNo );
		}
		// The flag is set before showing, and the windowClosing listener above clears it.
		bIsMboMbpShowing = true;
		dlgMBOMBP.setVisible( true );

	}	
}
