package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * MBA cumulative quantity of a CDS scrip (message 500).
 */
public class CMbaQty implements Serializable
{
	public double iIdealprice;
	public int iSecBoe;
	/**
	 * Raw Vector: whoever reads the levels casts each element.
	 */
	public Vector vQty;
}
