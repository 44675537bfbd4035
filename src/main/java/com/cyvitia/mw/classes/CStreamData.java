package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One message of the market-watch feed, server to client: the message code and its payload.
 */
public class CStreamData implements Serializable
{
	/**
	 * Tells which class oStreamObj holds: 1 CTouchLineInfo, 2 CSensexInfo, 6 CLogResponse, 10
	 * CMarketStat.
	 */
	public int iMsgCode;
	public Object oStreamObj;
}
