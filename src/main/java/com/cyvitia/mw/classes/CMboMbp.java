package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * Market depth of one scrip with its day statistics; vBestRates holds the price levels.
 */
public class CMboMbp implements Serializable
{
	public double dCloseRate;
	public double dOpenRate;
	public double dHighRate;
	public double dLowRate;
	public double dYearlyHighPrice;
	public double dYearlyLowPrice;
	public double dLastTradeRate;
	public double dTotBuyQty;
	public double dTotSellQty;
	public int iNoOfTrades;
	public double iAvgTradePrice;
	/**
	 * An int here, unlike the double iNetChange of CTouchLineInfo.
	 */
	public int iNetChange;
	/**
	 * Raw Vector of price levels; the reader casts each element.
	 */
	public Vector vBestRates;
}
