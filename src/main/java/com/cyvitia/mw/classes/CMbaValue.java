package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * MBA cumulative value of a CDS scrip (message 502).
 */
public class CMbaValue implements Serializable
{
	public double iIdealprice;
	/**
	 * Raw Vector: whoever reads the levels casts each element.
	 */
	public Vector vValue;
}
