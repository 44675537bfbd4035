package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Touchline of one scrip (message 1). Integer.MIN_VALUE in a rate or quantity means no value.
 */
public class CTouchLineInfo implements Serializable
{
	public String oScripNo;
	public String oExchange;
	public byte bNetChgInd;
	/**
	 * Test for Integer.MIN_VALUE before formatting or summing.
	 */
	public int iBuyQty;
	public int iSellQty;
	public int iLTQty;
	public double iBuyRate;
	public double iSellRate;
	public double iLTRate;
	public double iCloseRate;
	public double iOpenRate;
	public double iHiRate;
	public double iLoRate;
	public double iNetChange;
	public long lFeedTime;
	public int iCumTrade;
	public int iOpenInterest;
	/**
	 * The total quantities arrive as Strings, unlike the int quantities above.
	 */
	public String iTotalBuyQuantity;
	public String iTotalSellQuantity;
}
