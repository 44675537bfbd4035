package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Value of one index (message 2), in hundredths; -1 means unset.
 */
public class CSensexInfo implements Serializable
{
	public String oToken;
	/**
	 * In hundredths, so 1234567 is 12345.67. Check for -1 before dividing.
	 */
	public int iValue;
	public int iCloseIndex;
}
