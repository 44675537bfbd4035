package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One level of the MBA cumulative value.
 */
public class CMbaValInfo implements Serializable
{
	/**
	 * Only buy-side fields are carried, and every one is a double.
	 */
	public double dMbaValBuyIC;
	public double dMbaValBuyTval;
	public double dMbaValBuyWap;
	public double dMbaValBuyCumQty;
	public double dMbaValBuyPrice;
}
