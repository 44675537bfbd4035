package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Market status of the exchanges (message 10); sExch names the segment that it is for.
 */
public class CMarketStat implements Serializable
{
	public String sExch;
	/**
	 * Each exchange has its own status string, whichever segment sExch names.
	 */
	public String sNse;
	public String sBse;
	public String sNfo;
	public String sNcdex;
	public String sMcx;
	public String sCfo;
	public String sNmce;
	public String sIcx;
	public String sBfo;
}
