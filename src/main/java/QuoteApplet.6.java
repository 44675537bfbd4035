import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener, TableListener


{	public Color cSelectedRow;
	public Color cNSE;
	public Color cBSE;
	private boolean selection = false;
	
	JSObject win;

	public HandleMessageThread tClientThread;
	
	public boolean bIsMboMbpShowing;
	MWTable table;
	public int iPrevRow;
	public int iSelectedRow, iPrevious = -1, iSelect;

	public ScrollPane mwatchPane;

	public MboMbpDlg dlgMBOMBP;
	public MboMbpFUTDlg dlgMBOMBPFUT;
	public JComboBox lPortfolios;
	public Hashtable oMWWatch, oScripMap, oColumns;
	public boolean bSessionFirst;
	public int iStatus;
	
	JPopupMenu popup = new JPopupMenu();

	OrderFrame nseSellFrame, nseBuyFrame;
		boolean bLogmsg = false;


	/**
	 * Event type 3 is treated as a right click and type 0 as a left click. Both restore the
	 * exchange colour of the previously selected row and then highlight the new row.
	 */
	public void tableSelection(TableEvent ev)
	{

		// right click: select the row and show the popup menu
		if (ev.getType() == 3)
		{
			try
			{

				Point p = ev.getMousePosition();
         	   p.y = p.y-2;

			       // The point is moved up 2 pixels first, so the hit test is made just above the
			       // pointer.
			       if (table.isSelectedRowInTable(p))
					{
			           	Object value[] = new Object[7];
			            iSelectedRow = ev.getRowIndex();

						// iPrevRow of -1 means no row has been highlighted yet, so there is no
						// colour to restore. Only BSE rows get cBSE; every other listed exchange
						// uses cNSE, and an unlisted exchange keeps the highlight colour.
						if (iPrevRow != -1)	{
							if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NSE"))) {

	              	      table.setRowBackground(iPrevRow, cNSE);
	                }
	                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BSE"))) {
	                	table.setRowBackground(iPrevRow, cBSE);
	                }
	                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NFO"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
			           else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
				       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("CDS"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	               	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	             	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	              	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("MCX"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }
	            	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BFO"))) {
	                	table.setRowBackground(iPrevRow, cNSE);
	                }

			         		}

									iPrevRow = iSelectedRow;
			            	table.setRowBackground(iSelectedRow, cSelectedRow);



						Point pn = ev.getMousePosition();

						popup.show(mwatchPane, pn.x, pn.y);
				      }

		    }
		   catch (Exception ex) { }

		}
		// left click: select the row
		if ( ev.getType() == 0)
		{
			try {
					if (popup.isShowing())	{
							popup.setVisible(false);
					}
	        		Object value[] = new Object[7];

					iSelectedRow = ev.getRowIndex();


			 		selection = true;

					if (iPrevRow != -1)	{

						if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NSE"))) {

        	            	table.setRowBackground(iPrevRow, cNSE);
                }
                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BSE"))) {
                	table.setRowBackground(iPrevRow, cBSE);
                }
                else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NFO"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }

		           else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NCDEX"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("CDS"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("NMCE"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("ICEX"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("MCX"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
		       	else if ( (table.getCell(iPrevRow, ( (Integer) oColumns.get("Exchange"))).equals("BFO"))) {
                	table.setRowBackground(iPrevRow, cNSE);
                }
					}

					iPrevRow = iSelectedRow;
					table.setRowBackground(iSelectedRow, cSelectedRow);

			}
			catch (Exception ex) { }
		}

	}

    /**
     * Opens the market-depth dialog for the selected row. When a dialog from an earlier click is
     * still open, its depth subscription is removed first, using the exchange of the row it was
     * opened for.
     */
    public void tableClicked(TableEvent ev)
	{
		       	iSelect = iSelectedRow;
		       	if ( iPrevious == -1){

		        	PopMboMbpFrame(true);
				}

		       	else {
				 if ( dlgMBOMBP !=null && dlgMBOMBP.isShowing() ){
						dlgMBOMBP.dispose();
						bIsMboMbpShowing = false;

						// The unsubscribe is chosen by the exchange of the earlier row, iPrevious,
						// and not the current one. BSE and NCDEX have no branch here, so their
						// subscriptions stay open.
						if (table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NSE")) {
                      tClientThread.UnSubNseMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }
           	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NFO")) {
			  	    tClientThread.UnSubNseFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }
           		else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("CDS")) {
			  	    tClientThread.UnSubCFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
                }

								else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("NMCE")) {
	              tClientThread.UnSubNmceMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	               }
	               	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("ICEX")) {
	              tClientThread.UnSubIcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	              }
	              	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("MCX")) {
	             	tClientThread.UnSubMcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	               	}
	               	else if ( table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("BFO")) {
	             		tClientThread.UnSubBfoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
	               	}
				}
				else if ( dlgMBOMBPFUT !=null && dlgMBOMBPFUT.isShowing() ){
					dlgMBOMBPFUT.dispose();
					bIsMboMbpShowing = false;
					CScripInfo objScripInfo;
					// This lookup uses the newly selected row, while the exchange test uses the
					// earlier row. A futures-depth unsubscribe is only sent when both are CDS and
					// the symbol is FUTIRT or FUTIRD.
					objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
						String inst=objScripInfo.oSymbol;
					if (table.getCell(iPrevious, ( (Integer) oColumns.get("Exchange"))).toString().equals("CDS") && (inst.equals("FUTIRT")|| inst.equals("FUTIRD") ))
					   tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
				}
			  PopMboMbpFrame(true);
		     }

		    selection = false;
		    // The selection is remembered so that the next click knows which dialog subscription
		    // to undo.
		    iPrevious = iSelect;
	}


	/**
	 * The first status report after bSessionFirst is set is dropped, and later ones are stored.
	 */
	public void setStatus(int iStat)
	{
		if (bSessionFirst)
			bSessionFirst = false;
		else
			iStatus= iStat;
	}

	public void buyOrderWindow(boolean oOType) {
	    CScripInfo objScripInfo=null;


	    SessionCheck();
	    bLogmsg=false;
		try {
  			// Any failure here leaves objScripInfo null, and the checks below then throw
  			// NullPointerException out of this method.
  			objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
		}
		catch (Exception e) {}
			//  Stops placing orders for under Contracts
		  	if ( objScripInfo.oSymbol != null && objScripInfo.oSymbol.startsWith("UND") )
	   		{
		  		warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");		
				warning.show();
		  	}
			  else if(objScripInfo.oSymbol != null && objScripInfo.oSymbol.equals("COMDTY"))
    		{
    			warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");
    			warning.show();
    		}
    		else if(objScripInfo.sGI.equalsIgnoreCase("GI"))
    		{
    			warningDialog warning = new warningDialog(this, "Cannot Place Orders for Global Index Contracts");
    			warning.show();
    		}
	   else {
			// Contracts with id "SP" skip OrderFrame and are passed to the page script SPOrder as
			// "scripNo|tradingSymbol", exchange and side.
			if (!objScripInfo.sContract_Id.equals("SP")){	//if not CDS SPOT Contract
		         try
					{   Object value[] = new Object[16];
						objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
						String sName = objScripInfo.oScripName;
			    	    String sSeries = ""; // null/blank for fno scrips
						
						if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
						
						// Scrip names are expected to hold "--"; cash scrips split into name and
						// series around it, while derivative exchanges keep only the part before
						// it. A name without "--" makes indexOf return -1, substring throws, and
						// the outer catch silently drops the order window.
						sName = sName.substring(0, sName.indexOf("--"));
						// The series is taken from just after "--" up to the trimmed length, so
						// trailing blanks are dropped. For "ABC--EQ " the name is "ABC" and the
						// series "EQ".
						sSeries = objScripInfo.oScripName.substring(objScripInfo.oScripName.indexOf("--")+2, objScripInfo.oScripName.trim().length());
						}
						
						else{
						sName = sName.substring(0, sName.indexOf("--"));
					   }
				   		value[0] = objScripInfo.oExchange;
				       System.out.println("cScripinfo.oExchange---------->"+objScripInfo.oExchange);	
			     		value[1] = sName;
			        		value[2] = sSeries;
						System.out.println("sSeries-->"+sSeries);
	                	value[3] = objScripInfo.oScripNo;
               			value[4] = "" + (String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("LTRate")).intValue())); //get LTRate from table
						value[5] = "Buy";
					// Slots 6 to 11 are filled only for derivative exchanges; for cash scrips they
					// stay null, and OrderFrame gets nulls there.
					if (value[0].equals("BFO") || value[0].equals("MCX") || value[0].equals("NFO") || value[0].equals("NCDEX") || value[0].equals("CDS") || value[0].equals("NMCE")|| value[0].equals("ICEX"))	{
  				     		value[6] = objScripInfo.oSymbol;
						value[7] = getExpDate(objScripInfo.iExpiryDate, objScripInfo.oExchange).toString();
						value[8] = objScripInfo.sOptionType;
						// Strike price is held scaled by 100, so 123450 is shown as "1234.5".
						value[9] = String.valueOf(objScripInfo.iStrikePrice/100F);
						value[10] = String.valueOf(objScripInfo.iExpiryDate);
						value[11] = String.valueOf(objScripInfo.iBoardLotQty);
					}
					if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
			          	value[12] = objScripInfo.oScripName;
					}
					else {
						value[12]=sName;
			     	}
			      	value[13] = objScripInfo.sTradingSym;
			      	value[14] = new Boolean(oOType);
				Short sObj = new Short(objScripInfo.shPrecision);
			      	value[15] = sObj;

                  String sType="B";
                		String sMtouchLine="";
                		// The buy window is seeded from the sell rate, the price a buyer would
                		// meet. "ATO" is sent as "0" instead of a number.
                		if(table.getCell(iSelectedRow, ((Integer)oColumns.get("SellRate")).intValue()).equals("ATO"))
                		      sMtouchLine="0";
                		else
                			   sMtouchLine=(String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("SellRate")).intValue()));
                               // nseBuyFrame is null until the first order, so isShowing throws
                               // and the empty catch absorbs it. Only one buy frame is kept open.
                               try{
                			   if (nseBuyFrame.isShowing()) {
			   		           	nseBuyFrame.dispose();
		           	           }
                				}catch(Exception e){}

			           nseBuyFrame = new OrderFrame(this, sType, sMtouchLine, value, oOType);
			           nseBuyFrame.jtTotalQty.requestFocusInWindow();
				       // Opening a buy window closes any open sell window, so only one order frame
				       // shows at a time.
				       try{
			          if (nseSellFrame.isShowing()) {
			          	nseSellFrame.dispose();
			          }
				       }
				       catch(Exception ex){}

				        			       
		          nseBuyFrame.setVisible(true);
					}
				catch (Exception ex) 
					{
					}
			}
			else{	// for CDS SPOT Contracts
				Object value[] = new Object[3];
			    	value[0] = objScripInfo.oScripNo + "|" + objScripInfo.sTradingSym ;
		       	value[1] = objScripInfo.oExchange;
	               value[2] = "B";  		//BUY
		   			       try {
					    win.call("SPOrder", value);
	 				}
						catch (JSException ex) {
		    				    ex.printStackTrace();
						}

		}
		}
	}
	//**Sell Order Window Popup
	public void sellOrderWindow(boolean oOtype) {

		SessionCheck();
		CScripInfo objScripInfo=null;
		bLogmsg=false;
		try {
  			objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
		}
		catch (Exception e) {}
			//  Stops placing orders for under Contracts
		  	if ( objScripInfo.oSymbol != null && objScripInfo.oSymbol.startsWith("UND") )
	   		{
		  		warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");		
				warning.show();
		  	}
			  else if(objScripInfo.oSymbol != null && objScripInfo.oSymbol.equals("COMDTY"))
    		{
    			warningDialog warning = new warningDialog(this, "Place Order Not allowed for " + objScripInfo.oSymbol + "   Contracts");
    			warning.show();
    		}
    		else if(objScripInfo.sGI.equalsIgnoreCase("GI"))
    		{
    			warningDialog warning = new warningDialog(this, "Cannot Place Orders for Global Index Contracts");
    			warning.show();
    		}
    		
    		else{
			if (!objScripInfo.sContract_Id.equals("SP")){	//if not CDS SPOT Contract

			callRef();
			try
			{
           	Object value[] = new Object[16];
  			objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
			String sName = objScripInfo.oScripName;
    	    String sSeries = ""; // null/blank for fno scrips
			
			if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
			
			sName = sName.substring(0, sName.indexOf("--"));
			sSeries = objScripInfo.oScripName.substring(objScripInfo.oScripName.indexOf("--")+2, objScripInfo.oScripName.trim().length());
			}
			
			else{
			sName = sName.substring(0, sName.indexOf("--"));
		   }
	   		value[0] = objScripInfo.oExchange;
     		value[1] = sName;
        	value[2] = sSeries;
     		value[3] = objScripInfo.oScripNo;
              value[4] = "" + (String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("LTRate")).intValue())); //get LTRate from table
			 
			value[5] = "Sell";

		if (value[0].equals("BFO") || value[0].equals("MCX") || value[0].equals("NFO") || value[0].equals("NCDEX") || value[0].equals("CDS") || value[0].equals("NMCE") || value[0].equals("ICEX"))	{
		value[6] = objScripInfo.oSymbol;
		value[7] = getExpDate(objScripInfo.iExpiryDate, objScripInfo.oExchange).toString();
		value[8] = objScripInfo.sOptionType;
		value[9] = String.valueOf(objScripInfo.iStrikePrice/100F);
		value[10] = String.valueOf(objScripInfo.iExpiryDate);
		value[11] = String.valueOf(objScripInfo.iBoardLotQty);
		}
	if (!objScripInfo.oExchange.equals("BFO") && !objScripInfo.oExchange.equals("MCX") && !objScripInfo.oExchange.equals("NFO") && !objScripInfo.oExchange.equals("NCDEX") && !objScripInfo.oExchange.equals("CDS") && !objScripInfo.oExchange.equals("NMCE")&& !objScripInfo.oExchange.equals("ICEX")) {
          	value[12] = objScripInfo.oScripName;
		}
		else {
			value[12]=sName;
    	}
        value[13] = objScripInfo.sTradingSym;
      	value[14] = new Boolean(oOtype);
	Short sObj = new Short(objScripInfo.shPrecision);
      	value[15] = sObj;

           String sType="S";
        		String sMtouchLine="";
        		// The sell window is seeded from the buy rate; "ATO" becomes "0", as in
        		// buyOrderWindow.
        		if(table.getCell(iSelectedRow, ((Integer)oColumns.get("BuyRate")).intValue()).equals("ATO"))
        		      sMtouchLine="0";
        		else
        			   sMtouchLine=(String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("BuyRate")).intValue()));
                       try{
        			   if (nseBuyFrame.isShowing()) {
	   		           	nseBuyFrame.dispose();
                	}}catch(Exception e){}

             nseSellFrame = new OrderFrame(this, sType, sMtouchLine, value, oOtype);
	         nseSellFrame.jtTotalQty.requestFocusInWindow();	

               
		// This null check repeats the earlier close of the buy frame; either one leaves no buy
		// frame beside the new sell frame.
		if (nseBuyFrame != null && nseBuyFrame.isShowing()) {
           	nseBuyFrame.dispose();
        }
		nseSellFrame.show();
		}
		catch (Exception ex) {
                	
                	System.out.println("exception1"+ex);
		}
		}
		else{	// for CDS SPOT Contracts
			Object value[] = new Object[3];
			System.out.println("Coming into CDS Scripts");
		    	value[0] = objScripInfo.oScripNo + "|" + objScripInfo.sTradingSym ;
	       	value[1] = objScripInfo.oExchange;
               value[2] = "S";  		//SELL
	   			       try {
			    win.call("SPOrder", value);
	 }
		catch (JSException ex) {
		}
		}
    }
	}
	 
	/**
	 * Only NSE scrips send their symbol to the page's showGraph. Other exchanges send "nodata" and
	 * the last traded rate, and any error here sends "nodata" and "0".
	 */
	public void showGraph()
	{
		Object value[] = new Object[7];

	        // get scrip info object for the selected row
		CScripInfo objScripInfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow, ((Integer)oColumns.get("TradeSymbol")).intValue()));
				value[0] = objScripInfo.oExchange;
	   	value[1] = objScripInfo.oScripName;
	   	value[2] = objScripInfo.oScripNo;

		try
		{
			//Fetch index name
	     		if (value[0].equals("NSE"))
				{
	  			value[3] = objScripInfo.oSymbol;
				value[4] = "";
	  	 	}
			else
			{
	  			value[3] = "nodata";
				value[4] = "" + (String)(table.getCell(iSelectedRow, ((Integer)oColumns.get("LTRate")).intValue())); //get LTRate from table

	  		}
		}
		catch (Exception ex)
		{
		 	value[3] = "nodata";
		 	value[4] = "0";
		}

		value[5] = "Buy";
 		value[6] = "nodata";

		// Slot 6 is always set to "nodata" just above, so a single blank is always sent.
		if (value[6].equals("nodata"))
	  	{
	  	  value[6] = " ";

	  	}
		try
		{
	       win.call("showGraph", value);
		}
		catch (JSException ex)
		{
		}
		catch (Exception ex)
		{

		}
 	}

   public void refreshMarketWatch()
	{
            // The market-watch key is the combo index as a string; if no watch is stored for it,
            // toString throws NullPointerException.
            tClientThread.ChangeMarketWatch((oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex()))).toString());
	}

   public void addScrip()
   {
		Object value[] = new Object[1];


		// With no watches stored, null is passed to the page's addScrip.
		if (!oMWWatch.isEmpty())
		{
		    value[0] = (oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex()))).toString();
		}
		try
		{
		   	win.call("addScrip", value);

		}
		catch (JSException ex)
		{
		}
	}

   /**
    * The methods below forward to page script functions through win with a single null argument.
    * Script errors are dropped, and only payincall prints them.
    */
   public void RMSSublimits()
  {
		Object value[] = new Object[1];
		try {
		   	win.call("rmssublmts", value);
		}
		catch (JSException ex)
		{
		}

	}

   public void payincall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("payincall", value);
		}
		catch (JSException ex)
		{
		 System.out.println(ex);
		}
		}

   public void payoutcall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("payoutcall", value);
		}
		catch (JSException ex)
		{
		}
		}
		
		public void fundtrancall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("fundtran", value);
		}
		catch (JSException ex)
		{
		}
		}
		
			public void Holdfundcall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("HoldFund", value);
		}
		catch (JSException ex)
		{
		}
		}
		
		
			public void RMSLimitscall()
   {
		Object value[] = new Object[1];
		try {
		   	win.call("RMSLimits", value);
		}
		catch (JSException ex)
		{
		}
		}
   
  
   	public void callRef()
	{
	
	}


}
