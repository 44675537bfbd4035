import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Label;
import java.awt.event.ItemListener;
import java.text.NumberFormat;

/*
 * Fills the futures market-by-price labels and the best-rates table, with
 * the column layout chosen by the fdy and vp flags. Integer.MIN_VALUE marks
 * a value that is not set; Integer.MIN_VALUE + 2 marks an "ATO" price.
 */
public class QuoteApplet extends Applet implements  ItemListener, TableListener
{		
	CMboMbp 		oMboMbpFut;
	Table 			mbombpTableFUT;
	Label 			lblPrevCloseVal;
	Label 			lblOpenVal;
	Label 			lblHighVal;
	Label 			lblLowVal;
	Label 			lblVolTradedVal;
	Label 			lblTotalSellVal;
	Label 			lblTotalBuyVal;
	Label 			lblAvgTrdPriceVal;
	Label 			lblPerChangeVal;
	Label 			lblNetChangeVal;
	Label 			lblYearlyHighVal;
	Label 			lblYearlyLowVal;
	String 			fdy = "N";
	String 			vp = "N";
	
	/**
	 * Stores the update, then writes labels and the best-rates table with the layout picked by fdy
	 * and vp. Any value still marked not set leaves its label or cell unchanged, so the old text
	 * stays on screen. If fdy or vp holds anything other than "Y" or "N", none of the branches
	 * runs and nothing is updated.
	 */
	public void ProcessMboMbpFut(CMboMbp oCfoMboMbp)
	{
		System.out.println("in ProcessMboMbpFut===");	
		oMboMbpFut					= oCfoMboMbp;
		// Four fraction digits are used for prices, the average trade price and the net and
		// percent change. For example, 101.5 is shown as "101.5000".
		NumberFormat 	mbombpCdsNumFormat = NumberFormat.getInstance();
		mbombpCdsNumFormat.setMinimumFractionDigits(4);
		mbombpCdsNumFormat.setMaximumFractionDigits(4);
		
		// Two fraction digits are used only for the yearly high and yearly low.
		NumberFormat 	mbombpNumFormat = NumberFormat.getInstance();
		mbombpNumFormat.setMaximumFractionDigits(2);
		mbombpNumFormat.setMinimumFractionDigits(2);
		
		// This format shows counts and quantities as whole numbers without grouping separators, so
		// 12345 is shown as "12345" rather than "12,345".
		NumberFormat 	nfNseFractionless = NumberFormat.getInstance();
		nfNseFractionless.setMaximumFractionDigits(0);
		nfNseFractionless.setMinimumFractionDigits(0);
		nfNseFractionless.setGroupingUsed(false);		
		
		// All four branches produce the same labels. They differ only in which fields go into
		// table columns 2, 3, 4 and 5.
		if(fdy.equals("Y") && vp.equals("Y") )
		{
			System.out.println("vp & fdy====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"");
			
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"") ;
		
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"");
			
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"");
				
			// Zero counts and quantities are skipped, so a zero never replaces the value shown
			// before.
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
	
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
			
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			// The change is computed only when both the last trade rate and the close rate are
			// set. For example, with a last rate of 105 and a close of 100, the net change is
			// "5.0000" and the percent change is 5 * 100 / 100, shown as "5.0000".
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				// A zero close rate would make the division give infinity or NaN, so a fixed
				// "0.00" is shown instead. This text has fewer decimal places than the computed
				// value.
				if(oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
				lblPerChangeVal.setText("0.00");
			}
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			// Entries are read in order and cast to CMbpInfoFUT, so any other element type throws
			// ClassCastException. That exception falls outside the try blocks and ends the update.
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				// Entries 0-4 fill columns 0-3 in the order orders, quantity, fdy, price; entries
				// from index 5 on go to row q-5 and fill columns 4-7 in mirrored order, so entry 5
				// shares row 0 with entry 0. The same row offset holds in all four layouts.
				if( q<5 )
				{
					// An exception from setCell, such as a row beyond the table size, is caught
					// here, and the rest of that row is skipped. The loop then moves on to the
					// next entry.
					try 
					{
						// For orders, a value of 0 means empty. For quantity and the fdy or yield
						// column, -1 means empty. Cells for empty values are not written, so they
						// keep whatever was there before.
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q), 0, String.valueOf(cmbpinfo.siNoofOrders) );
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q), 1, String.valueOf(cmbpinfo.iQty) );
						
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell((int)(q), 2, String.valueOf(cmbpinfo.iFdy) );
						
						// In vp layouts, the price column shows iValPrice. In the layouts without
						// vp, it shows iPrice instead.
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							// Integer.MIN_VALUE + 2 is greater than Integer.MIN_VALUE, so it
							// passes the outer check and must be caught here to show "ATO" instead
							// of a formatted number.
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell((int)(q), 3,"ATO" );
							else
								mbombpTableFUT.setCell((int)(q), 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
							}
		
					}
					 catch (Exception e) 
					 {
					 e.printStackTrace();
					 }
				}
	 			else 
	 			{
					try 
					{
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell((int)(q) - 5, 4, "ATO");
							else
								mbombpTableFUT.setCell((int)(q) - 5, 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
						}
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 5, String.valueOf(cmbpinfo.iFdy) );
				
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 6, String.valueOf(cmbpinfo.iQty) );
		
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q)-5, 7, String.valueOf(cmbpinfo.siNoofOrders) );
						}catch (Exception e) { }
	 				}
	 			cmbpinfo = null;
	 			}
	}
		else if(vp.equals("Y") && fdy.equals("N") )
		{
			System.out.println("vp====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"") ;
		
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"") ;
			
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"") ;
		
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"") ;
			
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
		
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
		
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				if(oMboMbpFut.dCloseRate != 0)
					lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
					lblPerChangeVal.setText("0.00");
			}
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if(q < 5)
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q), 0, String.valueOf(cmbpinfo.siNoofOrders));
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q), 1, String.valueOf(cmbpinfo.iQty));
						
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell((int)(q), 2, String.valueOf(cmbpinfo.iYield));
						
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell((int)(q), 3, "ATO" );
							else
								mbombpTableFUT.setCell((int)(q), 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
						}
					
					}catch (Exception e) { }
				}
				else  
				{	
					try{
						if(cmbpinfo.iValPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iValPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell((int)(q) - 5 , 4, "ATO");
							else
								mbombpTableFUT.setCell((int)(q) - 5 , 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)) );
						}
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell((int)(q) - 5 , 5, String.valueOf(cmbpinfo.iYield) );

						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 6, String.valueOf(cmbpinfo.iQty) );
					
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q)-5, 7, String.valueOf(cmbpinfo.siNoofOrders));
					}catch (Exception e) { }
				}
					 cmbpinfo = null;
				}
		}
		else if(fdy.equals("Y") && vp.equals("N") )
		{
			System.out.println("fdy====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"") ;
	
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"");
		
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"") ;
		
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"") ;
			
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
		
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
		
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				if(oMboMbpFut.dCloseRate != 0)
					lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
					lblPerChangeVal.setText("0.00");
			}	
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if( q<5 )
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q), 0, String.valueOf(cmbpinfo.siNoofOrders) );
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q), 1, String.valueOf(cmbpinfo.iQty) );
						
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell((int)(q), 2, String.valueOf(cmbpinfo.iFdy) );
						
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
							{
								mbombpTableFUT.setCell((int)(q), 3,"ATO" );
							}
							else
							{
								mbombpTableFUT.setCell((int)(q), 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
							}
						}
					}
					 catch (Exception e) {
					 }
				}
	 			else 
	 			{
					try 
					{
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell((int)(q) - 5, 4, "ATO");
							else
								mbombpTableFUT.setCell((int)(q) - 5, 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
						}
						if(cmbpinfo.iFdy > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 5, String.valueOf(cmbpinfo.iFdy) );
				
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 6, String.valueOf(cmbpinfo.iQty) );
		
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q)-5, 7, String.valueOf(cmbpinfo.siNoofOrders) );
						}catch (Exception e) { }
	 				}
	 			cmbpinfo = null;
	 		}
		}
		else if(fdy.equals("N") && vp.equals("N") )
		{
			System.out.println("yield & price====");
			if(oMboMbpFut.dCloseRate > Integer.MIN_VALUE)
				lblPrevCloseVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dCloseRate)+"") ;
														
			if(oMboMbpFut.dOpenRate > Integer.MIN_VALUE)
				lblOpenVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dOpenRate)+"");
		
			if(oMboMbpFut.dHighRate > Integer.MIN_VALUE)
				lblHighVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dHighRate)+"") ;
		
			if(oMboMbpFut.dLowRate > Integer.MIN_VALUE)
				lblLowVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.dLowRate)+"") ;
			
			if(oMboMbpFut.iNoOfTrades > 0)
				lblVolTradedVal.setText(nfNseFractionless.format(oMboMbpFut.iNoOfTrades)+"");
		
			if(oMboMbpFut.dTotSellQty > 0)
				lblTotalSellVal.setText(nfNseFractionless.format(oMboMbpFut.dTotSellQty)+"");
		
			if(oMboMbpFut.dTotBuyQty > 0)
				lblTotalBuyVal.setText(nfNseFractionless.format(oMboMbpFut.dTotBuyQty)+"");
		
			if(oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE)
				lblAvgTrdPriceVal.setText(mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice)+"");
		
			if((oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE) && (oMboMbpFut.dCloseRate > Integer.MIN_VALUE))
			{
				lblNetChangeVal.setText( mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate)+"" );
				if(oMboMbpFut.dCloseRate != 0)
					lblPerChangeVal.setText( mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate) * 100) / oMboMbpFut.dCloseRate) + "" );
				else
					lblPerChangeVal.setText("0.00");
			}		
			if(oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE)
				lblYearlyHighVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice)+"");
			
			if(oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE)
				lblYearlyLowVal.setText(mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice)+"");
			
			CMbpInfoFUT cmbpinfo;
			for(int q=0; q<((oMboMbpFut.vBestRates.size())); q++)
			{								
				cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
				
				if( q<5 )
				{
					try 
					{
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q), 0, String.valueOf(cmbpinfo.siNoofOrders) );
									
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q), 1, String.valueOf(cmbpinfo.iQty) );
						
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell((int)(q), 2, String.valueOf(cmbpinfo.iYield));
						
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
							{
								mbombpTableFUT.setCell((int)(q), 3,"ATO" );
							}
							else
							{
								mbombpTableFUT.setCell((int)(q), 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
							}
						}
					}
					 catch (Exception e) {
						}
				}
	 			else 
	 			{
					try 
					{
						if(cmbpinfo.iPrice > Integer.MIN_VALUE)
						{
							if(cmbpinfo.iPrice == Integer.MIN_VALUE+2)
								mbombpTableFUT.setCell((int)(q) - 5, 4, "ATO");
							else
								mbombpTableFUT.setCell((int)(q) - 5, 4, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)) );
						}
						if(cmbpinfo.iYield > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 5, String.valueOf(cmbpinfo.iYield) );
			
						if(cmbpinfo.iQty > -1)
							mbombpTableFUT.setCell((int)(q) - 5, 6, String.valueOf(cmbpinfo.iQty) );
	
						if(cmbpinfo.siNoofOrders > 0)
							mbombpTableFUT.setCell((int)(q)-5, 7, String.valueOf(cmbpinfo.siNoofOrders) );
				
						}catch (Exception e) { }
	 			}
				cmbpinfo = null;
				}	
		}
	}
}
