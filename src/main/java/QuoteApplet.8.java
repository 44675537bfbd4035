import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.TextArea;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;

public class QuoteApplet extends Applet implements ItemListener, TableListener
{

	Color cUp,cDown,cUnchanged;
	public Color cNSE,cPrevUp,cPrevDown;
	
	CTouchLineInfo oTouchLine;
	MWTable table;
	int rowIndex;
	public int iPrevRow;
	
	SimpleDateFormat sdf;
	private TextArea txtLogs;

	
	public Hashtable oQuoteMap;
	public Hashtable oColumns;
	
	String sLog;
	String sLogMessage;

    NumberFormat NumFormat;
    
    OrderBookWindow obWin;
    
	Vector oRowForColor = new Vector();
	
    public void updateRow(CTouchLineInfo ctouchlineinfo)
    {
		// The lookup key is the scrip number followed directly by the exchange. A missing entry
		// throws a NullPointerException here, before the try block, so the row colour update at
		// the end is never reached.
		NumFormat1.setMaximumFractionDigits(((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).shPrecision);
		NumFormat1.setMinimumFractionDigits(((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).shPrecision);
		int BoardLot=((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).iBoardLotQty;
		
		
        try
        {
            if(ctouchlineinfo.bNetChgInd>0)
            {
                switch(ctouchlineinfo.bNetChgInd)	/* Manage based on the change indicator       */
                {
                    case '+':
                        table.setRowForeground(rowIndex,cUnchanged);
                        break;
                    case '-':
						table.setRowForeground(rowIndex,cUnchanged);
						break;
                    default:
						table.setRowForeground(rowIndex,cUnchanged);
                        break;
                }
            }
            table.setCell(rowIndex,((Integer)oColumns.get("TradeSymbol")).intValue(),((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).sTradingSym);
			if(oColumns.get("ScripName")!=null)
			{
				table.setCell(rowIndex,((Integer)oColumns.get("ScripName")).intValue(),((CScripInfo)oQuoteMap.get(ctouchlineinfo.oScripNo+""+ctouchlineinfo.oExchange)).oScripName);
			}
			if(oColumns.get("Exchange")!=null)
			{
				table.setCell(rowIndex,((Integer)oColumns.get("Exchange")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Exchange")).intValue()));
            }
			if(oColumns.get("Instrument")!=null)
				table.setCell(rowIndex,((Integer)oColumns.get("Instrument")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Instrument")).intValue()));
			if(oColumns.get("ExpiryDate")!=null)
				table.setCell(rowIndex,((Integer)oColumns.get("ExpiryDate")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("ExpiryDate")).intValue()));
			if(oColumns.get("Symbol")!=null)
				table.setCell(rowIndex,((Integer)oColumns.get("Symbol")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Symbol")).intValue()));
				
			if(oColumns.get("Instrument")!=null)
			{	
				if(((String)table.getCell(rowIndex,((Integer)oColumns.get("Instrument")).intValue())).startsWith("FUT"))
				{
					if(oColumns.get("StrikePrice")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("StrikePrice")).intValue()," --      ");
					if(oColumns.get("Option")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("Option")).intValue()," --      ");
                }
				else
				{
					if(oColumns.get("StrikePrice")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("StrikePrice")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("StrikePrice")).intValue()));
					if(oColumns.get("Option")!=null)
						table.setCell(rowIndex,((Integer)oColumns.get("Option")).intValue(),table.getCell(rowIndex,((Integer)oColumns.get("Option")).intValue()));
				}
			}
		try
		{	
			if(oColumns.get("BuyQty")!=null && ctouchlineinfo.iBuyQty>-1)
            {
                // The cell still holds the previous value at this point, so it is compared before
                // being overwritten. Equal quantities leave the colour slot unchanged.
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("BuyQty")).intValue());
				if(s.length()>0)
		        {
					if(ctouchlineinfo.iBuyQty>Integer.parseInt(s))
					{
						// Each element of oRowForColor is a Vector of per-column colours for that
						// row, and the slot index is fixed by the code: 0 buy qty, 1 buy rate, 2
						// sell qty, 3 sell rate, 4 last rate, 5 percent change, 6 last qty. The
						// row's vector must already hold at least seven elements.
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,0);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
					else if(ctouchlineinfo.iBuyQty<Integer.parseInt(s))
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,0);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
				}
				if (ctouchlineinfo.oExchange.equals("ICEX"))
				{
					System.out.println("ctouchlineinfo.iBuyQty=="+ctouchlineinfo.iBuyQty);
					System.out.println("BoardLot=="+BoardLot);
					// For "ICEX" quantities are shown in board lots using integer division, so a
					// remainder is dropped. Example: 250 with a lot of 100 shows 2. A BoardLot of
					// zero throws, and the inner catch only logs it, leaving the cell unchanged.
					table.setCell(rowIndex,((Integer)oColumns.get("BuyQty")).intValue(),String.valueOf((ctouchlineinfo.iBuyQty/BoardLot)));
				}
				else
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("BuyQty")).intValue(),String.valueOf(ctouchlineinfo.iBuyQty));
				}
            }
			
		}	
		catch(Exception e)
		{
			System.out.println("exception in buy qty-->"+e);
		}
		try
		{	
			// -2147483648.0 (Integer.MIN_VALUE) marks an absent rate, so such a field leaves both
			// the cell and its colour slot untouched.
			if(oColumns.get("BuyRate")!=null && ctouchlineinfo.iBuyRate>-2147483648.0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("BuyRate")).intValue());
				if(s.length()>0 && !s.equals("ATO"))
				{	if(ctouchlineinfo.iBuyRate>Double.parseDouble(s))
					{	Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,1);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,1);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				// The value -2147483646.0 is written as the text "ATO" rather than as a formatted
				// rate; the comparison at the top is skipped when the cell already reads "ATO",
				// because that text would not parse as a double.
				if(ctouchlineinfo.iBuyRate==-2147483646.0)
				{
					table.setCell(rowIndex,((Integer)oColumns.get("BuyRate")).intValue(),"ATO");
				}	
				else
				{	
                	table.setCell(rowIndex,((Integer)oColumns.get("BuyRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iBuyRate)));
				}	
            }
			
		}	
		catch(Exception e)
		{
			System.out.println("exception in buy rate-->"+e);
		}
		
		try
		{	
			if(oColumns.get("SellRate")!=null && ctouchlineinfo.iSellRate>-2147483648.0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("SellRate")).intValue());
				if(s.length()>0 && !s.equals("ATO"))
				{	if(ctouchlineinfo.iSellRate>Double.parseDouble(s))
					{	Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,3);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,3);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				if(ctouchlineinfo.iSellRate==-2147483646.0)
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("SellRate")).intValue(),"ATO");
				
				}	
				else
				{	
                	table.setCell(rowIndex,((Integer)oColumns.get("SellRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iSellRate)));
				}	
            }
			
		}
		catch(Exception e)
		{	
			System.out.println("exception in sell rate-->"+e);
		}

		try
		{	
			if(oColumns.get("SellQty")!=null && ctouchlineinfo.iSellQty>-1)
            {
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("SellQty")).intValue());
				if(s.length()>0)
				{	if(ctouchlineinfo.iSellQty>Integer.parseInt(s))
					{	Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,2);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else 
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,2);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				if (ctouchlineinfo.oExchange.equals("ICEX"))
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("SellQty")).intValue(),String.valueOf((ctouchlineinfo.iSellQty/BoardLot)));
				}
				else
				{	
					table.setCell(rowIndex,((Integer)oColumns.get("SellQty")).intValue(),String.valueOf(ctouchlineinfo.iSellQty));
                }
		    }
			
		}
		catch(Exception e)
		{	
			System.out.println("exception in sell qty-->"+e);
		}

		try
		{	
			if(oColumns.get("LTRate")!=null && ctouchlineinfo.iLTRate>-2147483648.0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("LTRate")).intValue());
				if(s.length()>0)
				{	
					if(ctouchlineinfo.iLTRate>=Double.parseDouble(s))
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,4);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
					else
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,4);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
				}	
                table.setCell(rowIndex,((Integer)oColumns.get("LTRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iLTRate)));
				
   		    }
		}
		catch(Exception e)
		{
			System.out.println("exception in lt rate-->"+e);
		}	
		if(oColumns.get("LTTime")!=null && ctouchlineinfo.lFeedTime>0)
		{
		    // lFeedTime is in seconds, so it is multiplied by 1000L for Date. The long literal
		    // keeps the product from overflowing int.
		    table.setCell(rowIndex,((Integer)oColumns.get("LTTime")).intValue(),String.valueOf(sdf.format(new Date(ctouchlineinfo.lFeedTime*1000L))));
		}
		
		try
		{
			if(oColumns.get("LTQty")!=null && ctouchlineinfo.iLTQty>0)
			{
                String s=(String)table.getCell(rowIndex,((Integer)oColumns.get("LTQty")).intValue());
				if(s.length()>0)
				{	
					if(ctouchlineinfo.iLTQty>=Integer.parseInt(s))
					{
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cUp,6);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}
					else
					{	
						Vector oVec = (Vector)oRowForColor.get(rowIndex);
						oVec.setElementAt(cDown,6);
						oRowForColor.setElementAt(oVec,rowIndex);
						oVec = null;
					}	
				}	
				
				if (ctouchlineinfo.oExchange.equals("ICEX"))
				{
					
					table.setCell(rowIndex,((Integer)oColumns.get("LTQty")).intValue(),String.valueOf((ctouchlineinfo.iLTQty/BoardLot)));
				}
				else
					table.setCell(rowIndex,((Integer)oColumns.get("LTQty")).intValue(),String.valueOf(ctouchlineinfo.iLTQty));
			}
		}
		catch(Exception e)
		{
			System.out.println("exception in Lt qty-->"+e);
		}
		
		if(oColumns.get("Volume")!=null && ctouchlineinfo.iCumTrade>0)
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
				table.setCell(rowIndex,((Integer)oColumns.get("Volume")).intValue(),String.valueOf((ctouchlineinfo.iCumTrade/(BoardLot))));
			else				
				table.setCell(rowIndex,((Integer)oColumns.get("Volume")).intValue(),String.valueOf(ctouchlineinfo.iCumTrade));
		    
		}

		// The exchange guard is true whenever oExchange is non-null, so the net-change and
		// close-rate block runs for every exchange, including "BSE"; a null oExchange makes the
		// compareTo call throw.
		if(ctouchlineinfo.oExchange!=null || ctouchlineinfo.oExchange.compareTo("BSE")!=0)
   		{
			if(ctouchlineinfo.iNetChange!=-2147483648.0)
			{
				if(oColumns.get("%Change")!=null)
				{	
					// In this branch the feed supplies net change in hundredths, so dividing by
					// 100 gives the shown value. Example: 250 is shown as 2.5 under NumFormat.
					String N= String.valueOf(NumFormat.format(ctouchlineinfo.iNetChange/100));
					table.setCell(rowIndex,((Integer)oColumns.get("%Change")).intValue(),N);
				}
				// This tests the close rate on the oTouchLine field but formats the one from
				// ctouchlineinfo.
				if(oColumns.get("CloseRate")!=null && oTouchLine.iCloseRate!=-2147483648.0)
				{
					table.setCell(rowIndex,((Integer)oColumns.get("CloseRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iCloseRate)));
				}	
			}	
			else
			if(ctouchlineinfo.iCloseRate>-2147483648.0)
	 		{
				if(oColumns.get("%Change")!=null)
				{	
					String N="";
					// A close rate of exactly zero is shown as "0.00" and no division is done; the
					// colour slot for the percentage column keeps its previous value.
					if (ctouchlineinfo.iCloseRate != 0 )
					{
						if(isNumber(ctouchlineinfo.iLTRate) && isNumber(ctouchlineinfo.iCloseRate))
						{
							if(ctouchlineinfo.iCloseRate>-2147483648.0 && ctouchlineinfo.iLTRate>-2147483648.0)
							
							{
								// The percentage is computed in float, so precision is lost on
								// large rates. Example: last 105, close 100 gives
								// (105-100)*100/100 = 5, shown as NumFormat formats it.
								N= String.valueOf(NumFormat.format((float) (ctouchlineinfo.iLTRate-ctouchlineinfo.iCloseRate)*100/(float)ctouchlineinfo.iCloseRate));
								// N is parsed back with Float.parseFloat, so NumFormat must not
								// add grouping separators or a locale decimal comma, or parsing
								// throws and the outer catch skips the rest of the row.
								if ( Float.parseFloat(N)>= 0 )
								{
									Vector oVec = (Vector)oRowForColor.get(rowIndex);
									oVec.setElementAt(cUp,5);
									oRowForColor.setElementAt(oVec,rowIndex);
									oVec = null;
								}
								else if ( Float.parseFloat(N)< 0 )
								{
									Vector oVec = (Vector)oRowForColor.get(rowIndex);
									oVec.setElementAt(cDown,5);
									oRowForColor.setElementAt(oVec,rowIndex);
									oVec = null;
								}
								table.setCell(rowIndex,((Integer)oColumns.get("%Change")).intValue(),N);
							}
						}
					}	
					else
					{
						N="0.00";
						table.setCell(rowIndex,((Integer)oColumns.get("%Change")).intValue(),N);
					}	
				}	
				if(oColumns.get("CloseRate")!=null)
					table.setCell(rowIndex,((Integer)oColumns.get("CloseRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iCloseRate)));
				
	        }	
   		}
		
		if(oColumns.get("OpenRate")!=null && ctouchlineinfo.iOpenRate>-2147483648.0)
       	{
			 table.setCell(rowIndex,((Integer)oColumns.get("OpenRate")).intValue(),String.valueOf(NumFormat1.format(ctouchlineinfo.iOpenRate)));
		}	
		if(oColumns.get("High")!=null && ((Integer)oColumns.get("High")).intValue()!=-1 && ctouchlineinfo.iHiRate>-2147483648.0)
       	{
			// High and low are written with String.valueOf and not with NumFormat1, so they do not
			// follow the scrip's precision.
			table.setCell(rowIndex,((Integer)oColumns.get("High")).intValue(),String.valueOf(ctouchlineinfo.iHiRate));
		}
		if(oColumns.get("Low")!=null && ctouchlineinfo.iLoRate>-2147483648.0)
        {
			table.setCell(rowIndex,((Integer)oColumns.get("Low")).intValue(),String.valueOf(ctouchlineinfo.iLoRate));
		}	
		if(oColumns.get("OpenInt")!=null && ctouchlineinfo.iOpenInterest>0)
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
			{
				// Unlike the quantity columns, this division has no inner catch, so a zero
				// BoardLot aborts all the remaining columns for this row.
				table.setCell(rowIndex,((Integer)oColumns.get("OpenInt")).intValue(),String.valueOf(NumFormat.format(ctouchlineinfo.iOpenInterest/BoardLot)));
			}
		    else
				table.setCell(rowIndex,((Integer)oColumns.get("OpenInt")).intValue(),String.valueOf(NumFormat.format(ctouchlineinfo.iOpenInterest)));
			
         }		 
		if(oColumns.get("TotalBuyQuantity")!=null && !ctouchlineinfo.iTotalBuyQuantity.equals("") )
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
			{
				// iTotalBuyQuantity is a string, so for "ICEX" it must parse as an int; a
				// non-numeric value throws and the outer catch skips the rest of the row.
				table.setCell(rowIndex,((Integer)oColumns.get("TotalBuyQuantity")).intValue(),String.valueOf((Integer.parseInt(ctouchlineinfo.iTotalBuyQuantity)/(BoardLot))));
			}
		    else
				table.setCell(rowIndex,((Integer)oColumns.get("TotalBuyQuantity")).intValue(),ctouchlineinfo.iTotalBuyQuantity);
		}
		if(oColumns.get("TotalSellQuantity")!=null && !ctouchlineinfo.iTotalSellQuantity.equals("") )
		{
			if (ctouchlineinfo.oExchange.equals("ICEX"))
			{
				table.setCell(rowIndex,((Integer)oColumns.get("TotalSellQuantity")).intValue(),String.valueOf((Integer.parseInt(ctouchlineinfo.iTotalSellQuantity)/(BoardLot))));
			}
		    else
				table.setCell(rowIndex,((Integer)oColumns.get("TotalSellQuantity")).intValue(),ctouchlineinfo.iTotalSellQuantity);
		
		}
	
	}	
	catch(Exception exception)
	{
		System.out.println("Exception in Updating Rows >>>>>>>>"+exception.toString());
		exception.printStackTrace();
	}
	// Per-column colours are pushed to the table once, after every field has been tried. Any field
	// that failed keeps its old colour.
	table.setRowForegroundColor(oRowForColor);	
    }
    
	/**
	 * This remaps stored colours that equal cPrevUp or cPrevDown to the current cUp and cDown by
	 * reference identity. Only slots 0 to 5 are remapped, so slot 6 (last qty) keeps a previous
	 * colour. It then resets each row's background and foreground and reselects iPrevRow.
	 */
	public void setColorChanges()
	{
		
		int iTotalRows = table.getRowCount();
		for(int iIndex = 0;iIndex<iTotalRows;iIndex++)
		{
			Vector oVec = (Vector)oRowForColor.get(iIndex);
			// oRowForColor must hold an entry for every table row, or get throws.
			for(int iInd =0;iInd<6;iInd++)
			{
				if((Color)oVec.get(iInd) == cPrevUp)
				{
					oVec.setElementAt(cUp,iInd);
				}
				else if((Color)oVec.get(iInd) == cPrevDown)
				{
					oVec.setElementAt(cDown,iInd);
				}
			}
			oRowForColor.setElementAt(oVec,iIndex);
		}
		table.setRowForegroundColor(oRowForColor);

		for(int ii=0; ii<iTotalRows; ii++)
		{
			table.setRowBackground(ii, cNSE);
			table.setRowForeground(ii,cUnchanged);
		}
		jbFont.setBackground(cNSE);
		jbFont.setForeground(cUnchanged);
		tableDefaultSelect(iPrevRow);

	}
	
	/**
	 * Float.valueOf parses "NaN" and "Infinity", so this returns true for every double; it never
	 * rejects NaN.
	 */
	public boolean isNumber(double i)
	{
		try
		{
			Float.valueOf(i+"");
			return true;
		}
		catch(NumberFormatException e) 
		{
        	return false;
        }
	}
   
    public JButton jbFont;
    
    NumberFormat NumFormat1;
	   
    
	/**
	 * New messages are prepended both to sLog and to the text area. When bLogmsg is true, logging
	 * is suppressed entirely.
	 */
	public void HandleLogMessages(String s)
	{
		if(!bLogmsg)
		{
			try
			{
				sLog = ">>>>>>"+s+"\n\n"+sLog;
				String temp = txtLogs.getText();
				txtLogs.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
				txtLogs.setText(" >>>>>>> "+s+temp);
				if(bLogPopup)
				{
					try
					{
						sLogMessage = "";
						// split long messages into 96-character chunks joined by the "^%$" line marker
						while(s.length()>95)
						{
							String strSub = s.substring(0,96);
							sLogMessage += strSub+"^%$";
							s = s.substring(96);
						}
						sLogMessage +=s;
						// This is only reached for an empty s, in which case the popup falls back
						// to the full accumulated log.
						if(sLogMessage.equals(""))
						{
							sLogMessage = sLog;
						}
						iDuration = 3;
						oToolTip.showLog(100,300);
						// Only one Log_Thread is started while bLog_Thread_Show stays true; that
						// flag is presumably cleared elsewhere.
						if(!bLog_Thread_Show)
						{
							bLog_Thread_Show = true;
							oLogThread = new Log_Thread(this);
							oLogThread.start();
						}
					}
					catch(Exception log)
					{
						System.out.println(log+"--->>>>");
					}
				}
				try
				{
					// The order book is refreshed after each log message, but only while its
					// window is visible. Failures there are ignored so that logging still
					// completes.
					if(obWin.isShowing())
						obWin.submitPerformed();
				}
				catch(Exception ordBook)
				{
				}
			}
			catch(Exception ex)
			{
			}
		}	
	}
	boolean bLogPopup = true;
	boolean bLogmsg = false;

    boolean bLog_Thread_Show = false;
    int iDuration = 3;
	Log_Thread oLogThread;
	ToolTip oToolTip;
	
}
