/*
 * Keeps one object-stream connection to a market-data server and routes its traffic to the applet.
 * The constructor takes one of four connect paths: direct, through a router that returns the
 * server address, through an HTTP CONNECT proxy, or router plus proxy. That path opens socket, out
 * and ois and sends the client-id request. Once started, run reads CStreamData messages one at a
 * time and dispatches on iMsgCode, writing quotes, market depth, index lists and status text into
 * the applet's labels, combos and tables. Callers use the public request methods, each of which
 * writes a CServerRequest on the shared out under this object's lock, the same lock the heartbeat
 * reply in run takes. isServerRunning is the shared switch: a failed connect or any read error
 * clears it, and run then returns.
 */
import com.cyvitia.mw.classes.CBestRates;
import com.cyvitia.mw.classes.CIndexStruct;
import com.cyvitia.mw.classes.CLogResponse;
import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CMbaQty;
import com.cyvitia.mw.classes.CMbaQtyInfo;
import com.cyvitia.mw.classes.CMbaValInfo;
import com.cyvitia.mw.classes.CMbaValue;
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfo;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CServerRequest;
import com.cyvitia.mw.classes.CStreamData;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.Table;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Reader thread and request sender for one connection. The constructor connects before start is
 * called, so run only reads; the same object is then shared between the reader loop and whatever
 * thread calls the request methods.
 */
class HandleMessageThread extends Thread
{

    /**
     * Stores the connect settings, then connects synchronously on the caller's thread, so a slow
     * server or proxy blocks the caller here. sHost is used only to build the URI handed to the
     * proxy selector; sMWServerIp and iPort are the direct or fallback server address. The number
     * formats are built only after a successful connect. That is enough, because run returns at
     * once when isServerRunning is false and no handler runs.
     */
    public HandleMessageThread(QuoteApplet qApp, String sMWServerIp, String Sclntid, String SPortflo, String sHost, int iPort)
    {
        oData = null;
        socket = null;
        out = null;
        ois = null;
        oReqName = null;
        oTouchLine = null;
        oSensex = null;
        oScrip = null;
        oNseMboMbp = null;
        oNseFoMboMbp = null;
        oNcxFoMboMbp = null;
        oCfoMboMbp = null;
        oNmceMboMbp = null;
        oIcxMboMbp = null;
        oMcxFoMboMbp = null;
        oBfoMboMbp = null;
        app = null;
        mbombpTable = null;
        mbombpTableFUT = null;
        mbaTable = null;
        mbaValueTable = null;
        // Starts true so that the connect branch decides the outcome; the connect paths clear it
        // on failure, and the default branch clears it itself.
        isServerRunning = true;
        bMWGroups = false;
        app = qApp;
        host = sHost;
        MWServerIp = sMWServerIp;
        clntid = Sclntid;
        portfolio = SPortflo;
        port = iPort;

        // The connect mode comes from the applet. Every branch must leave socket, out and ois set
        // and isServerRunning true, or set isServerRunning false. Any other value connects
        // nothing and sets isServerRunning false.
        switch (qApp.sConnectType) {
            case 1:
                System.out.println("case 1 Direct Connection to Server With proxy");
                ConnectToServerWithPrxy();
                break;
            case 2:
                System.out.println("case 2 Connect Via Router Without Proxy");
                ConnectViaRouter();
                break;
            case 3:
                System.out.println("case 3 Direct Connection Without proxy");
                ConnectToServerWithoutPrxy();
                break;
            case 4:
                System.out.println("Case 4 Connect to Server Via Router With Proxy");
                ConnectToServerWithProxyWithRouter();
                break;
            default:
                System.out.println("Not able read Variable Connection Type. Please check configuration");
                isServerRunning = false;
                break;
        }
        if(isServerRunning)
        {
            System.out.println("server is running");
            // mbombpNumFormat gives exactly two decimals with no grouping, so 1234.5 shows as
            // "1234.50"; most depth prices and day statistics use it.
            mbombpNumFormat = NumberFormat.getInstance();
            mbombpCdsNumFormat = NumberFormat.getInstance();
            // mbaTotalValueFormat drops all decimals but keeps grouping. Callers round with
            // Math.round first, so 1234567.6 becomes 1234568 and shows as "1,234,568" in an
            // English locale.
            mbaTotalValueFormat = NumberFormat.getInstance();
            nfNseFractionless = NumberFormat.getInstance();
            mbombpNumFormat.setMaximumFractionDigits(2);
            mbombpNumFormat.setMinimumFractionDigits(2);
            mbaTotalValueFormat.setMaximumFractionDigits(0);
            // mbombpCdsNumFormat keeps exactly four decimals and the locale's default grouping, so
            // 74.5 shows as "74.5000". The type 475 depth branch and both market-by-amount
            // branches use it.
            mbombpCdsNumFormat.setMinimumFractionDigits(4);
            mbombpCdsNumFormat.setMaximumFractionDigits(4);
            mbombpNumFormat.setGroupingUsed(false);
            // nfNseFractionless prints whole numbers without grouping. With the format's default
            // half-even rounding, a quantity of 12345.6 shows as "12346".
            nfNseFractionless.setMaximumFractionDigits(0);
            nfNseFractionless.setMinimumFractionDigits(0);
            nfNseFractionless.setGroupingUsed(false);
            // NumFormat gets the same settings as mbombpNumFormat, two fixed decimals and no
            // grouping; NumFormat1 only turns grouping off and keeps the default fraction limits.
            NumFormat = NumberFormat.getInstance();
            NumFormat1 = NumberFormat.getInstance();
            NumFormat.setMaximumFractionDigits(2);
            NumFormat.setMinimumFractionDigits(2);
            NumFormat.setGroupingUsed(false);
            NumFormat1.setGroupingUsed(false);
        }
    }

    /**
     * Reader loop. Each pass blocks on one readObject and handles that message before reading the
     * next, so a slow handler delays every later tick. Codes without a case are read and dropped.
     * The only exit is the flag check at the top: an exception that escapes a case clears the flag
     * in one of the catch blocks, and the next pass returns.
     */
    public void run()
    {
        do
        {
            // Checked once per message, so a flag cleared by another thread takes effect only
            // after the read in progress returns or fails.
            if(!isServerRunning)
            {
                System.out.println("is not server runnin");
                return;
            }
            try
            {
                // Blocks until the server sends a whole object. A class the stream filter rejects
                // fails the read, and a payload of another class fails the cast; both end the loop
                // through the general catch.
                oData = (CStreamData)ois.readObject();
                // A null object is skipped and reading goes on.
                if(oData == null)
                    continue;
                // iMsgCode picks the handler. For the depth and market-by-amount codes, the value
                // equals the request type sent by the matching Get method below.
                switch(oData.iMsgCode)
                {
                    // Full subscription list. On every list after the first, all rows are removed
                    // before the new ones go in, and the row-selection map is cleared in both
                    // cases. All entries are renamed in place first and added afterwards, so an
                    // error while renaming stops the handler before any row is added.
                    case 0: // '\0'
                        app.lblStatus.setText("Got the subcribed scrips from the server.Waiting to receive the feed");
                        if(!app.bIsFirst)
                            app.RemoveAllRows();
                        // oStreamObj must be an Object array of CScripInfo; an empty array leaves
                        // the table with no rows.
                        Object oScrips[] = (Object[])oData.oStreamObj;
                        app.oSelectRow.clear();
                        for(int iInd = 0; iInd < oScrips.length; iInd++)
                        {
                            // Raw segment codes are replaced by the short display codes used
                            // elsewhere in the table. A code not in the chain keeps its raw text;
                            // since it matches none of the display codes in the group test below,
                            // it gets the series suffix.
                            if(((CScripInfo)oScrips[iInd]).oExchange.equals("nse_cm"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "NSE";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("bse_cm"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "BSE";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("nse_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "NFO";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("ncx_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "NCDEX";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("mcx_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "MCX";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("cde_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "CDS";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("nmc_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "NMCE";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("icx_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "ICEX";
                            else if(((CScripInfo)oScrips[iInd]).oExchange.equals("bse_fo"))
                                ((CScripInfo)oScrips[iInd]).oExchange = "BFO";
                            // Each name gets a suffix that keeps it distinct in the table: display
                            // codes in this group get "--" plus the scrip number, all others get
                            // "--" plus the series. A name " XYZ " with series "EQ" becomes
                            // "XYZ--EQ"; with scrip number 1234 it would become "XYZ--1234". The
                            // continue skips the series branch.
                            if(((CScripInfo)oScrips[iInd]).oExchange.equals("BFO") || ((CScripInfo)oScrips[iInd]).oExchange.equals("MCX") || ((CScripInfo)oScrips[iInd]).oExchange.equals("NMCE") || ((CScripInfo)oScrips[iInd]).oExchange.equals("NFO") || ((CScripInfo)oScrips[iInd]).oExchange.equals("NCDEX") || ((CScripInfo)oScrips[iInd]).oExchange.equals("CDS") || ((CScripInfo)oScrips[iInd]).oExchange.equals("ICEX"))
                            {
                                // A name that already holds "--" is left alone, so a list sent
                                // again is not suffixed twice.
                                if(((CScripInfo)oScrips[iInd]).oScripName.indexOf("--") == -1)
                                    ((CScripInfo)oScrips[iInd]).oScripName = (new StringBuffer(String.valueOf(((CScripInfo)oScrips[iInd]).oScripName.trim()))).append("--").append(((CScripInfo)oScrips[iInd]).oScripNo).toString();
                                continue;
                            }
                            if(((CScripInfo)oScrips[iInd]).oScripName.indexOf("--") == -1)
                                ((CScripInfo)oScrips[iInd]).oScripName = (new StringBuffer(String.valueOf(((CScripInfo)oScrips[iInd]).oScripName.trim()))).append("--").append(((CScripInfo)oScrips[iInd]).sSeries).toString();
                        }

                        // Row indexes follow array order, starting at 0.
                        for(int i = 0; i < oScrips.length; i++)
                            app.AddNewScrip((CScripInfo)oScrips[i], i);

                        // From here on, the next list replaces the existing rows.
                        app.bIsFirst = false;
                        break;

                    case 2: // '\002'
                        // Index snapshot; it is dropped while the applet has no table, like the
                        // other feed codes.
                        oSensex = (CSensexInfo)oData.oStreamObj;
                        if(app.table != null)
                            app.ProcessSensexInfo(oSensex);
                        break;

                    // Empty portfolio: only the status line changes, and existing rows stay.
                    case 9: // '\t'
                        app.lblStatus.setText("No scrips found in the portfolio");
                        break;

                    case 1: // '\001'
                        // Touchline tick for one scrip, passed to the applet unchanged.
                        oTouchLine = (CTouchLineInfo)oData.oStreamObj;
                        if(app.table != null)
                            app.ProcessTouchLineInfo(oTouchLine);
                        break;

                    case 4: // '\004'
                        // oStreamObj must be a Date here.
                        if(app.table != null)
                            app.SetExchangeTime((Date)oData.oStreamObj);
                        break;

                    case 5: // '\005'
                        // One scrip added to the watch. The suffix rule is the same as for the
                        // full list, but the exchange code is used as received, so a raw segment
                        // code takes the series branch.
                        oScrip = (CScripInfo)oData.oStreamObj;
                        if(!oScrip.oExchange.equals("BFO") && !oScrip.oExchange.equals("NFO") && !oScrip.oExchange.equals("NCDEX") && !oScrip.oExchange.equals("CDS") && !oScrip.oExchange.equals("NMCE") && !oScrip.oExchange.equals("ICEX") && !oScrip.oExchange.equals("MCX"))
                        {
                            if(oScrip.oScripName.indexOf("--") == -1)
                                oScrip.oScripName = (new StringBuffer(String.valueOf(oScrip.oScripName.trim()))).append("--").append(oScrip.sSeries).toString();
                        } else
                        if(oScrip.oScripName.indexOf("--") == -1)
                            oScrip.oScripName = (new StringBuffer(String.valueOf(oScrip.oScripName.trim()))).append("--").append(oScrip.oScripNo).toString();
                        // Appended after the current last row.
                        if(app.table != null)
                            app.AddNewScrip(oScrip, app.table.getRowCount());
                        break;

                    case 10: // '\n'
                        // The CMarketStat payload is passed on unchanged.
                        if(app.table != null)
                            app.SetMarketStatus((CMarketStat)oData.oStreamObj);
                        break;

                    case 6: // '\006'
                        if(app.table != null)
                        {

                            // Order log entry. Every field is appended in a fixed order into one
                            // line for the applet's log. Nothing is parsed or checked, and a null
                            // field appears as the text "null".
                            CLogResponse clogresponse = (CLogResponse)oData.oStreamObj;
                            String msg = (new StringBuffer("\nFor LOGIN ID :")).append(clogresponse.sAccountId).append("NOW Order No :").append(clogresponse.sNestOrderNo).append(" with ").append("Request ID :").append(clogresponse.sNestOrderReqId).append("Symbol:").append(clogresponse.sTradingSymbol).append(" Exchange :").append(clogresponse.sExchnage).append(" Price Type :").append(clogresponse.sPriceType).append(" Trans Type :").append(clogresponse.sTransactionType).append(" QTY :").append(clogresponse.Qty).append(" PRICE :").append(clogresponse.Price).append(" DURATION :").append(clogresponse.sOrderDuration).append(" Disc Qty :").append(clogresponse.sDiscQty).append(" Trigger Prc :").append(clogresponse.sTrigPrice).append(" Executed Qty :").append(clogresponse.sFillsize).append("Executed Price :").append(clogresponse.sFillPrice).append(" Product Code :").append(clogresponse.sProduct).append(" Customer/Firm :").append(clogresponse.sCustomerFirm).append("  @    ").append(clogresponse.sBoe).append("is :   ").append(clogresponse.sStatus).append("  :   \"").append(clogresponse.sFillId).toString();
                            app.HandleLogMessages(msg);
                        }
                        break;

                    // Heartbeat. The server is answered with a single true, under the lock that
                    // the request methods write with, so the two never interleave on out; a write
                    // failure is ignored here and will surface on the next read.
                    case 7: // '\007'
                        synchronized(this){
                        try
                        {
                            out.writeBoolean(true);
                            out.flush();
                        }
                        catch(Exception e) { }
                        }
                        break;

                    case -1:
                        // The server's closing text is shown and the streams and socket are
                        // closed, but the flag stays set. The next readObject then fails on the
                        // closed stream, and a catch below clears isServerRunning and ends the
                        // loop.
                        app.lblStatus.setText((String)oData.oStreamObj);
                        CleanUpResources();
                        break;

                    case 462: // '\u01CE'
                        try
                        {
                            // While bMWGroups is true, ChangeMarketWatch sends nothing. Any call
                            // it receives while the combo is filled and the saved group reselected
                            // is therefore dropped instead of requesting a change. Both exit paths
                            // clear the flag again.
                            bMWGroups = true;
                            // oStreamObj must be a Vector, and each element's toString is taken as
                            // a group name.
                            for(int i = 0; i < ((Vector)oData.oStreamObj).size(); i++)
                            {
                                String sGroup = ((Vector)oData.oStreamObj).elementAt(i).toString();
                                // Groups are keyed by their position as text: "0", "1" and so on.
                                // A later list overwrites these keys by position, while its names
                                // are appended to the combo after the entries already there.
                                app.oMWWatch.put(String.valueOf(i), sGroup);
                                app.lPortfolios.addItem(sGroup);
                            }
                            try {
                                // Reselects the applet's saved group. A failure is only printed,
                                // and the flag is still cleared afterwards.
                                app.lPortfolios.setSelectedItem(app.sPortfolio);
                            } catch (Exception mr) {
                                System.out.println("marketwatch default sertting err" + mr);
                            }
                            bMWGroups = false;
                        }
                        catch(Exception ex)
                        {
                            // A bad payload, such as a non-Vector, still clears the flag, so later
                            // group changes are not blocked.
                            bMWGroups = false;
                        }
                        break;

                    case 450: // '\u01C2'
                        // Index list. Both index combos are emptied and refilled, and oIndexList
                        // gains one entry per accepted index, keyed by index name, so a repeated
                        // name replaces the earlier entry.
                        Vector vIndices = (Vector)oData.oStreamObj;
                        app.jcIndex1.removeAll();
                        app.jcIndex2.removeAll();
                        String sExtp = "";

                        for(int i = 0; i < vIndices.size(); i++)
                        {
                            CIndexStruct cind = (CIndexStruct)vIndices.get(i);
                            // Maps the raw segment code to the display code that app.oExchanges is
                            // checked against. This chain has one more code than the chain in the
                            // scrip-list handler.
                            if(cind.s_EXCH_SEG.equals("nse_cm"))
                                sExtp = "NSE";
                            else if(cind.s_EXCH_SEG.equals("bse_cm"))
                                sExtp = "BSE";
                            else if(cind.s_EXCH_SEG.equals("nse_fo"))
                                sExtp = "NFO";
                            else if(cind.s_EXCH_SEG.equals("ncx_fo"))
                                sExtp = "NCDEX";
                            else if(cind.s_EXCH_SEG.equals("mcx_fo"))
                                sExtp = "MCX";
                            else if(cind.s_EXCH_SEG.equals("cde_fo"))
                                sExtp = "CDS";
                            else if(cind.s_EXCH_SEG.equals("nmc_fo"))
                                sExtp = "NMCE";
                            else if(cind.s_EXCH_SEG.equals("icx_fo"))
                                sExtp = "ICEX";
                            else if(cind.s_EXCH_SEG.equals("dgx_fo"))
                                sExtp = "DGCX";
                            else if(cind.s_EXCH_SEG.equals("bse_fo"))
                                sExtp = "BFO";
                            // Only indexes whose exchange the applet lists go into oIndexList and
                            // the combos; all others are dropped.
                            if(app.oExchanges.contains(sExtp))
                            {
                                app.oIndexList.put(cind.s_INDEX_NAME, cind);
                                // Each combo leaves out the index whose name equals that combo's
                                // own saved choice, ignoring case. The saved index is still stored
                                // in oIndexList, which the resubscribe below relies on.
                                if(!cind.s_INDEX_NAME.equalsIgnoreCase(app.sIndex11))
                                    app.jcIndex1.addItem(cind.s_INDEX_NAME);
                                if(!cind.s_INDEX_NAME.equalsIgnoreCase(app.sIndex12))
                                    app.jcIndex2.addItem(cind.s_INDEX_NAME);
                            }
                        }

                        // "SELECT" means no index chosen. Any other saved choice is re-subscribed
                        // once the list is known, since subscribefromIndex looks it up in
                        // oIndexList, and kept as the combo's subscription to undo on a change.
                        if(!app.sIndex11.equals("SELECT"))
                            subscribefromIndex(app.sIndex1 = app.sIndex11);
                        if(!app.sIndex12.equals("SELECT"))
                            subscribefromIndex(app.sIndex2 = app.sIndex12);
                        break;

                    case 500: // '\u01F4'
                        try
                        {
                            oCdeMbaMbp = (CMbaQty)oData.oStreamObj;
                        }
                        catch(Exception ex) {
                            System.out.println("-------------------Exception---------------" + ex);
                        }
                        // The applet's table is fetched on every message, so a table the applet
                        // replaces is picked up with the next snapshot.
                        mbaTable = app.mbaTable;
                        int p = 0;
                        System.out.println("------------------------" + oCdeMbaMbp.iIdealprice + "-------------------------" + oCdeMbaMbp.iSecBoe);

                        // The ideal-price label changes only for a positive value, shown with four
                        // decimals; zero or less keeps the previous text.
                        if(oCdeMbaMbp.iIdealprice > 0.0D)
                            app.IdealPrice.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCdeMbaMbp.iIdealprice)).toString());
                        // The table has two halves. Entries 0 to 4 fill rows 0 to 4 in columns 0
                        // to 4. Entries from 5 on fill row p-5 in columns 6 to 10, with the same
                        // five fields in mirrored order. Entry 7, for example, lands in row 2,
                        // columns 6 to 10. Column 5 is never written here.
                        while(p < oCdeMbaMbp.vQty.size())
                        {
                            CMbaQtyInfo oinfo = (CMbaQtyInfo)oCdeMbaMbp.vQty.elementAt(p);
                            System.out.println("----------------" + p + "-------------" + oinfo.dMbaBuyTval);
                            if(p < 5)
                                try
                                {
                                    // A cell is written only for a positive value, and no cell is
                                    // cleared first. A level that drops to zero keeps its old text
                                    // until something overwrites it.
                                    if(oinfo.dMbaBuyIC > 0.0D)
                                        mbaTable.setCell(p, 0, String.valueOf(oinfo.dMbaBuyIC));
                                    System.out.println("oinfo.dMbaBuyTval------------b----------->" + oinfo.dMbaBuyTval);
                                    if(oinfo.dMbaBuyTval > 0.0D)
                                        try
                                        {
                                            mbaTable.setCell(p, 1, String.valueOf((new StringBuffer()).append(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))).toString()));
                                        }
                                        catch(Exception ex22)
                                        {
                                            System.out.println("came to catch3");
                                            mbaTable.setCell(p, 1, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))));
                                        }
                                    if(oinfo.dMbaBuyWap > 0.0D)
                                        mbaTable.setCell(p, 2, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyWap)));
                                    // The cumulative quantity is cut to an int, dropping any
                                    // fraction: 12.9 shows as "12".
                                    if(oinfo.dMbaBuyCumQty > 0.0D)
                                        mbaTable.setCell(p, 3, String.valueOf((int)oinfo.dMbaBuyCumQty));
                                    if(oinfo.dMbaBuyPrice > 0.0D)
                                        mbaTable.setCell(p, 4, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyPrice)));
                                }
                                catch(Exception exception4)
                                {
                                    // A failing row is printed, and the loop goes on with the next
                                    // entry.
                                    System.out.println("exception1------------------" + exception4);
                                    exception4.printStackTrace();
                                }
                            else
                                try
                                {
                                    // Right half: p-5 maps entry 5 to row 0 and entry 9 to row 4.
                                    // An entry beyond the table's rows throws inside this try and
                                    // is only printed.
                                    if(oinfo.dMbaBuyPrice > 0.0D)
                                        mbaTable.setCell(p - 5, 6, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyPrice)));
                                    if(oinfo.dMbaBuyCumQty > 0.0D)
                                        mbaTable.setCell(p - 5, 7, String.valueOf((int)oinfo.dMbaBuyCumQty));
                                    if(oinfo.dMbaBuyWap > 0.0D)
                                        mbaTable.setCell(p - 5, 8, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyWap)));
                                    if(oinfo.dMbaBuyTval > 0.0D)
                                        try
                                        {
                                            mbaTable.setCell(p - 5, 9, String.valueOf((new StringBuffer()).append(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))).toString()));
                                        }
                                        catch(Exception ex12)
                                        {
                                            System.out.println("came to catch4");
                                            mbaTable.setCell(p - 5, 9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))));
                                        }
                                    if(oinfo.dMbaBuyIC > 0.0D)
                                        mbaTable.setCell(p - 5, 10, String.valueOf(oinfo.dMbaBuyIC));
                                }
                                catch(Exception exception5)
                                {
                                    System.out.println("exception2------------------" + exception5);
                                    exception5.printStackTrace();
                                }
                            p++;
                            oinfo = null;
                        }
                        // The field is cleared so the snapshot is not kept once the table is
                        // written.
                        oCdeMbaMbp = null;
                        break;

                    case 502: // '\u01F6'
                        try
                        {
                            // Market-by-amount value snapshot. It uses the same two-half layout,
                            // positive-only rule and formats as the quantity branch, reading
                            // CMbaValInfo entries and writing to app.mbaValueTable.
                            oCdeMbaValMbp = (CMbaValue)oData.oStreamObj;
                        }
                        catch(Exception ex2) { }
                        mbaValueTable = app.mbaValueTable;
                        int p1 = 0;
                        // Both snapshot kinds write the same IdealPrice label, so it shows
                        // whichever positive value arrived last.
                        if(oCdeMbaValMbp.iIdealprice > 0.0D)
                            app.IdealPrice.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCdeMbaValMbp.iIdealprice)).toString());
                        while(p1 < oCdeMbaValMbp.vValue.size())
                        {
                            CMbaValInfo oinfo = (CMbaValInfo)oCdeMbaValMbp.vValue.elementAt(p1);
                            // Entries 0 to 4 go to the left half; later entries go to row p1-5 of
                            // the right half, as in the quantity branch.
                            if(p1 < 5)
                                try
                                {
                                    if(oinfo.dMbaValBuyIC > 0.0D)
                                        mbaValueTable.setCell(p1, 0, String.valueOf(oinfo.dMbaValBuyIC));
                                    if(oinfo.dMbaValBuyTval > 0.0D)
                                        try
                                        {
                                            mbaValueTable.setCell(p1, 1, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval))));
                                        }
                                        catch(Exception ex13)
                                        {
                                            mbaValueTable.setCell(p1, 1, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval))));
                                        }
                                    if(oinfo.dMbaValBuyWap > 0.0D)
                                        mbaValueTable.setCell(p1, 2, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyWap)));
                                    if(oinfo.dMbaValBuyCumQty > 0.0D)
                                        mbaValueTable.setCell(p1, 3, String.valueOf((int)oinfo.dMbaValBuyCumQty));
                                    if(oinfo.dMbaValBuyPrice > 0.0D)
                                        mbaValueTable.setCell(p1, 4, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyPrice)));
                                }
                                catch(Exception exception6)
                                {
                                    System.out.println("exception1------------------" + exception6);
                                    exception6.printStackTrace();
                                }
                            else
                                try
                                {
                                    if(oinfo.dMbaValBuyPrice > 0.0D)
                                        mbaValueTable.setCell(p1 - 5, 6, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyPrice)));
                                    if(oinfo.dMbaValBuyCumQty > 0.0D)
                                        mbaValueTable.setCell(p1 - 5, 7, String.valueOf((int)oinfo.dMbaValBuyCumQty));
                                    if(oinfo.dMbaValBuyWap > 0.0D)
                                        mbaValueTable.setCell(p1 - 5, 8, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyWap)));
                                    if(oinfo.dMbaValBuyTval > 0.0D)
                                        try
                                        {
                                            mbaValueTable.setCell(p1 - 5, 9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval))));
                                        }
                                        catch(Exception ex14)
                                        {
                                            mbaValueTable.setCell(p1 - 5, 9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval))));
                                        }
                                    if(oinfo.dMbaValBuyIC > 0.0D)
                                        mbaValueTable.setCell(p1 - 5, 10, String.valueOf(oinfo.dMbaValBuyIC));
                                }
                                catch(Exception exception7)
                                {
                                    System.out.println("exception2------------------" + exception7);
                                    exception7.printStackTrace();
                                }
                            p1++;
                            oinfo = null;
                        }
                        oCdeMbaValMbp = null;
                        break;

                    case 465: // '\u01D1'
                        // -2147483648 marks a field without a value; -2147483646 marks an at-open (ATO) price
                        oNseMboMbp = (CMboMbp)oData.oStreamObj;
                        // Depth for request type 465. Day statistics go to the applet's labels and
                        // best rates to the depth table. Price labels are set only when not the
                        // no-value marker, and counts and totals only when positive, so an absent
                        // field leaves the old label text.
                        mbombpTable = app.mbombpTable;
                        if(oNseMboMbp.dCloseRate > -2147483648)
                            app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dCloseRate)).toString());
                        if(oNseMboMbp.dOpenRate > -2147483648)
                            app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dOpenRate)).toString());
                        if(oNseMboMbp.dHighRate > -2147483648)
                            app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dHighRate)).toString());
                        if(oNseMboMbp.dLowRate > -2147483648)
                            app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dLowRate)).toString());
                        if(oNseMboMbp.dYearlyHighPrice > -2147483648)
                            app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dYearlyHighPrice)).toString());
                        if(oNseMboMbp.dYearlyLowPrice > -2147483648)
                            app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dYearlyLowPrice)).toString());
                        // The number of trades and both total quantities use the whole-number
                        // format: 15230 shows as "15230".
                        if(oNseMboMbp.iNoOfTrades > 0)
                            app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNseMboMbp.iNoOfTrades)).toString());
                        if(oNseMboMbp.dTotSellQty > 0.0D)
                            app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNseMboMbp.dTotSellQty)).toString());
                        if(oNseMboMbp.dTotBuyQty > 0.0D)
                            app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNseMboMbp.dTotBuyQty)).toString());
                        // In this branch the average price is shown only when positive; the other
                        // depth branches test it against the marker instead.
                        if(oNseMboMbp.iAvgTradePrice > 0.0D)
                            app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.iAvgTradePrice)).toString());
                        // A supplied iNetChange is in hundredths of a percent: 245 shows as
                        // "2.45". Without it, the percentage is derived from last and close: last
                        // 105 and close 100 give 100*5/100, shown as "5.00". A last price of zero
                        // skips the derived value.
                        if(oNseMboMbp.iNetChange != -2147483648)
                            app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(((double)oNseMboMbp.iNetChange / 100D))).toString());
                        else
                        if(oNseMboMbp.dLastTradeRate > -2147483648 && oNseMboMbp.dCloseRate > -2147483648 && oNseMboMbp.dLastTradeRate != 0.0D)
                            app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oNseMboMbp.dLastTradeRate - oNseMboMbp.dCloseRate)) / oNseMboMbp.dCloseRate)).toString());
                        // A last price of zero shows a net change of "0". Otherwise net change is
                        // last minus close, so last 98.5 and close 100 show "-1.50".
                        if(oNseMboMbp.dLastTradeRate == 0.0D)
                            app.lblNetChangeVal.setText("0");
                        else
                        if(oNseMboMbp.dLastTradeRate > -2147483648 && oNseMboMbp.dCloseRate > -2147483648)
                            app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseMboMbp.dLastTradeRate - oNseMboMbp.dCloseRate)).toString());
                        // Depth levels. Entries 0 to 4 fill rows 0 to 4 with orders, quantity and
                        // price in columns 0 to 2. Entries from 5 on fill row k-5 with price,
                        // quantity and orders in columns 3 to 5, mirrored around the middle. Entry
                        // 6 therefore lands in row 1, columns 3 to 5.
                        for(int k = 0; k < oNseMboMbp.vBestRates.size(); k++)
                        {
                            CMbpInfo cmbpinfo1 = (CMbpInfo)oNseMboMbp.vBestRates.elementAt(k);
                            // Each level has its own try with an empty catch, so a failing level
                            // is skipped and the others still update.
                            if(k < 5)
                                try
                                {
                                    // Orders are shown only when positive and quantity when zero
                                    // or more. A level without a value keeps the cell's old text.
                                    if(cmbpinfo1.siNoofOrders > 0)
                                        mbombpTable.setCell(k, 0, String.valueOf(cmbpinfo1.siNoofOrders));
                                    if(cmbpinfo1.iQty > -1)
                                        mbombpTable.setCell(k, 1, String.valueOf(cmbpinfo1.iQty));
                                    // The no-value marker is skipped first; the at-open marker is
                                    // then shown as text instead of a price.
                                    if(cmbpinfo1.iPrice > -2147483648)
                                        if(cmbpinfo1.iPrice == -2147483646)
                                            mbombpTable.setCell(k, 2, "ATO");
                                        else
                                            mbombpTable.setCell(k, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo1.iPrice)));
                                }
                                catch(Exception exception01) { }
                            else
                            try
                            {
                                if(cmbpinfo1.iPrice > -2147483648)
                                    if(cmbpinfo1.iPrice == -2147483646)
                                        mbombpTable.setCell(k - 5, 3, "ATO");
                                    else
                                        mbombpTable.setCell(k - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo1.iPrice)));
                                if(cmbpinfo1.iQty > -1)
                                    mbombpTable.setCell(k - 5, 4, String.valueOf(cmbpinfo1.iQty));
                                if(cmbpinfo1.siNoofOrders > 0)
                                    mbombpTable.setCell(k - 5, 5, String.valueOf(cmbpinfo1.siNoofOrders));
                            }
                            catch(Exception exception11) { }
                            cmbpinfo1 = null;
                        }

                        // The snapshot field is cleared once labels and table are written.
                        oNseMboMbp = null;
                        break;

                    case 469: // '\u01D5'
                        // Depth for request type 469. It follows the rules of the 465 branch with
                        // three differences: average price is tested against the marker rather
                        // than zero, iNetChange is not read, and the percentage always comes from
                        // last and close when both have values.
                        oNseFoMboMbp = (CMboMbp)oData.oStreamObj;
                        mbombpTable = app.mbombpTable;
                        if(oNseFoMboMbp.dCloseRate > -2147483648)
                            app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dCloseRate)).toString());
                        if(oNseFoMboMbp.dOpenRate > -2147483648)
                            app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dOpenRate)).toString());
                        if(oNseFoMboMbp.dHighRate > -2147483648)
                            app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dHighRate)).toString());
                        if(oNseFoMboMbp.dLowRate > -2147483648)
                            app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dLowRate)).toString());
                        if(oNseFoMboMbp.iNoOfTrades > 0)
                            app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNseFoMboMbp.iNoOfTrades)).toString());
                        if(oNseFoMboMbp.dTotSellQty > 0.0D)
                            app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNseFoMboMbp.dTotSellQty)).toString());
                        if(oNseFoMboMbp.dTotBuyQty > 0.0D)
                            app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNseFoMboMbp.dTotBuyQty)).toString());
                        if(oNseFoMboMbp.iAvgTradePrice > -2147483648)
                            app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.iAvgTradePrice)).toString());
                        // Net and percentage change need both last and close: last 210 and close
                        // 200 give "10.00" and 100*10/200, shown as "5.00".
                        if(oNseFoMboMbp.dLastTradeRate > -2147483648 && oNseFoMboMbp.dCloseRate > -2147483648)
                        {
                            app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dLastTradeRate - oNseFoMboMbp.dCloseRate)).toString());
                            app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oNseFoMboMbp.dLastTradeRate - oNseFoMboMbp.dCloseRate)) / oNseFoMboMbp.dCloseRate)).toString());
                        }
                        if(oNseFoMboMbp.dYearlyHighPrice > -2147483648)
                            app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dYearlyHighPrice)).toString());
                        if(oNseFoMboMbp.dYearlyLowPrice > -2147483648)
                            app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNseFoMboMbp.dYearlyLowPrice)).toString());
                        // Same two-half depth layout: an entry j below 5 fills row j, columns 0 to
                        // 2; later entries fill row j-5, columns 3 to 5.
                        for(int j = 0; j < oNseFoMboMbp.vBestRates.size(); j++)
                        {
                            CMbpInfo cmbpinfo = (CMbpInfo)oNseFoMboMbp.vBestRates.elementAt(j);
                            if(j < 5)
                                try
                                {
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(j, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(j, 1, String.valueOf(cmbpinfo.iQty));
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(j, 2, "ATO");
                                        else
                                            mbombpTable.setCell(j, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                }
                                catch(Exception exception02) { }
                            else
                            try
                            {
                                if(cmbpinfo.iPrice > -2147483648)
                                    if(cmbpinfo.iPrice == -2147483646)
                                        mbombpTable.setCell(j - 5, 3, "ATO");
                                    else
                                        mbombpTable.setCell(j - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                if(cmbpinfo.iQty > -1)
                                    mbombpTable.setCell(j - 5, 4, String.valueOf(cmbpinfo.iQty));
                                if(cmbpinfo.siNoofOrders > 0)
                                    mbombpTable.setCell(j - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                            }
                            catch(Exception exception02_1) { }
                            cmbpinfo = null;
                        }

                        oNseFoMboMbp = null;
                        break;

                    case 471: // '\u01D7'
                        // Depth for request type 471, handled exactly like type 469: same labels,
                        // formats, marker tests and two-half depth layout.
                        oNcxFoMboMbp = (CMboMbp)oData.oStreamObj;
                        mbombpTable = app.mbombpTable;
                        if(oNcxFoMboMbp.dCloseRate > -2147483648)
                            app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dCloseRate)).toString());
                        if(oNcxFoMboMbp.dOpenRate > -2147483648)
                            app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dOpenRate)).toString());
                        if(oNcxFoMboMbp.dHighRate > -2147483648)
                            app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dHighRate)).toString());
                        if(oNcxFoMboMbp.dLowRate > -2147483648)
                            app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dLowRate)).toString());
                        if(oNcxFoMboMbp.iNoOfTrades > 0)
                            app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNcxFoMboMbp.iNoOfTrades)).toString());
                        if(oNcxFoMboMbp.dTotSellQty > 0.0D)
                            app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNcxFoMboMbp.dTotSellQty)).toString());
                        if(oNcxFoMboMbp.dTotBuyQty > 0.0D)
                            app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNcxFoMboMbp.dTotBuyQty)).toString());
                        if(oNcxFoMboMbp.iAvgTradePrice > -2147483648)
                            app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.iAvgTradePrice)).toString());
                        if(oNcxFoMboMbp.dLastTradeRate > -2147483648 && oNcxFoMboMbp.dCloseRate > -2147483648)
                        {
                            app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dLastTradeRate - oNcxFoMboMbp.dCloseRate)).toString());
                            app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oNcxFoMboMbp.dLastTradeRate - oNcxFoMboMbp.dCloseRate)) / oNcxFoMboMbp.dCloseRate)).toString());
                        }
                        if(oNcxFoMboMbp.dYearlyHighPrice > -2147483648)
                            app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dYearlyHighPrice)).toString());
                        if(oNcxFoMboMbp.dYearlyLowPrice > -2147483648)
                            app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNcxFoMboMbp.dYearlyLowPrice)).toString());
                        // iInd 0 to 4 fill the left columns of row iInd; iInd 5 to 9 fill the
                        // right columns of rows 0 to 4.
                        for(int iInd = 0; iInd < oNcxFoMboMbp.vBestRates.size(); iInd++)
                        {
                            CMbpInfo cmbpinfo = (CMbpInfo)oNcxFoMboMbp.vBestRates.elementAt(iInd);
                            if(iInd < 5)
                                try
                                {
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(iInd, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(iInd, 1, String.valueOf(cmbpinfo.iQty));
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(iInd, 2, "ATO");
                                        else
                                            mbombpTable.setCell(iInd, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                }
                                catch(Exception exception03) { }
                            else
                            try
                            {
                                if(cmbpinfo.iPrice > -2147483648)
                                    if(cmbpinfo.iPrice == -2147483646)
                                        mbombpTable.setCell(iInd - 5, 3, "ATO");
                                    else
                                        mbombpTable.setCell(iInd - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                if(cmbpinfo.iQty > -1)
                                    mbombpTable.setCell(iInd - 5, 4, String.valueOf(cmbpinfo.iQty));
                                if(cmbpinfo.siNoofOrders > 0)
                                    mbombpTable.setCell(iInd - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                            }
                            catch(Exception exception03_1) { }
                        }

                        // Cleared after use, like the other snapshot fields.
                        oNcxFoMboMbp = null;
                        break;

                    case 473: // '\u01D9'
                        // Depth for request type 473, with the same handling as type 469,
                        // including the marker test on average price.
                        oMcxFoMboMbp = (CMboMbp)oData.oStreamObj;
                        mbombpTable = app.mbombpTable;
                        if(oMcxFoMboMbp.dCloseRate > -2147483648)
                            app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dCloseRate)).toString());
                        if(oMcxFoMboMbp.dOpenRate > -2147483648)
                            app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dOpenRate)).toString());
                        if(oMcxFoMboMbp.dHighRate > -2147483648)
                            app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dHighRate)).toString());
                        if(oMcxFoMboMbp.dLowRate > -2147483648)
                            app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dLowRate)).toString());
                        if(oMcxFoMboMbp.iNoOfTrades > 0)
                            app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oMcxFoMboMbp.iNoOfTrades)).toString());
                        if(oMcxFoMboMbp.dTotSellQty > 0.0D)
                            app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oMcxFoMboMbp.dTotSellQty)).toString());
                        if(oMcxFoMboMbp.dTotBuyQty > 0.0D)
                            app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oMcxFoMboMbp.dTotBuyQty)).toString());
                        if(oMcxFoMboMbp.iAvgTradePrice > -2147483648)
                            app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.iAvgTradePrice)).toString());
                        if(oMcxFoMboMbp.dLastTradeRate > -2147483648 && oMcxFoMboMbp.dCloseRate > -2147483648)
                        {
                            app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dLastTradeRate - oMcxFoMboMbp.dCloseRate)).toString());
                            app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oMcxFoMboMbp.dLastTradeRate - oMcxFoMboMbp.dCloseRate)) / oMcxFoMboMbp.dCloseRate)).toString());
                        }
                        if(oMcxFoMboMbp.dYearlyHighPrice > -2147483648)
                            app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dYearlyHighPrice)).toString());
                        if(oMcxFoMboMbp.dYearlyLowPrice > -2147483648)
                            app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oMcxFoMboMbp.dYearlyLowPrice)).toString());
                        // u below 5 goes to the left columns of row u, and larger u to the right
                        // columns of row u-5.
                        for(int u = 0; u < oMcxFoMboMbp.vBestRates.size(); u++)
                        {
                            CMbpInfo cmbpinfo = (CMbpInfo)oMcxFoMboMbp.vBestRates.elementAt(u);
                            if(u < 5)
                                try
                                {
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(u, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(u, 1, String.valueOf(cmbpinfo.iQty));
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(u, 2, "ATO");
                                        else
                                            mbombpTable.setCell(u, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                }
                                catch(Exception exception04) { }
                            else
                            try
                            {
                                if(cmbpinfo.iPrice > -2147483648)
                                    if(cmbpinfo.iPrice == -2147483646)
                                        mbombpTable.setCell(u - 5, 3, "ATO");
                                    else
                                        mbombpTable.setCell(u - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                if(cmbpinfo.iQty > -1)
                                    mbombpTable.setCell(u - 5, 4, String.valueOf(cmbpinfo.iQty));
                                if(cmbpinfo.siNoofOrders > 0)
                                    mbombpTable.setCell(u - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                            }
                            catch(Exception exception04_1) { }
                            cmbpinfo = null;
                        }

                        oMcxFoMboMbp = null;
                        break;

                    case 475: // '\u01DB'
                        // Depth for request type 475. Close, open, high, low, average, net change,
                        // percentage and depth prices use the four-decimal mbombpCdsNumFormat,
                        // while the yearly high and low keep two decimals.
                        oCfoMboMbp = (CMboMbp)oData.oStreamObj;
                        mbombpTable = app.mbombpTable;
                        if(oCfoMboMbp.dCloseRate > -2147483648)
                            app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCfoMboMbp.dCloseRate)).toString());
                        if(oCfoMboMbp.dOpenRate > -2147483648)
                            app.lblOpenVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCfoMboMbp.dOpenRate)).toString());
                        if(oCfoMboMbp.dHighRate > -2147483648)
                            app.lblHighVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCfoMboMbp.dHighRate)).toString());
                        if(oCfoMboMbp.dLowRate > -2147483648)
                            app.lblLowVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCfoMboMbp.dLowRate)).toString());
                        if(oCfoMboMbp.iNoOfTrades > 0)
                            app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oCfoMboMbp.iNoOfTrades)).toString());
                        if(oCfoMboMbp.dTotSellQty > 0.0D)
                            app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oCfoMboMbp.dTotSellQty)).toString());
                        if(oCfoMboMbp.dTotBuyQty > 0.0D)
                            app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oCfoMboMbp.dTotBuyQty)).toString());
                        if(oCfoMboMbp.iAvgTradePrice > -2147483648)
                            app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCfoMboMbp.iAvgTradePrice)).toString());
                        if(oCfoMboMbp.dLastTradeRate > -2147483648 && oCfoMboMbp.dCloseRate > -2147483648)
                        {
                            app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format(oCfoMboMbp.dLastTradeRate - oCfoMboMbp.dCloseRate)).toString());
                            // A zero close would divide by zero, so the percentage shows "0.00"
                            // instead. Otherwise last 74.62 and close 74.50 give a net change of
                            // "0.1200" and a percentage of 100*0.12/74.50, shown as "0.1611".
                            if(oCfoMboMbp.dCloseRate != 0.0D)
                                app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpCdsNumFormat.format((100D * (oCfoMboMbp.dLastTradeRate - oCfoMboMbp.dCloseRate)) / oCfoMboMbp.dCloseRate)).toString());
                            else
                                app.lblPerChangeVal.setText("0.00");
                        }
                        if(oCfoMboMbp.dYearlyHighPrice > -2147483648)
                            app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oCfoMboMbp.dYearlyHighPrice)).toString());
                        if(oCfoMboMbp.dYearlyLowPrice > -2147483648)
                            app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oCfoMboMbp.dYearlyLowPrice)).toString());
                        // The depth layout matches the other branches, with prices in four
                        // decimals.
                        for(int m = 0; m < oCfoMboMbp.vBestRates.size(); m++)
                        {
                            CMbpInfo cmbpinfo = (CMbpInfo)oCfoMboMbp.vBestRates.elementAt(m);
                            if(m < 5)
                                try
                                {
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(m, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(m, 1, String.valueOf(cmbpinfo.iQty));
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(m, 2, "ATO");
                                        else
                                            mbombpTable.setCell(m, 2, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
                                }
                                catch(Exception exception05) { }
                            else
                            try
                            {
                                if(cmbpinfo.iPrice > -2147483648)
                                    if(cmbpinfo.iPrice == -2147483646)
                                        mbombpTable.setCell(m - 5, 3, "ATO");
                                    else
                                        mbombpTable.setCell(m - 5, 3, String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
                                if(cmbpinfo.iQty > -1)
                                    mbombpTable.setCell(m - 5, 4, String.valueOf(cmbpinfo.iQty));
                                if(cmbpinfo.siNoofOrders > 0)
                                    mbombpTable.setCell(m - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                            }
                            catch(Exception exception05_1) { }
                            cmbpinfo = null;
                        }

                        oCfoMboMbp = null;
                        break;

                    case 485: // '\u01E5'
                        try
                        {
                            // Depth for request type 485, handled like type 469. The whole branch
                            // runs inside one try, so an unexpected payload is printed and the
                            // reader keeps going instead of stopping.
                            oNmceMboMbp = (CMboMbp)oData.oStreamObj;
                            mbombpTable = app.mbombpTable;
                            if(oNmceMboMbp.dCloseRate > -2147483648)
                                app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dCloseRate)).toString());
                            if(oNmceMboMbp.dOpenRate > -2147483648)
                                app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dOpenRate)).toString());
                            if(oNmceMboMbp.dHighRate > -2147483648)
                                app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dHighRate)).toString());
                            if(oNmceMboMbp.dLowRate > -2147483648)
                                app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dLowRate)).toString());
                            if(oNmceMboMbp.iNoOfTrades > 0)
                                app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNmceMboMbp.iNoOfTrades)).toString());
                            if(oNmceMboMbp.dTotSellQty > 0.0D)
                                app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNmceMboMbp.dTotSellQty)).toString());
                            if(oNmceMboMbp.dTotBuyQty > 0.0D)
                                app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oNmceMboMbp.dTotBuyQty)).toString());
                            if(oNmceMboMbp.iAvgTradePrice > -2147483648)
                                app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.iAvgTradePrice)).toString());
                            if(oNmceMboMbp.dLastTradeRate > -2147483648 && oNmceMboMbp.dCloseRate > -2147483648)
                            {
                                app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dLastTradeRate - oNmceMboMbp.dCloseRate)).toString());
                                app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oNmceMboMbp.dLastTradeRate - oNmceMboMbp.dCloseRate)) / oNmceMboMbp.dCloseRate)).toString());
                            }
                            if(oNmceMboMbp.dYearlyHighPrice > -2147483648)
                                app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dYearlyHighPrice)).toString());
                            if(oNmceMboMbp.dYearlyLowPrice > -2147483648)
                                app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oNmceMboMbp.dYearlyLowPrice)).toString());
                            // Same depth layout: g below 5 fills the left of row g, and the rest
                            // the right of row g-5.
                            for(int g = 0; g < oNmceMboMbp.vBestRates.size(); g++)
                            {
                                CMbpInfo cmbpinfo = (CMbpInfo)oNmceMboMbp.vBestRates.elementAt(g);
                                if(g < 5)
                                    try
                                    {
                                        if(cmbpinfo.siNoofOrders > 0)
                                            mbombpTable.setCell(g, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                        if(cmbpinfo.iQty > -1)
                                            mbombpTable.setCell(g, 1, String.valueOf(cmbpinfo.iQty));
                                        if(cmbpinfo.iPrice > -2147483648)
                                            if(cmbpinfo.iPrice == -2147483646)
                                                mbombpTable.setCell(g, 2, "ATO");
                                            else
                                                mbombpTable.setCell(g, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                    }
                                    catch(Exception exception06) { }
                                else
                                try
                                {
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(g - 5, 3, "ATO");
                                        else
                                            mbombpTable.setCell(g - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(g - 5, 4, String.valueOf(cmbpinfo.iQty));
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(g - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                                }
                                catch(Exception exception06_1) { }
                                cmbpinfo = null;
                            }

                            oNmceMboMbp = null;
                        }
                        catch(Exception exception02)
                        {
                            exception02.printStackTrace();
                        }
                        break;

                    case 467: // '\u01D3'
                        try
                        {
                            // Depth for request type 467, with its own layout. Two local formats
                            // are built for each message, with the same settings as
                            // mbombpNumFormat and nfNseFractionless. The whole branch is in one
                            // try, so any failure is printed and reading continues.
                            oBseMboMbp = (CMboMbp)oData.oStreamObj;
                            mbombpTable = app.mbombpTable;
                            NumberFormat numberformat = NumberFormat.getInstance();
                            NumberFormat numberformat1 = NumberFormat.getInstance();
                            numberformat.setMaximumFractionDigits(2);
                            numberformat.setMinimumFractionDigits(2);
                            numberformat.setGroupingUsed(false);
                            numberformat1.setMaximumFractionDigits(0);
                            numberformat1.setMinimumFractionDigits(0);
                            numberformat1.setGroupingUsed(false);
                            if(oBseMboMbp.dCloseRate > -2147483648)
                                app.lblPrevCloseVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dCloseRate)).toString());
                            if(oBseMboMbp.dOpenRate > -2147483648)
                                app.lblOpenVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dOpenRate)).toString());
                            if(oBseMboMbp.dHighRate > -2147483648)
                                app.lblHighVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dHighRate)).toString());
                            if(oBseMboMbp.dLowRate > -2147483648)
                                app.lblLowVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dLowRate)).toString());
                            // Yearly high and low are shown only when positive here, not tested
                            // against the marker.
                            if(oBseMboMbp.dYearlyHighPrice > 0.0D)
                                app.lblYearlyHighVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dYearlyHighPrice)).toString());
                            if(oBseMboMbp.dYearlyLowPrice > 0.0D)
                                app.lblYearlyLowVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dYearlyLowPrice)).toString());
                            if(oBseMboMbp.iNoOfTrades > 0)
                                app.lblVolTradedVal.setText((new StringBuffer()).append(numberformat1.format(oBseMboMbp.iNoOfTrades)).toString());
                            if(oBseMboMbp.dTotSellQty > 0.0D)
                                app.lblTotalSellVal.setText((new StringBuffer()).append(numberformat1.format(oBseMboMbp.dTotSellQty)).toString());
                            if(oBseMboMbp.dTotBuyQty > 0.0D)
                                app.lblTotalBuyVal.setText((new StringBuffer()).append(numberformat1.format(oBseMboMbp.dTotBuyQty)).toString());
                            // The average price arrives in hundredths and is divided by 100: 12345
                            // shows as "123.45".
                            if(oBseMboMbp.iAvgTradePrice > 0.0D)
                                app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.iAvgTradePrice / 100D)).toString());
                            // Change is shown only when last and close are both positive: last 150
                            // and close 120 give a net change of "30.00" and a percentage of
                            // "25.00".
                            if(oBseMboMbp.dLastTradeRate > 0.0D && oBseMboMbp.dCloseRate > 0.0D)
                            {
                                app.lblNetChangeVal.setText((new StringBuffer()).append(numberformat.format(oBseMboMbp.dLastTradeRate - oBseMboMbp.dCloseRate)).toString());
                                app.lblPerChangeVal.setText((new StringBuffer()).append(numberformat.format((100D * (oBseMboMbp.dLastTradeRate - oBseMboMbp.dCloseRate)) / oBseMboMbp.dCloseRate)).toString());
                            }
                            // Each CBestRates entry fills one whole row l, with buy quantity, buy
                            // rate, sell rate and sell quantity in columns 0 to 3. There is no
                            // split at five as in the other depth branches, and a row past the
                            // table's end is printed and skipped.
                            for(int l = 0; l < oBseMboMbp.vBestRates.size(); l++)
                            {
                                CBestRates cbestrates = (CBestRates)oBseMboMbp.vBestRates.elementAt(l);
                                try
                                {
                                    // Quantities of zero or more are shown with no decimals or
                                    // grouping.
                                    if(cbestrates.iTotalBuyQty > -1)
                                        mbombpTable.setCell(l, 0, String.valueOf(numberformat1.format(cbestrates.iTotalBuyQty)));
                                    // The at-open marker is negative, so it is tested before the
                                    // positive check that guards the formatted rate.
                                    if(cbestrates.iBestBuyRate == -2147483646)
                                        mbombpTable.setCell(l, 1, "ATO");
                                    else
                                    if(cbestrates.iBestBuyRate > 0.0D)
                                        mbombpTable.setCell(l, 1, String.valueOf(numberformat.format(cbestrates.iBestBuyRate)));
                                    if(cbestrates.iBestSellRate == -2147483646)
                                        mbombpTable.setCell(l, 2, "ATO");
                                    else
                                    if(cbestrates.iBestSellRate > 0.0D)
                                        mbombpTable.setCell(l, 2, String.valueOf(numberformat.format(cbestrates.iBestSellRate)));
                                    if(cbestrates.iTotSellQty > -1)
                                        mbombpTable.setCell(l, 3, String.valueOf(numberformat1.format(cbestrates.iTotSellQty)));
                                }
                                catch(Exception exception5)
                                {
                                    exception5.printStackTrace();
                                }
                            }

                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        break;

                    case 487: // '\u01E7'
                        try
                        {
                            // Finds the scrip of the selected row through two applet maps; its
                            // board lot size scales the quantities below. If either lookup finds
                            // nothing, the first use of the lot size throws, and the branch's
                            // catch prints the error.
                            CScripInfo oSelectedScrip = (CScripInfo)app.oQuoteMap.get(app.oRevSelectRow.get(new Integer(app.iSelectedRow)));
                            oIcxMboMbp = (CMboMbp)oData.oStreamObj;
                            mbombpTable = app.mbombpTable;
                            if(oIcxMboMbp.dCloseRate > -2147483648)
                                app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dCloseRate)).toString());
                            if(oIcxMboMbp.dOpenRate > -2147483648)
                                app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dOpenRate)).toString());
                            if(oIcxMboMbp.dHighRate > -2147483648)
                                app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dHighRate)).toString());
                            if(oIcxMboMbp.dLowRate > -2147483648)
                                app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dLowRate)).toString());
                            // Trades, total buy quantity and depth quantities are divided by the
                            // board lot, so a quantity of 500 with a lot of 100 shows as 5. Total
                            // sell quantity is shown as received.
                            if(oIcxMboMbp.iNoOfTrades > 0)
                                app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oIcxMboMbp.iNoOfTrades / oSelectedScrip.iBoardLotQty)).toString());
                            if(oIcxMboMbp.dTotSellQty > 0.0D)
                                app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oIcxMboMbp.dTotSellQty)).toString());
                            if(oIcxMboMbp.dTotBuyQty > 0.0D)
                                app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oIcxMboMbp.dTotBuyQty / oSelectedScrip.iBoardLotQty)).toString());
                            if(oIcxMboMbp.iAvgTradePrice > -2147483648)
                                app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.iAvgTradePrice)).toString());
                            if(oIcxMboMbp.dLastTradeRate > -2147483648 && oIcxMboMbp.dCloseRate > -2147483648)
                            {
                                app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dLastTradeRate - oIcxMboMbp.dCloseRate)).toString());
                                app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oIcxMboMbp.dLastTradeRate - oIcxMboMbp.dCloseRate)) / oIcxMboMbp.dCloseRate)).toString());
                            }
                            if(oIcxMboMbp.dYearlyHighPrice > -2147483648)
                                app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dYearlyHighPrice)).toString());
                            if(oIcxMboMbp.dYearlyLowPrice > -2147483648)
                                app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oIcxMboMbp.dYearlyLowPrice)).toString());
                            for(int x = 0; x < oIcxMboMbp.vBestRates.size(); x++)
                            {
                                CMbpInfo cmbpinfo = (CMbpInfo)oIcxMboMbp.vBestRates.elementAt(x);
                                if(x < 5)
                                    try
                                    {
                                        if(cmbpinfo.siNoofOrders > 0)
                                            mbombpTable.setCell(x, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                        if(cmbpinfo.iQty > -1)
                                            mbombpTable.setCell(x, 1, String.valueOf(cmbpinfo.iQty / oSelectedScrip.iBoardLotQty));
                                        if(cmbpinfo.iPrice > -2147483648)
                                            if(cmbpinfo.iPrice == -2147483646)
                                                mbombpTable.setCell(x, 2, "ATO");
                                            else
                                                mbombpTable.setCell(x, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                    }
                                    catch(Exception exception08) { }
                                else
                                try
                                {
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(x - 5, 3, "ATO");
                                        else
                                            mbombpTable.setCell(x - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(x - 5, 4, String.valueOf(cmbpinfo.iQty / oSelectedScrip.iBoardLotQty));
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(x - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                                }
                                catch(Exception exception08_2) { }
                                cmbpinfo = null;
                            }

                            oIcxMboMbp = null;
                        }
                        catch(Exception exception)
                        {
                            exception.printStackTrace();
                        }
                        break;

                    case 532: // '\u0214'
                        // Futures depth message. The snapshot is passed whole to the applet's
                        // ProcessMboMbpFut; the oCfoMboMbp field is borrowed and cleared again.
                        oCfoMboMbp = (CMboMbp)oData.oStreamObj;
                        app.ProcessMboMbpFut(oCfoMboMbp);
                        oCfoMboMbp = null;
                        break;

                    case 540: // '\u021C'
                        // Depth for request type 540, handled like type 469.
                        oBfoMboMbp = (CMboMbp)oData.oStreamObj;
                        mbombpTable = app.mbombpTable;
                        if(oBfoMboMbp.dCloseRate > -2147483648)
                            app.lblPrevCloseVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dCloseRate)).toString());
                        if(oBfoMboMbp.dOpenRate > -2147483648)
                            app.lblOpenVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dOpenRate)).toString());
                        if(oBfoMboMbp.dHighRate > -2147483648)
                            app.lblHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dHighRate)).toString());
                        if(oBfoMboMbp.dLowRate > -2147483648)
                            app.lblLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dLowRate)).toString());
                        if(oBfoMboMbp.iNoOfTrades > 0)
                            app.lblVolTradedVal.setText((new StringBuffer()).append(nfNseFractionless.format(oBfoMboMbp.iNoOfTrades)).toString());
                        if(oBfoMboMbp.dTotSellQty > 0.0D)
                            app.lblTotalSellVal.setText((new StringBuffer()).append(nfNseFractionless.format(oBfoMboMbp.dTotSellQty)).toString());
                        if(oBfoMboMbp.dTotBuyQty > 0.0D)
                            app.lblTotalBuyVal.setText((new StringBuffer()).append(nfNseFractionless.format(oBfoMboMbp.dTotBuyQty)).toString());
                        if(oBfoMboMbp.iAvgTradePrice > -2147483648)
                            app.lblAvgTrdPriceVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.iAvgTradePrice)).toString());
                        if(oBfoMboMbp.dLastTradeRate > -2147483648 && oBfoMboMbp.dCloseRate > -2147483648)
                        {
                            app.lblNetChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dLastTradeRate - oBfoMboMbp.dCloseRate)).toString());
                            app.lblPerChangeVal.setText((new StringBuffer()).append(mbombpNumFormat.format((100D * (oBfoMboMbp.dLastTradeRate - oBfoMboMbp.dCloseRate)) / oBfoMboMbp.dCloseRate)).toString());
                        }
                        if(oBfoMboMbp.dYearlyHighPrice > -2147483648)
                            app.lblYearlyHighVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dYearlyHighPrice)).toString());
                        if(oBfoMboMbp.dYearlyLowPrice > -2147483648)
                            app.lblYearlyLowVal.setText((new StringBuffer()).append(mbombpNumFormat.format(oBfoMboMbp.dYearlyLowPrice)).toString());
                        // f below 5 fills the left of row f, and the rest the right of row f-5.
                        for(int f = 0; f < oBfoMboMbp.vBestRates.size(); f++)
                        {
                            CMbpInfo cmbpinfo = (CMbpInfo)oBfoMboMbp.vBestRates.elementAt(f);
                            if(f < 5)
                                try
                                {
                                    if(cmbpinfo.siNoofOrders > 0)
                                        mbombpTable.setCell(f, 0, String.valueOf(cmbpinfo.siNoofOrders));
                                    if(cmbpinfo.iQty > -1)
                                        mbombpTable.setCell(f, 1, String.valueOf(cmbpinfo.iQty));
                                    if(cmbpinfo.iPrice > -2147483648)
                                        if(cmbpinfo.iPrice == -2147483646)
                                            mbombpTable.setCell(f, 2, "ATO");
                                        else
                                            mbombpTable.setCell(f, 2, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                }
                                catch(Exception exception09) { }
                            else
                            try
                            {
                                if(cmbpinfo.iPrice > -2147483648)
                                    if(cmbpinfo.iPrice == -2147483646)
                                        mbombpTable.setCell(f - 5, 3, "ATO");
                                    else
                                        mbombpTable.setCell(f - 5, 3, String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice)));
                                if(cmbpinfo.iQty > -1)
                                    mbombpTable.setCell(f - 5, 4, String.valueOf(cmbpinfo.iQty));
                                if(cmbpinfo.siNoofOrders > 0)
                                    mbombpTable.setCell(f - 5, 5, String.valueOf(cmbpinfo.siNoofOrders));
                            }
                            catch(Exception exception09_1) { }
                            cmbpinfo = null;
                        }

                        oBfoMboMbp = null;
                        break;
                }
            }
            catch(SocketException socketexception)
            {
                // Socket failure. The flag is cleared first so the next pass returns. A disconnect
                // request is then tried on the same stream, and its own write failure is
                // swallowed.
                isServerRunning = false;
                DisconnectFromServer();
                System.out.println("handle message thread1--->"+socketexception);
                app.lblStatus.setText(" : Server could not be contacted...Please try again later");
            }
            catch(Exception e)
            {
                // Any other failure ends the loop the same way. This covers a class the stream
                // filter rejects, a failed cast, and an exception from a handler without its own
                // try.
                System.out.println("handle message thread2--->"+e);
                e.printStackTrace();
                isServerRunning = false;
                DisconnectFromServer();
                app.lblStatus.setText(" : Server could not be contacted...Please try again later");
            }
        } while(true);
    }

    /**
     * Closes output, input and socket in that order. The first close that throws stops the rest,
     * and the exception is dropped. The method is not synchronized, so a request written on
     * another thread at the same time fails on the closed stream and reports it in the status
     * line.
     */
    public void CleanUpResources()
    {
        try
        {
            out.close();
            ois.close();
            socket.close();
        }
        catch(Exception e) { }
    }

    /**
     * Request type 0 identifies the account and names the portfolio to stream, with the applet's
     * interactive flag. Every connect path calls it once out exists. The status text changes only
     * when write and flush succeed; a failure is only printed, and the connection then fails later
     * on read.
     */
    public synchronized void SendClientId()
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 0;
        oReqName.oAccountId = clntid;
        oReqName.sPortfolio = portfolio;
        oReqName.iDDInteractive = app.iInteractiveDD;
        try
        {
            out.writeObject(oReqName);
            out.flush();
            app.lblStatus.setText("Request placed to server...please wait");
            System.out.println("Request placed to server...please wait");
        }
        catch(IOException ioexception)
        {
            System.out.println("exception in send client id--"+ioexception);

        }
    }

    /**
     * Request type 461, carrying the same account and portfolio as the login. Write failures are
     * silent, since run calls this from its catch blocks, when the connection may already be gone.
     */
    public synchronized void DisconnectFromServer()
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 461;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = portfolio;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(IOException ioexception) { }
    }

    /**
     * Request type 463 asks for group s, and nothing is sent while bMWGroups is true.
     * SocketException is a subclass of IOException, so both catches give the same status text.
     */
    public synchronized void ChangeMarketWatch(String s)
    {
        if(!bMWGroups) {
            oReqName = new CServerRequest();
            oReqName.iReqType = 463;
            oReqName.oAccountId = clntid;
            oReqName.iDDInteractive = app.iInteractiveDD;
            oReqName.sPortfolio = s;
            try {
                out.writeObject(oReqName);
                out.flush();
                app.lblStatus.setText("Request placed to change marketwatch");
            } catch (SocketException socketexception) {

                app.lblStatus.setText("Server could not be contacted.Please try again later.");
            } catch (IOException ioexception) {

                app.lblStatus.setText("Server could not be contacted.Please try again later.");
            }
        }
    }

    /**
     * Type 452. s must be a key that is already in oIndexList, or oIndex is null before any request
     * is built. The symbol goes in the sPortfolio field.
     */
    public synchronized void unsubscribefromIndex(String s)
    {
        CIndexStruct oIndex = (CIndexStruct)app.oIndexList.get(s);
        oReqName = new CServerRequest();
        oReqName.iReqType = 452;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = oIndex.s_SYMBOL;
        // Index requests send the raw segment code stored in CIndexStruct, not the display code.
        oReqName.sExchange = oIndex.s_EXCH_SEG;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 451, the subscribe counterpart of type 452; s must be a key already in
     * oIndexList. run calls it from the index-list handler to restore the saved choices.
     */
    public synchronized void subscribefromIndex(String s)
    {
        CIndexStruct oIndex = (CIndexStruct)app.oIndexList.get(s);
        oReqName = new CServerRequest();
        oReqName.iReqType = 451;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = oIndex.s_SYMBOL;
        oReqName.sExchange = oIndex.s_EXCH_SEG;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 502 asks for the market-by-amount value snapshot of symbol s. Replies arrive
     * with message code 502, and type 503 stops them.
     */
    public synchronized void GetCdeMbaValue(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 502;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 500 asks for the quantity snapshot. Replies arrive as message code 500, and
     * type 501 stops them.
     */
    public synchronized void GetCdeMba(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 500;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 465; replies arrive as message code 465, and type 466 stops them. The symbol
     * travels in sPortfolio, as in every request here except the index ones, which send the index
     * symbol there.
     */
    public synchronized void GetNseMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 465;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 469; replies arrive under the same code, and type 470 stops them.
     */
    public synchronized void GetNseFoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 469;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 540; replies arrive under the same code, and type 541 stops them.
     */
    public synchronized void GetBfoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 540;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 473; replies arrive under the same code, and type 474 stops them.
     */
    public synchronized void GetMcxFoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 473;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 471; replies arrive under the same code, and type 472 stops them.
     */
    public synchronized void GetNcxFoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 471;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Request type 467, stopped by 468. This method also swallows any other exception, for example
     * when out was never opened, without touching the status line.
     */
    public synchronized void GetBseMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 467;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(Exception e) {

        }
    }

    /**
     * Request type 475, stopped by 476. Its status texts name the failing path, and other
     * exceptions are swallowed.
     */
    public synchronized void GetCfoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 475;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Socket-cfo-Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("IO-CfoServer could not be contacted.Please try again later.");
        }
        catch(Exception e) {

        }
    }

    /**
     * Request type 532, stopped by 533. Its replies skip the shared labels and go to
     * ProcessMboMbpFut.
     */
    public synchronized void GetCfoMboMbpFUT(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 532;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Socket-cfo-Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("IO-CfoServer could not be contacted.Please try again later.");
        }
        catch(Exception e) {

        }
    }

    /**
     * Request type 485, stopped by 486; other exceptions are swallowed.
     */
    public synchronized void GetNmceMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 485;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Socket-Nmce-Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("IO-Nmce Server could not be contacted.Please try again later.");
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Request type 487, stopped by 488. run scales the replies by the selected row's board lot.
     */
    public synchronized void GetIcxMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 487;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Socket-Icx-Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("IO-Icx Server could not be contacted.Please try again later.");
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Sends the quantity-snapshot unsubscribe only when the selected row's Exchange cell holds the
     * display code tested here; for any other row nothing is sent. The column index is looked up
     * by name in app.oColumns, so a name absent from that map throws.
     */
    public void UnSubscribeForMba(String s)
    {
        System.out.println("UnSubscribeForMba------------------->" + s);
        if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("CDS"))
            UnSubCFoMba(s);
    }

    /**
     * Same test as UnSubscribeForMba, sending type 503 instead.
     */
    public void UnSubscribeForMbaValue(String s)
    {
        if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("CDS"))
            UnSubCfoMbaValue(s);
    }

    /**
     * Picks the depth unsubscribe that matches the selected row's Exchange cell, reading the cell
     * again for each comparison; an exchange not listed sends nothing. The scrip is looked up by
     * the row's TradeSymbol before the branching, and its oSymbol is read at once, so that symbol
     * must be in oScripMap whatever the exchange.
     */
    public void UnSubscribeForMboMbp(String s)
    {
        CScripInfo cScripinfo = (CScripInfo) app.oScripMap.get(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("TradeSymbol")).intValue()));
        String inst = cScripinfo.oSymbol;
        if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("NSE"))
        {
            UnSubNseMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("BSE"))
        {
            UnSubBseMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("NFO"))
        {
            UnSubNseFoMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("NCDEX"))
        {
            UnSubNcxFoMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("CDS"))
        {
            // Within this exchange, the two instrument types tested here use the futures depth
            // stream (unsubscribe 533); all other types use type 476.
            if(inst.equals("FUTIRT") || inst.equals("FUTIRD"))
                UnSubCFoMboMbpFUT(s);
            else
                UnSubCFoMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("NMCE"))
        {
            UnSubNmceMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("ICEX"))
        {
            UnSubIcxMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("MCX"))
        {
            UnSubMcxMboMbp(s);
        }
        else if(app.table.getCell(app.iSelectedRow, ((Integer) app.oColumns.get("Exchange")).intValue()).toString().equals("BFO"))
            UnSubBfoMboMbp(s);
    }

    /**
     * Type 466 ends the stream started by 465. Each unsubscribe code in this class is its
     * subscribe code plus one.
     */
    public synchronized void UnSubNseMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 466;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 470 ends the stream started by 469.
     */
    public synchronized void UnSubNseFoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 470;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 541 ends the stream started by 540.
     */
    public synchronized void UnSubBfoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 541;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 474 ends the stream started by 473.
     */
    public synchronized void UnSubMcxMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 474;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 472 ends the stream started by 471.
     */
    public synchronized void UnSubNcxFoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 472;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 468 ends the stream started by 467.
     */
    public synchronized void UnSubBseMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 468;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 486 ends the stream started by 485.
     */
    public synchronized void UnSubNmceMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 486;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 488 ends the stream started by 487.
     */
    public synchronized void UnSubIcxMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 488;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 476 ends the stream started by 475.
     */
    public synchronized void UnSubCFoMboMbp(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 476;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 533 ends the futures stream started by 532.
     */
    public synchronized void UnSubCFoMboMbpFUT(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 533;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 501 ends the quantity snapshots started by 500.
     */
    public synchronized void UnSubCFoMba(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 501;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Type 503 ends the value snapshots started by 502.
     */
    public synchronized void UnSubCfoMbaValue(String s)
    {
        oReqName = new CServerRequest();
        oReqName.iReqType = 503;
        oReqName.oAccountId = clntid;
        oReqName.iDDInteractive = app.iInteractiveDD;
        oReqName.sPortfolio = s;
        try
        {
            out.writeObject(oReqName);
            out.flush();
        }
        catch(SocketException socketexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
        catch(IOException ioexception)
        {
            app.lblStatus.setText("Server could not be contacted.Please try again later.");
        }
    }

    /**
     * Router path without a proxy. It asks the router for the server address and connects there;
     * on any failure it connects to MWServerIp and port instead. Unlike the other paths, it sends
     * the client id before opening the input stream.
     */
    public void ConnectViaRouter()
    {
        System.out.println("Connect to Server Without Proxy with router");
        // getServerAddress never returns null or empty, so get(0) and get(1) fail only on wrong
        // element types, which drops to the fallback.
        Vector oSock = getServerAddress();
        System.out.println("SocketAddr :size: " + oSock.size());
        // Set true because this path can still succeed through the fallback; it is cleared only if
        // the fallback fails too.
        isServerRunning = true;
        try
        {
            System.out.println("server socket returned is" + (String)oSock.get(0));
            socket = new Socket((String)oSock.get(0), ((Integer)oSock.get(1)).intValue());
            out = new ObjectOutputStream(socket.getOutputStream());
        }
        catch(Exception ex)
        {
            try
            {
                System.out.println("Taking default ip and port");
                socket = new Socket(MWServerIp, port);
                out = new ObjectOutputStream(socket.getOutputStream());
            }
            catch(Exception e)
            {
                // The status names the first failure, the attempt at the router-given address, not
                // the fallback's failure.
                app.lblStatus.setText(ex + " : Server could not be contacted...Please try again later");
                isServerRunning = false;
            }
        }
        if(isServerRunning)
        {
            // Written on out before ois exists; the request waits in the socket until the server
            // reads it.
            SendClientId();
            try
            {
                // ObjectInputStream's constructor blocks here until the server's stream header
                // arrives.
                ois = openObjectInput(socket.getInputStream());
            }
            catch(Exception exception)
            {
                app.lblStatus.setText(exception + " : Server could not be contacted...Please try again later");
                isServerRunning = false;
                exception.printStackTrace();
            }
        }
    }

    /**
     * Router plus proxy. For each entry the system selector returns for the configured protocol
     * and host, a DIRECT entry connects straight to the router-given address. A proxy entry first
     * tunnels to the router for the address, then tunnels to the server. The loop does not stop
     * after a working connection, so each later entry opens a new connection and replaces out and
     * ois.
     */
    public void ConnectToServerWithProxyWithRouter()
    {
        try
        {
            // This system property asks the default selector to use the operating system's proxy
            // settings.
            System.setProperty("java.net.useSystemProxies", "true");
            Iterator iter = ProxySelector.getDefault().select(new URI((new StringBuffer(String.valueOf(app.getParameter("Protocol")))).append("://").append(host).append("/").toString())).iterator();
            do
            {
                if(!iter.hasNext())
                    break;
                Proxy proxy = (Proxy)iter.next();
                System.out.println("proxy Type : " + proxy.type());
                InetSocketAddress addr = (InetSocketAddress)proxy.address();
                // A null address marks a DIRECT entry, meaning no proxy for this URI.
                if(addr == null)
                {
                    Vector oSock = getServerAddress();
                    System.out.println("SocketAddr :size: " + oSock.size());
                    System.out.println((new StringBuffer("SocketAddr: ")).append((String)oSock.get(0)).append(((Integer)oSock.get(1)).intValue()).toString());
                    isServerRunning = true;
                    try
                    {
                        // Connects straight to the router-given address; this DIRECT branch has no
                        // fallback to MWServerIp.
                        socket = new Socket((String)oSock.get(0), ((Integer)oSock.get(1)).intValue());
                        out = new ObjectOutputStream(socket.getOutputStream());
                        ois = openObjectInput(socket.getInputStream());
                    }
                    catch(Exception e)
                    {
                        app.lblStatus.setText(e + " : Server could not be contacted...Please try again later");
                        isServerRunning = false;
                    }
                    if(isServerRunning)
                        SendClientId();
                    // continue moves on to the next selector entry.
                    continue;
                }
                System.out.println("proxy hostname : " + addr.getHostName());
                System.out.println("proxy port : " + addr.getPort());
                // A new address is built from the proxy's host name and port, which resolves that
                // name again.
                InetSocketAddress proxyServerAddress = new InetSocketAddress(addr.getHostName(), addr.getPort());
                System.out.println("proxyServerAddress:" + proxyServerAddress.toString());
                try
                {
                    System.out.println("Comin into Connect through proxy");
                    // These locals hide the field of the same name. The tunnel target comes from
                    // the router, reached through the proxy; if that fails, the catch takes the
                    // applet's own MWServerIp and port, not this object's fields.
                    String MWServerIp = "";
                    String MWServerport = "";
                    try
                    {
                        // getServerAddressThruProxy returns null on failure, so oSock.size()
                        // throws here and the catch below takes over.
                        Vector oSock = getServerAddressThruProxy(proxyServerAddress);
                        System.out.println("The size of oSock is " + oSock.size());
                        MWServerIp = (String)oSock.get(0);
                        System.out.println("---->1" + MWServerIp);
                        MWServerport = ((Integer)oSock.get(1)).toString();
                        System.out.println("---->2" + ((Integer)oSock.get(1)).toString());
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        MWServerIp = app.MWServerIp;
                        MWServerport = Integer.toString(app.port);
                    }
                    // CONNECT request in HTTP/1.0 form, with bare newline line ends and a blank
                    // line closing the headers; host "h" and port 9000 give "CONNECT h:9000
                    // HTTP/1.0".
                    String Connection = (new StringBuffer("CONNECT ")).append(MWServerIp).append(":").append(MWServerport).append(" HTTP/1.0\nUser-agent: Nest Streamer\n\n").toString();
                    System.out.print(Connection);
                    // This Socket is a local that hides the socket field. The field keeps the
                    // router socket left by getServerAddressThruProxy, while out and ois use the
                    // tunnel.
                    Socket socket = new Socket();
                    byte b[] = new byte[500];
                    // The plain TCP connection goes to the proxy; the CONNECT text then asks it to
                    // open the tunnel.
                    socket.connect(proxyServerAddress);
                    InputStream ins = socket.getInputStream();
                    OutputStream outs = socket.getOutputStream();
                    BufferedOutputStream bouts = new BufferedOutputStream(outs);
                    bouts.write(Connection.getBytes());
                    bouts.flush();
                    System.out.println(" Waiting for read...");
                    // Reads the proxy's reply a byte at a time up to its blank line (at most 500
                    // bytes), so the server's stream header that may come in the same packet is
                    // left for the object stream. The reply is only printed; the status line is
                    // not checked. A reply longer than 500 bytes would leave bytes in front of the
                    // object stream header.
                    int count = 0;
                    for(int c; count < b.length && !new String(b, 0, count).replace("\r", "").endsWith("\n\n") && (c = ins.read()) != -1; )
                        b[count++] = (byte)c;
                    System.out.println(" Read success ...");
                    String sReply = new String(b, 0, count);
                    System.out.println((new StringBuffer(String.valueOf(sReply))).append("\n count ").append(count).toString());
                    // The object streams sit directly on the tunnel. If the proxy refused, reading
                    // the server's header fails, and the catch below clears the flag.
                    out = new ObjectOutputStream(socket.getOutputStream());
                    System.out.println(" got ObjectOutputStream ");
                    ois = openObjectInput(socket.getInputStream());
                    System.out.println(" got ObjectInputStream");
                }
                catch(Exception e)
                {
                    // A tunnel failure clears the flag. It stays cleared for later proxy entries,
                    // which then connect but send no client id, unless a DIRECT entry sets it true
                    // again.
                    isServerRunning = false;
                    System.out.println((new StringBuffer("Exception:")).append(e).toString());
                    e.printStackTrace();
                }
                if(isServerRunning)
                    SendClientId();
            } while(true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Direct path with no proxy or router. The name is resolved first only to report an unknown
     * host. The socket is then opened with the host text regardless, and its failure is what
     * clears the flag.
     */
    void ConnectToServerWithoutPrxy()
    {
        System.out.println("Connect to Server Without Proxy");
        try
        {
            // The resolved address is kept in the address field and is not handed to the socket
            // below.
            address = InetAddress.getByName(MWServerIp);
        }
        catch(UnknownHostException unknownhostexception)
        {
            System.out.println("==>ConnectToServer() direct server"+unknownhostexception);
            app.lblStatus.setText("Couldn't get Internet address: Unknown host");
        }
        try
        {
            // The output stream is created first; the input stream's constructor then blocks until
            // the server's header arrives.
            socket = new Socket(MWServerIp, port);
            out = new ObjectOutputStream(socket.getOutputStream());
            ois = openObjectInput(socket.getInputStream());
            System.out.println("got InPutStream--");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            System.out.println("==>==>ConnectToServer() direct server" + exception + port + MWServerIp);
            app.lblStatus.setText(exception + " : Server could not be contacted...Please try again later");
            isServerRunning = false;
        }
        if(isServerRunning)
            SendClientId();
    }

    /**
     * Direct server through a proxy. For each selector entry, DIRECT connects straight to
     * MWServerIp and port, and a proxy entry sends a CONNECT for that same address and runs the
     * object streams over the tunnel. Every entry is tried in turn, and each one that connects
     * replaces out and ois.
     */
    public void ConnectToServerWithPrxy()
    {
        try
        {
            System.setProperty("java.net.useSystemProxies", "true");
            Iterator iter = ProxySelector.getDefault().select(new URI((new StringBuffer(String.valueOf(app.getParameter("Protocol")))).append("://").append(host).append("/").toString())).iterator();
            do
            {
                if(!iter.hasNext())
                    break;
                Proxy proxy = (Proxy)iter.next();
                System.out.println((new StringBuffer("proxy Type : ")).append(proxy.type()).toString());
                InetSocketAddress addr = (InetSocketAddress)proxy.address();
                if(addr == null)
                {
                    System.out.println("No Proxy");
                    try
                    {
                        address = InetAddress.getByName(MWServerIp);
                    }
                    catch(UnknownHostException unknownhostexception)
                    {
                        System.out.println((new StringBuffer("==>ConnectToServer() direct server")).append(unknownhostexception).toString());
                        app.lblStatus.setText("Couldn't get Internet address: Unknown host");
                    }
                    try
                    {
                        socket = new Socket(MWServerIp, port);
                        System.out.println((new StringBuffer("socket in string-->")).append(socket.toString()).toString());
                        out = new ObjectOutputStream(socket.getOutputStream());
                        System.out.println("got OutPutStream--");
                        ois = openObjectInput(socket.getInputStream());
                        System.out.println("got InPutStream--");
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                        System.out.println((new StringBuffer("==>==>ConnectToServer() direct server")).append(exception).append(port).append(MWServerIp).toString());
                        app.lblStatus.setText((new StringBuffer()).append(exception).append(" : Server could not be contacted...Please try again later").toString());
                        isServerRunning = false;
                    }
                    if(isServerRunning)
                        SendClientId();
                    continue;
                }
                System.out.println("proxy hostname : " + addr.getHostName());
                System.out.println("proxy port : " + addr.getPort());
                InetSocketAddress proxyServerAddress = new InetSocketAddress(addr.getHostName(), addr.getPort());
                System.out.println("proxyServerAddress:" + proxyServerAddress.toString());
                try
                {
                    // The tunnel target is this object's MWServerIp and port, with no router
                    // lookup.
                    String Connection = (new StringBuffer("CONNECT ")).append(MWServerIp).append(":").append(port).append(" HTTP/1.0\nUser-agent: Nest Streamer\n\n").toString();
                    System.out.print(Connection);
                    // A local Socket again. On this path the socket field is never set, and the
                    // tunnel is reached only through out and ois.
                    Socket socket = new Socket();
                    byte b[] = new byte[500];
                    socket.connect(proxyServerAddress);
                    InputStream ins = socket.getInputStream();
                    OutputStream outs = socket.getOutputStream();
                    BufferedOutputStream bouts = new BufferedOutputStream(outs);
                    bouts.write(Connection.getBytes());
                    bouts.flush();
                    System.out.println(" Waiting for read...");
                    // The proxy's reply is read a byte at a time up to its blank line, so the
                    // server's stream header that may follow in the same packet stays unread.
                    int count = 0;
                    for(int c; count < b.length && !new String(b, 0, count).replace("\r", "").endsWith("\n\n") && (c = ins.read()) != -1; )
                        b[count++] = (byte)c;
                    System.out.println(" Read success ...");
                    String sReply = new String(b, 0, count);
                    System.out.println((new StringBuffer(String.valueOf(sReply))).append("\n count ").append(count).toString());
                    // The object streams wrap the raw socket streams; the buffered wrapper was
                    // only used for the CONNECT request.
                    out = new ObjectOutputStream(outs);
                    System.out.println(" got ObjectOutputStream ");
                    ois = openObjectInput(ins);
                    System.out.println(" got ObjectInputStream");
                }
                catch(Exception e)
                {
                    // Once cleared, the flag stays false for the rest of the loop, since neither
                    // branch here sets it true. Later entries may still connect but send no client
                    // id.
                    isServerRunning = false;
                    System.out.println((new StringBuffer("Exception:")).append(e).toString());
                    e.printStackTrace();
                }
                if(isServerRunning)
                    SendClientId();
            } while(true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Asks the router, trying the backup router IP after a failure, for a Vector of host and port.
     * Any failure, or an empty answer, gives a Vector of MWServerIp and port, so the result is
     * never null or empty. The router socket is stored in the socket field, closed once the answer
     * is read, and later replaced by the caller.
     */
    Vector getServerAddress()
    {
        Vector oSocket = null;
        System.out.println("Getting Server Adress");
        try
        {
            String sIp = app.getParameter("RouterIp");
            String sBackupRouterIp = app.getParameter("BackupRouterIp");
            // The router parameters come from the applet. An absent or non-numeric RouterPort
            // throws NumberFormatException, which lands in the outer catch and leads to the
            // fallback.
            int iRouterPort = Integer.parseInt(app.getParameter("RouterPort"));
            try
            {
                // The router socket is stored in the field; the caller later replaces it with the
                // server socket.
                socket = new Socket(sIp, iRouterPort);
            }
            catch(Exception ex)
            {
                System.out.println("HandleMessageThread-exception in creating Router socket at"+sIp+":"+iRouterPort+":-->"+ex);
                // Only the primary connect has a backup. A failure here, or later while reading,
                // goes to the outer catch.
                socket = new Socket(sBackupRouterIp, iRouterPort);
                System.out.println(" socket at " + sBackupRouterIp + ":" + iRouterPort);
            }
            // Nothing is written to the router. One Vector is read as soon as the connection
            // opens, and callers take element 0 as a String host and element 1 as an Integer port.
            ObjectInputStream ois = openObjectInput(socket.getInputStream());
            oSocket = (Vector)ois.readObject();
            // Closing the object stream closes the socket's input stream, and with it the socket.
            ois.close();
            System.out.println("get serveraddress done");
        }
        catch(Exception exception)
        {
            System.out.println("==>" + exception);
        }
        if(oSocket == null || oSocket.size() == 0)
        {
            oSocket = new Vector();
            oSocket.add(MWServerIp);
            oSocket.add(Integer.valueOf(port));
        }
        return oSocket;
    }

    /**
     * Same router lookup as getServerAddress, but tunnelled through the given proxy with a CONNECT
     * to RouterIp and RouterPort. It returns null on any failure and has no fallback, leaving that
     * to the caller. The tunnel socket is stored in the socket field.
     */
    Vector getServerAddressThruProxy(InetSocketAddress proxyServerAddress)
    {
        Vector oSocket = null;
        try
        {
            String sIp = app.getParameter("RouterIp");
            app.getParameter("BackupRouterIp");
            int iRouterPort = Integer.parseInt(app.getParameter("RouterPort"));
            String Connection = (new StringBuffer()).append("CONNECT ").append(sIp).append(":").append(iRouterPort).append(" HTTP/1.0\nUser-agent: Nest Streamer\n\n").toString();
            System.out.print(Connection);

            // This is the field, not a local, so after the call the field holds the proxy tunnel
            // to the router.
            socket = new Socket();
            byte b[] = new byte[500];

            socket.connect(proxyServerAddress);
            InputStream ins = socket.getInputStream();
            OutputStream outs = socket.getOutputStream();
            BufferedOutputStream bouts = new BufferedOutputStream(outs);
            bouts.write(Connection.getBytes());
            bouts.flush();
            System.out.println(" Waiting for read...");
            int count = 0;
            // Same byte-by-byte read of the proxy reply as in the connect paths, stopping at the
            // blank line or after 500 bytes.
            for(int c; count < b.length && !new String(b, 0, count).replace("\r", "").endsWith("\n\n") && (c = ins.read()) != -1; )
                b[count++] = (byte)c;
            System.out.println(" Read success ...");
            String sReply = new String(b, 0, count);
            System.out.println((new StringBuffer(String.valueOf(sReply))).append("\n count ").append(count).toString());

            // An output stream is created only for its constructor, which writes the serialization
            // stream header; nothing else is sent to the router.
            new ObjectOutputStream(socket.getOutputStream());
            System.out.println(" got ObjectOutputStream for router");

            ObjectInputStream ois = openObjectInput(socket.getInputStream());
            System.out.println(" got ObjectInputStream for router");

            System.out.println("Going to cast into Vector");
            // A non-Vector reply fails the cast and the method returns null.
            oSocket = (Vector)ois.readObject();
            ois.close();
            System.out.println("Casted into Vector");
            System.out.println((new StringBuffer("size-->")).append(oSocket.size()).toString());
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer("Exception in Getting Server Address Through Proxy==>")).append(exception).toString());
            exception.printStackTrace();
        }
        return oSocket;
    }

    /**
     * Every object stream in this class goes through here. The filter lets through classes under
     * com.cyvitia.mw and java, and rejects all others during readObject with an
     * InvalidClassException. Server payload classes must stay in those packages.
     */
    private static ObjectInputStream openObjectInput(InputStream in) throws IOException
    {
        // The constructor reads and checks the stream header, blocking until the peer sends it.
        ObjectInputStream stream = new ObjectInputStream(in);
        stream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.cyvitia.mw.**;java.**;!*"));
        return stream;
    }

    /**
     * Same value as the public field, for callers that prefer a method.
     */
    public boolean isServerRunning()
    {
        return isServerRunning;
    }

    /**
     * Turns d into its default string form and parses that as a Float. Every form this produces,
     * including "NaN", "Infinity" and exponent forms, parses without error, and values beyond
     * float range become infinity, so each double gives true.
     */
    public boolean isNumber(double d)
    {
        try
        {
            Float.valueOf((new StringBuffer()).append(d).toString());
        }
        catch(NumberFormatException numberformatexception)
        {
            return false;
        }
        return true;
    }

    /**
     * The applet whose labels, tables, combos and maps the handlers write; every request also
     * reads its iInteractiveDD flag.
     */
    QuoteApplet app;
    /**
     * Connection switch shared by the constructor, run and the connect paths. It is public, so
     * other code can read or clear it; run returns at its next pass once it is false.
     */
    public boolean isServerRunning;
    /**
     * True only while run fills the market-watch group combo; ChangeMarketWatch sends nothing
     * while it is set.
     */
    public boolean bMWGroups;
    /**
     * Shared by the heartbeat reply in run and every request method; writes to it happen under
     * this object's lock.
     */
    ObjectOutputStream out;
    /**
     * Read only by run, on the reader thread, after a connect path opened it.
     */
    ObjectInputStream ois;
    /**
     * The last request built. Each request method replaces it under the lock before writing.
     */
    CServerRequest oReqName;
    CTouchLineInfo oTouchLine;
    CSensexInfo oSensex;
    CScripInfo oScrip;
    /**
     * Per-message snapshot fields. Each depth branch in run stores its payload in one of these,
     * reads it, and all but the type 467 branch clear it afterwards.
     */
    CMboMbp oBseMboMbp;
    CMboMbp oNseMboMbp;
    CMboMbp oNseFoMboMbp;
    CMboMbp oNcxFoMboMbp;
    CMboMbp oCfoMboMbp;
    CMboMbp oNmceMboMbp;
    CMboMbp oIcxMboMbp;
    CMboMbp oMcxFoMboMbp;
    CMboMbp oBfoMboMbp;
    /**
     * Market-by-amount snapshots, held only while one message is handled.
     */
    CMbaQty oCdeMbaMbp;
    CMbaValue oCdeMbaValMbp;
    /**
     * Set by the direct paths' name lookup.
     */
    InetAddress address;
    /**
     * The current socket. The router lookups and the direct paths set it, while the proxy tunnels
     * use local sockets, so on those paths it holds the router socket or stays null.
     */
    Socket socket;
    /**
     * Server port from the constructor. Together with MWServerIp it is the direct target and the
     * fallback for the router path.
     */
    int port;
    /**
     * Host used only in the proxy-selector URI.
     */
    String host;
    String MWServerIp;
    /**
     * Account id and portfolio for the login and disconnect requests; ChangeMarketWatch sends its
     * own group name in place of portfolio.
     */
    String clntid;
    String portfolio;
    /**
     * Formats built once in the constructor after a successful connect. NumberFormat is not
     * synchronized, and in this class only run uses them, on the reader thread.
     */
    NumberFormat mbombpNumFormat;
    NumberFormat mbombpCdsNumFormat;
    NumberFormat mbaTotalValueFormat;
    /**
     * Local references to the applet's tables, refreshed from app at the start of each branch that
     * writes them.
     */
    Table mbombpTable;
    Table mbombpTableFUT;
    Table mbaTable;
    Table mbaValueTable;
    /**
     * The message being handled, replaced on each read.
     */
    CStreamData oData;
    NumberFormat nfNseFractionless;
    String sMarketStatusNSE = "";
    NumberFormat NumFormat;
    NumberFormat NumFormat1;


}
