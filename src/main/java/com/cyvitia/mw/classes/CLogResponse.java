/*
 * Carries one order or trade event of the client as plain public String fields, serialized as a
 * whole; quantities, prices and fill details arrive as text, with no parsing or checking here.
 */
package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * One order or trade event of the client (message 6).
 */
public class CLogResponse implements Serializable
{
	public String sAccountId;
	public String sNestOrderNo;
	public String sNestOrderReqId;
	public String sTradingSymbol;
	public String sExchnage;
	public String sPriceType;
	public String sTransactionType;
	public String Qty;
	public String Price;
	public String sOrderDuration;
	public String sDiscQty;
	public String sTrigPrice;
	public String sFillsize;
	public String sFillPrice;
	public String sProduct;
	public String sCustomerFirm;
	public String sBoe;
	public String sStatus;
	public String sFillId;
}
