package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One level of the MBA cumulative quantity.
 */
public class CMbaQtyInfo implements Serializable
{
	/**
	 * Only buy-side fields are carried, and every one is a double.
	 */
	public double dMbaBuyIC;
	public double dMbaBuyTval;
	public double dMbaBuyWap;
	public double dMbaBuyCumQty;
	public double dMbaBuyPrice;
}
