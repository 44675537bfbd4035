package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One level of the BSE best five: a buy and a sell rate side by side.
 */
public class CBestRates implements Serializable
{
	/**
	 * Rates are doubles despite the i prefix; quantities are whole numbers.
	 */
	public int iTotalBuyQty;
	public int iTotSellQty;
	public double iBestBuyRate;
	public double iBestSellRate;
}
