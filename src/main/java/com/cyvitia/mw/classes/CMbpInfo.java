package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One price level of the market depth.
 */
public class CMbpInfo implements Serializable
{
	public short siNoofOrders;
	public int iQty;
	/**
	 * The price is a double despite its i prefix.
	 */
	public double iPrice;
}
