import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class QuoteApplet extends Applet implements ItemListener, TableListener {
	
	Color cUnchanged;
	
	public Color cNSE;
	
	public String clntid;
	
	public String sAccountId;
	
	public String sNse = "Status Not Available";
	public String sBse = "Status Not Available";
	public String sNfo = "Status Not Available";
	public String sNcdex = "Status Not Available";
	public String sMcx = "Status Not Available";
	public String sCfo = "Status Not Available";
	public String sNmce = "Status Not Available";
	public String sIcx = "Status Not Available";
	public String sBfo = "Status Not Available";
	
	public HandleMessageThread tClientThread;
	
	boolean bAppletDestroyed;
	CScripInfo oScrip;
	MWTable table;
	JLabel lblFeedTime;
	JLabel lblStat;
	int iRow;
	int ColumnCount;
	public int iPrevRow;
	public JLabel lblStatus;
	public JComboBox lOptions;
	public JComboBox cStat;
	public Hashtable oScripMap;
	public Hashtable oQuoteMap;
	public Hashtable oSelectRow;
	public Hashtable oRevSelectRow;
	public Hashtable oColumns;
	JPopupMenu popup = new JPopupMenu();
	NumberFormat NumFormat;
	TradeBookDialog tbWin;
	OrderBookWindow obWin;
	boolean tradeFrameShow=false;
	boolean orderFrameShow=false;
	boolean bRms = false;
	boolean brmsHold = false;
	boolean bPosition = false;
	positionReport oPr;
	RMSHolding rhold;
	rmsReport rmslimit;
	
	public Vector oExchanges = new Vector();
	
	public String[] monthArray = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
	
	// expiry is a count of seconds from an exchange-specific base date
	public String getExpDate(int expiry,String Exch_seg) {
	  Calendar calendar = Calendar.getInstance();
	  calendar.clear();
	  // The base date is per segment, so the same expiry count gives different dates on different
	  // exchanges.
	  if( Exch_seg.equals("ICEX") ){
	  	// Day 0 of January rolls back to 31 Dec 1979 because Calendar is lenient by default, so
	  	// expiry 86400 gives "1JAN1980".
	  	calendar.set( 1980, 0, 0, 0, 0, 0 );
	  	calendar.add( Calendar.SECOND, expiry);
	  }else if( Exch_seg.equals("BFO") ){
	  	// BFO counts from 2 Jan 1970, so expiry 0 gives "2JAN1970".
	  	calendar.set( 1970, 0, 2, 0, 0, 0 );
	  	calendar.add( Calendar.SECOND, expiry);
	  }
      else {
	  	calendar.set( 1980, 0, 0, 0, 0, 0 );
	  	// All other segments get one extra day on top of the 31 Dec 1979 base, so expiry 0 gives
	  	// "1JAN1980".
	  	long offset=86400;
	  	calendar.add( Calendar.SECOND, (expiry+(int)offset) );
	  }
      // The day is not zero-padded, e.g. "5MAR2015". Calendar.MONTH is 0 to 11, which matches the
      // indexes of monthArray.
      return new StringBuffer().append(calendar.get( Calendar.DAY_OF_MONTH)).append(monthArray[calendar.get( Calendar.MONTH)]).append(calendar.get(Calendar.YEAR)).toString();
	}
	
	public void RemoveAllRows()
	{
		try
		{
			table.removeAll();
			// iPrevRow -1 means no row was selected before.
			iRow = 0;
			iPrevRow = -1;
		}
		catch (Exception e) {}
	}
	
	public void AddNewScrip(CScripInfo cscripinfo, int i)
	{
		try
		{			
			if(table != null)
			{
				String as[] = new String[ColumnCount];
				
				// TradeSymbol is the only required column; if it is absent, the cast fails and the
				// catch below skips the whole scrip. Every other column falls back to -1 and is
				// left out.
				int  iTSName =((Integer)oColumns.get("TradeSymbol")).intValue();
				int iSName, iExch, iInstr, iExp, iOpt, iStrk, iSym;
				try{
					iSName = ((Integer)oColumns.get("ScripName")).intValue();	
				}catch(Exception e){
					iSName =-1; 
				}
				try{
					iExch = ((Integer)oColumns.get("Exchange")).intValue();
				}catch(Exception e){
					iExch = -1;
				}
				try{
				    iInstr = ((Integer)oColumns.get("Instrument")).intValue();
				}catch(Exception e){
					iInstr = -1;
				}
				try{
					iExp = ((Integer)oColumns.get("ExpiryDate")).intValue();
				}catch(Exception e){
					iExp = -1;
				}
				try{
					iOpt = ((Integer)oColumns.get("Option")).intValue();
				}catch(Exception e){
					iOpt = -1;
				}
				try{
				iStrk = ((Integer)oColumns.get("StrikePrice")).intValue();
				}catch(Exception e){
					iStrk=-1;
				}
				try{
				iSym = ((Integer)oColumns.get("Symbol")).intValue();
				}catch(Exception e){
					iSym=-1;
				}
				oScrip = cscripinfo;
				// iRow counts added scrips, but the table row used is the caller's index i, not
				// iRow.
				iRow += 1;
				// Quotes are keyed by scrip number plus exchange, because scrip numbers alone can
				// repeat across exchanges.
				oQuoteMap.put(new StringBuffer().append(oScrip.oScripNo).append(oScrip.oExchange).toString(), oScrip);
				oScripMap.put(oScrip.sTradingSym, oScrip);
				// Every cell starts as an empty string, so columns that do not apply to this
				// exchange show blank.
				for(int l = 0; l<ColumnCount; l++)
					as[l] = "";

			    as[iTSName] = oScrip.sTradingSym;
                if(iSName!=-1)
				   as[iSName] = oScrip.oScripName;
				if(iExch!=-1)
				   as[iExch] = oScrip.oExchange;
				// For BSE the instrument column shows the scrip number. For derivative segments it
				// is overwritten below with the symbol.
				if(iInstr!=-1 && oScrip.oExchange.equals("BSE")){
					as[iInstr] = oScrip.oScripNo;
				}
					
				// These are the derivative and commodity segments, which fill expiry, strike and
				// option type.
				if(oScrip.oExchange.equals("BFO") || oScrip.oExchange.equals("MCX") || oScrip.oExchange.equals("NFO") || oScrip.oExchange.equals("NCDEX") || oScrip.oExchange.equals("CDS") || oScrip.oExchange.equals("NMCE") || oScrip.oExchange.equals("ICEX"))
				{
					table.setRowForeground(i, cUnchanged);
					table.setRowBackground(i, cNSE);
					if(iInstr!=-1)
					   as[iInstr] = oScrip.oSymbol;
					if(iExp!=-1)
					   as[iExp] = getExpDate(oScrip.iExpiryDate,oScrip.oExchange);
					// Futures ("FUT" or "CF" prefixes) have no strike or option type, so a
					// placeholder is shown instead.
					if(oScrip.oSymbol.startsWith("FUT") || oScrip.oSymbol.startsWith("CF")){
						if(iStrk!=-1)
						   as[iStrk] = " --      ";
					}
					else{
					// The strike arrives in hundredths, e.g. 1234550 becomes 12345.5. Any negative
					// value is shown as -1.
					float fStrike = (float)oScrip.iStrikePrice/(float)100;
					if(fStrike < 0.0F) fStrike = -1.0F;
					   if(iStrk!=-1)
					      as[iStrk] = String.valueOf(NumFormat.format(fStrike));
					}
					if(oScrip.oSymbol.startsWith("FUT") || oScrip.oSymbol.startsWith("CF")){
						if(iOpt!=-1)
						   as[iOpt] = " --      ";
					}else{
					if(oScrip.sOptionType != null && iOpt!=-1)
					   as[iOpt] = oScrip.sOptionType;
					}  
					
				}
				if(iSym!=-1){
					
					if(oScrip.oExchange.equals("NSE")){
						  as[iSym] = oScrip.oSymbol;
					}
					else if(oScrip.oExchange.equals("BSE")){
						 as[iSym] = oScrip.oScripNo;
						 
					}
					else if(oScrip.oExchange.equals("NFO") || oScrip.oExchange.equals("CDS") || oScrip.oExchange.equals("NMCE") || oScrip.oExchange.equals("ICEX") ){

					 // The symbol is the scrip name up to the first "--". If there is no "--",
					 // substring throws and the catch below skips the row.
					 as[iSym] = oScrip.oScripName.substring(0, oScrip.oScripName.indexOf("--"));
					}
					else if(oScrip.oExchange.equals("NCDEX")){
						as[iSym] = oScrip.oScripName.substring(0, oScrip.oScripName.indexOf("--"));
						
					}
					else if(oScrip.oExchange.equals("MCX")){
						 as[iSym] = oScrip.oSymbol;
					}
					else if(oScrip.oExchange.equals("BFO")){
						as[iSym] = oScrip.oSymbol;
					}
				}
			
				// oSelectRow maps a scrip key to its row and oRevSelectRow maps back, so both must
				// be written together for every row.
				oSelectRow.put(new StringBuffer().append(oScrip.oScripNo).append(oScrip.oExchange).toString(), new Integer((new StringBuffer()).append(i).toString()));
				oRevSelectRow.put(new Integer((new StringBuffer()).append(i).toString()),new StringBuffer().append(oScrip.oScripNo).append(oScrip.oExchange).toString());
				table.setRow(i, as);
				// Colours are set again after setRow, so every exchange ends with the same
				// colours, not only the derivative ones.
				table.setRowForeground(i, cUnchanged);
				table.setRowBackground(i, cNSE);
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		
	}

	public void SetExchangeTime(Date d)
	{
		try{
		    lblFeedTime.setText(new StringBuffer().append("ExchangeTime : ").append(d).toString());
		    lblStatus.setText("Receiving data from the server...");
		}
		catch (Exception e) {}
	}

	public void SetMarketStatus(CMarketStat oLS)
	{
		try	{
			// Each feed message updates only its own segment's status string. The others keep
			// their last value, or "Status Not Available".
			if(oLS.sExch.equals("nse_cm"))
				sNse = oLS.sNse.trim();
			else if(oLS.sExch.equals("bse_cm"))
				sBse = oLS.sBse.trim();
			else if(oLS.sExch.equals("nse_fo"))
				sNfo = oLS.sNfo.trim();
			else if(oLS.sExch.equals("ncx_fo"))
				sNcdex = oLS.sNcdex.trim();
			else if(oLS.sExch.equals("mcx_fo"))
				sMcx = oLS.sMcx.trim();
			else if(oLS.sExch.equals("cde_fo"))
				sCfo = oLS.sCfo.trim();
            else if(oLS.sExch.equals("nmc_fo"))
				sNmce = oLS.sNmce.trim();
		    else if(oLS.sExch.equals("icx_fo"))
			    sIcx = oLS.sIcx.trim();
		    else if(oLS.sExch.equals("bse_fo"))
			    sBfo = oLS.sBfo.trim();
			    
		
			// The label always shows the exchange chosen in cStat, so it also refreshes when
			// another segment's status arrives. CDS reads the cde_fo status.
			String sExchange = (String)cStat.getSelectedItem();

			if(sExchange.trim().equals("NSE"))
				lblStat.setText(sNse);
			else if(sExchange.trim().equals("BSE"))
				lblStat.setText(sBse);
			else if(sExchange.trim().equals("NFO"))
				lblStat.setText(sNfo);
			else if(sExchange.trim().equals("NCDEX"))
				lblStat.setText(sNcdex);
			else if(sExchange.trim().equals("MCX"))
				lblStat.setText(sMcx);
			else if(sExchange.trim().equals("CDS"))
				lblStat.setText(sCfo);
            else if(sExchange.trim().equals("NMCE"))
				lblStat.setText(sNmce);
            else if(sExchange.trim().equals("ICEX"))
				lblStat.setText(sIcx);
            else if(sExchange.trim().equals("BFO"))
			   lblStat.setText(sBfo);
		}
		catch (Exception e) {}
	}
				
	public void destroy()
	{
		try	{
			// Disconnect runs before resource cleanup. Any exception is swallowed, so
			// bAppletDestroyed stays false if either call fails.
			tClientThread.DisconnectFromServer();
			tClientThread.CleanUpResources();
			tClientThread = null;
			bAppletDestroyed = true;
		}
		catch (Exception e) {}
	}

	class focus_MouseAdapter implements MouseListener
    {
       public void mouseReleased(MouseEvent me)
       {
         setFocus();
       }
       public void mouseExited(MouseEvent me)
       {
	
       }
       public void mouseEntered(MouseEvent me)
		{
       }
       public void mousePressed(MouseEvent me){}
       public void mouseClicked(MouseEvent me)
	   {
       	
	   }
    }    
    
    /**
     * Any of '^', '%' or '$' splits tokens. Consecutive delimiters give no empty tokens, so "a^^b"
     * gives two tokens.
     */
    public String[] TokenizeString(String sTip)
	{
		StringTokenizer st = new StringTokenizer(sTip, "^%$");
		String sTokens[] = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
				 sTokens[i] = st.nextToken();
			i++;
		}
		return sTokens;
	}
	
	void RMSholdingReport()
	{
		callRef();
		SessionCheck();
		// The first call creates the window and sets the flag. Later calls dispose any visible one
		// and build a fresh one, so only one stays open.
		if(!brmsHold)
		{
			rhold = new RMSHolding(this,sAccountId);
			brmsHold=true;
			rhold.show();
		}
		else
		{
			if(rhold.isShowing())
			rhold.dispose();
			
			rhold=new RMSHolding(this,sAccountId);
			rhold.show();
		}
	}
	
	
	void rmsReport() 
	{
		callRef();
		SessionCheck();
		// This follows the same single-window rule as the RMS holding report, but it is keyed by
		// client id rather than account id.
		if(!bRms)
		{	
			rmslimit = new rmsReport(this,clntid);
			bRms = true;
			rmslimit.show();
		}
		else
		{
			if(rmslimit.isShowing())
			rmslimit.dispose();
			
			rmslimit = new rmsReport(this,clntid);
			rmslimit.show();
		}
	}

	void positionReport(String exchangeSegment) 
	{
		callRef();
		SessionCheck();
		// A new report is built each time, so a changed exchange segment always takes effect.
		if(!bPosition)
		{

			oPr = new positionReport(this,sAccountId,exchangeSegment);
			bPosition = true;
			oPr.show();
		}
		else
		{
			if(oPr.isShowing())
			oPr.dispose();
			
			oPr=new positionReport(this,sAccountId,exchangeSegment);
			oPr.show();
		}
	}
	
	void tradeBookWindow(String exc)
	{
		callRef();
		SessionCheck();
		// The trade book follows the same one-window rule as the reports.
		if(!tradeFrameShow)
		{
			tbWin = new TradeBookDialog(this,exc);
			tradeFrameShow = true;
			tbWin.show();
		}
		else
		{
			if(tbWin.isShowing())
			   tbWin.dispose();
			tbWin = new TradeBookDialog(this,exc);
			tbWin.show();
		}
	}
	
	
	void OrderBookWindow(String exc)
	{
		callRef();
		SessionCheck();
		
		// The order book follows the same one-window rule as the trade book.
		if(!orderFrameShow)
		{
			obWin = new OrderBookWindow(this,exc);
			orderFrameShow = true;
			obWin.show();
			
		}
		else
		{
			if(obWin.isShowing())
			   obWin.dispose();
			obWin = new OrderBookWindow(this,exc);
			obWin.show();
		}
	}
	
	/**
	 * The expected format is "r|g|b", e.g. "255|0|0" gives red. With fewer than three parts, a -1
	 * component makes the Color constructor throw IllegalArgumentException.
	 */
	Color getColor(String sCol)
	{
		StringTokenizer st = new StringTokenizer(sCol, "|");
		int i=0;
		
		int iRed=-1,iGreen=-1,iBlue=-1;
		while(st.hasMoreTokens())
		{
			i+=1;
			if(i==1) iRed = Integer.parseInt(st.nextToken());
			
			if(i==2) iGreen = Integer.parseInt(st.nextToken());
			
			if(i==3) iBlue = Integer.parseInt(st.nextToken());
		}
		
		return new Color(iRed, iGreen, iBlue);    
	}
	
	
    class shortcut_KeyAdapter implements KeyListener
	{
	 	public void keyPressed(KeyEvent e)
		{
	 		// The session is checked on every key press, before any shortcut is handled.
	 		SessionCheck();
	 		if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
	 		{
	 			popup.setVisible(false);
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F7)
	 		{
	 			 
	 			 shortcut_action();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F3)
	 		{
	 			OrderBookWindow("ALL");
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F2)
	 		{
	 			// Ctrl+F2 passes false, and plain F2 or numpad minus passes true.
	 			if(e.isControlDown()){
	 			sellOrderWindow(false);
	 			}
	 			else{
	 				sellOrderWindow(true);
	 			}
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F8)
	 		{
	 		    tradeBookWindow("ALL");
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F5){

				refreshMarketWatch();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F11){

				rmsReport();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F12){

				// F12 and menu entry 9 open positions for the first listed exchange; an empty
				// oExchanges throws here.
				positionReport((String)oExchanges.get(0));
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_F9){

				RMSholdingReport();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_ADD){

				buyOrderWindow(true);
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_SUBTRACT){

				sellOrderWindow(true);; 
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_S){

				SpreadOrderBook();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_R){

				RMSSublimits();
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_Q){
	 			if(e.isAltDown()){
	 				System.out.println(" ALT + Q");
	 			}else
	 				System.out.println("ONLY Q");
	 		}
	 		else if(e.getKeyCode()==KeyEvent.VK_V){
	 			if(e.isAltDown()){
	 				System.out.println(" ALT + V");
	 			}else
	 				System.out.println("ONLY V");
	 		}
	 		else{
	 			int i=e.getKeyCode();
	 		}
	 	}
	 	public void keyReleased(KeyEvent e){}
	 	public void keyTyped(KeyEvent e){}
	}
    
	class OptionPerformed implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			SessionCheck();
			// Each case number must match the order of the entries in lOptions. An index of -1 or
			// one above 13 does nothing.
			int iIndex = lOptions.getSelectedIndex();
			
			switch(iIndex)
			{
				case 0 : 
					buyOrderWindow(true);
					break;
				case 1 : 
					sellOrderWindow(true);
					break;
				case 2 : 
					buyOrderWindow(false);
					break;
				case 3 : 
					sellOrderWindow(false);
					break;
				case 4 : 
					OrderBookWindow("ALL");
					break;
				case 5 : 
					tradeBookWindow("ALL");
					break;
				case 6 : 
					addScrip();
					break;
				case 7 : 
					deleteScrip();
					break;
				case 8 : 
					showGraph();
					break;
				case 9 : 
					positionReport((String)oExchanges.get(0));
					break;
				case 10 : 
					RMSholdingReport();
				    break;
				case 11 :
				    rmsReport();
				    break;
				case 12 :
				    RMSSublimits();
				    break;
				case 13 :
				    SpreadOrderBook();
				    break;
				
				
			}
		}
	}	

	/**
	 * Mouse release in the table calls this to send keyboard focus back to the applet, so the
	 * shortcut keys work again.
	 */
	public void setFocus(){
		  this.requestFocus();
		  this.setFocusable(true);
	}
}
