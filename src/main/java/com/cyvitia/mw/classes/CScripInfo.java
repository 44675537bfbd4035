/*
 * Holds one instrument's contract fields as public values that callers read and assign directly,
 * with defaults in place until they are filled. Being Serializable, instances can be written and
 * read back with Java object serialization.
 */
package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping fields makes earlier serialized forms unreadable.
 */
public class CScripInfo implements Serializable
{
	//Variable For Scrip Subscription
	public boolean bSubscribe        =  false;
	//Variable For ScripBook
	public int iBoardLotQty          = -1;
	//Variables For Contract Details
	public String oSymbol            =  null;
	public String oScripNo           =  null;
	public String oScripName         =  "No Scrips Found";
	public String oExchange  		 =  "BSE";
	public String sTradingSym        =  null;
	public int siAssetToken        =  -1;
	public String sSeries            =  null;
	public int iExpiryDate           =  -1;
	public int iStrikePrice          =  -1;
	public String sOptionType        =  null;
	public short siCALevel           =  -1;
	/**
	 * Starts at 1 rather than -1 like the other numeric fields.
	 */
	public int iMultiplier			 =	1;
	public short shPrecision		  =  2;
	public String sContract_Id	 	  =  "0";
	public String sGI				 =  "NA";
	public String trg				 =  "" ;						// Starting Trading Range For CO/BO Order
	public String sPriceUnits 		=  "" ;
	public String sTradeUnits 		=   "" ;
	public String sPriceQuoteUnits =   "" ;
}
