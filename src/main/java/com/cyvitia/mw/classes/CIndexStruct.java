package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One index that the feed offers (message 450).
 */
public class CIndexStruct implements Serializable
{
	/**
	 * Travels as the oStreamObj of a CStreamData with code 450.
	 */
	public String s_EXCH_SEG;
	public String s_INDEX_NAME;
	public String s_SYMBOL;
}
