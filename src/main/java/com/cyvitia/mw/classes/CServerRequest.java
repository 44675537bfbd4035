package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One request of the client to the market-watch feed server.
 */
public class CServerRequest implements Serializable
{
	/**
	 * A field that is not filled is sent as 0 or null.
	 */
	public int iReqType;
	public String oAccountId;
	public String sPortfolio;
	public int iDDInteractive;
	public String sExchange;
}
