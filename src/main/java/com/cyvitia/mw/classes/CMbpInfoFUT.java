package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One price level of the CDS interest-rate futures depth, with its yield.
 */
public class CMbpInfoFUT implements Serializable
{
	/**
	 * Same first three fields as CMbpInfo, followed by three more doubles.
	 */
	public short siNoofOrders;
	public int iQty;
	public double iPrice;
	public double iValPrice;
	public double iFdy;
	public double iYield;
}
