/*
 * Part of the stand-in for the broker's back end, which can't be had here: the market-watch feed
 * (serialized CServerRequest in, CStreamData out, as HandleMessageThread reads them) and the router
 * that tells the applet where the feed is.
 */
package backend;

import com.cyvitia.mw.classes.CBestRates;
import com.cyvitia.mw.classes.CIndexStruct;
import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CMbaQty;
import com.cyvitia.mw.classes.CMbaQtyInfo;
import com.cyvitia.mw.classes.CMbaValInfo;
import com.cyvitia.mw.classes.CMbaValue;
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfo;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CServerRequest;
import com.cyvitia.mw.classes.CStreamData;
import com.cyvitia.mw.classes.CTouchLineInfo;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Feed {

    /** Default feed period in milliseconds: touchlines, index values, depth, time and heartbeat. */
    public static final long PERIOD = 1000;

    /** Depth request codes (cancel = code + 1) and the display exchange each one is for. */
    static final int[] DEPTH = {465, 467, 469, 471, 473, 475, 485, 487, 540, 532, 500, 502};
    static final String[] DEPTH_EXCHANGE = {"NSE", "BSE", "NFO", "NCDEX", "MCX", "CDS", "NMCE", "ICEX", "BFO", "CDS", "CDS", "CDS"};

    Market market;
    ServerSocket server, router;
    Vector<Conn> conns = new Vector<Conn>();   // logged-in connections
    Vector<String> loggedOut = new Vector<String>();   // client ids, one for each 461 received
    Timer timer = new Timer(true);

    public Feed(Market market, int feedPort, int routerPort, long period) throws IOException {
        this.market = market;
        server = new ServerSocket(feedPort, 50, InetAddress.getLoopbackAddress());
        router = new ServerSocket(routerPort, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            public void run() {
                while (!server.isClosed())
                    try {
                        daemon(new Conn(server.accept()));
                    } catch (IOException e) { }
            }
        });
        daemon(new Runnable() {
            public void run() {
                while (!router.isClosed())
                    route();
            }
        });
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                market.tick();
                Object[] a = conns.toArray();
                for (int i = 0; i < a.length; i++)
                    ((Conn) a[i]).push();
            }
        }, period, period);
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public int routerPort() {
        return router.getLocalPort();
    }

    /** Writes this message to every open feed connection of that client (client id); no-op if none. */
    public void send(String clientId, CStreamData message) {
        Market.Account a = market.account(clientId);
        Object[] c = conns.toArray();
        for (int i = 0; i < c.length; i++) {
            Conn k = (Conn) c[i];
            if (a != null && k.account == a)
                k.write(message);
        }
    }

    public void close() {
        timer.cancel();
        try {
            server.close();
            router.close();
        } catch (IOException e) { }
        Object[] c = conns.toArray();
        for (int i = 0; i < c.length; i++)
            ((Conn) c[i]).close();
    }

    /** Answers one router connection with [feed host, Integer feed port], without reading anything. */
    void route() {
        try {
            Socket s = router.accept();
            try {
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                Vector v = new Vector();
                v.add(server.getInetAddress().getHostAddress());
                v.add(Integer.valueOf(port()));
                out.writeObject(v);
                out.flush();
            } finally {
                s.close();
            }
        } catch (IOException e) { }
    }

    public static CStreamData msg(int code, Object o) {
        CStreamData d = new CStreamData();
        d.iMsgCode = code;
        d.oStreamObj = o;
        return d;
    }

    static String depthExchange(int code) {
        for (int i = 0; i < DEPTH.length; i++)
            if (DEPTH[i] == code)
                return DEPTH_EXCHANGE[i];
        return null;
    }

    /** One feed connection: reads the client's requests and keeps what they subscribed to. */
    class Conn implements Runnable {
        Socket socket;
        ObjectOutputStream out;
        ObjectInputStream in;
        Market.Account account;
        String watch;
        Vector<Market.Index> indices = new Vector<Market.Index>();
        Hashtable<Integer, String> depth = new Hashtable<Integer, String>();   // request code -> token

        Conn(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                // the header goes first: most connection types wait for it before they log in
                out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
                in = new ObjectInputStream(socket.getInputStream());
                while (true) {
                    Object o;
                    try {
                        o = in.readObject();
                    } catch (OptionalDataException e) {
                        in.readBoolean();   // the client's answer to a heartbeat
                        continue;
                    }
                    handle((CServerRequest) o);
                }
            } catch (Exception e) { }
            close();
        }

        void handle(CServerRequest r) {
            int code = r.iReqType;
            if (code == 0) {
                login(r);
            } else if (code == 461) {
                loggedOut.add(account.clientId);
                close();
            } else if (code == 463) {
                watch = r.sPortfolio;
                sendWatch();
            } else if (code == 451) {
                Market.Index x = market.index(r.sPortfolio, r.sExchange);
                if (x != null && !indices.contains(x)) {
                    indices.add(x);
                    CStreamData d;
                    synchronized (market) {
                        d = msg(2, sensex(x));
                    }
                    write(d);
                }
            } else if (code == 452) {
                indices.remove(market.index(r.sPortfolio, r.sExchange));
            } else if (depthExchange(code) != null) {
                depth.put(Integer.valueOf(code), r.sPortfolio);
                CStreamData d;
                synchronized (market) {
                    d = depth(code, r.sPortfolio);
                }
                if (d != null)
                    write(d);
            } else if (depthExchange(code - 1) != null) {
                depth.remove(Integer.valueOf(code - 1));
            }
        }

        /** Answers the login with the watch names, the login watch, market status, time and indices. */
        void login(CServerRequest r) {
            account = market.account(r.oAccountId);
            if (account == null) {
                write(msg(-1, "Unknown client " + r.oAccountId));
                close();
                return;
            }
            watch = r.sPortfolio;
            write(msg(462, market.watchNames(account.clientId)));   // a Vector
            sendWatch();
            // the status texts and the index list are read once from the data file and never change
            for (Iterator i = market.status.entrySet().iterator(); i.hasNext(); )
                write(msg(10, status((Map.Entry) i.next())));
            write(msg(4, new Date()));
            Vector v = new Vector();
            for (int i = 0; i < market.indices.size(); i++) {
                Market.Index x = market.indices.get(i);
                CIndexStruct c = new CIndexStruct();
                c.s_EXCH_SEG = x.segment;
                c.s_INDEX_NAME = x.name;
                c.s_SYMBOL = x.symbol;
                v.add(c);
            }
            write(msg(450, v));
            conns.add(this);
        }

        /** Message 0 with the current watch's scrips (raw segment codes), then 9 if it is empty. */
        void sendWatch() {
            List<Market.Scrip> list = market.watch(account.clientId, watch);
            Object[] a = list == null ? new Object[0] : list.toArray();
            Object[] infos = new Object[a.length];
            for (int i = 0; i < a.length; i++)
                infos[i] = scripInfo((Market.Scrip) a[i]);
            write(msg(0, infos));
            if (a.length == 0)
                write(msg(9, null));
        }

        /** One feed period's messages: touchlines of the watch, subscribed indices and depth, time, heartbeat. */
        void push() {
            Vector<CStreamData> v = new Vector<CStreamData>();
            List<Market.Scrip> list = market.watch(account.clientId, watch);
            Object[] a = list == null ? new Object[0] : list.toArray();
            synchronized (market) {
                for (int i = 0; i < a.length; i++)
                    v.add(msg(1, touchLine((Market.Scrip) a[i])));
                Object[] x = indices.toArray();
                for (int i = 0; i < x.length; i++)
                    v.add(msg(2, sensex((Market.Index) x[i])));
                Object[] codes = depth.keySet().toArray();
                for (int i = 0; i < codes.length; i++) {
                    CStreamData d = depth(((Integer) codes[i]).intValue(), depth.get(codes[i]));
                    if (d != null)
                        v.add(d);
                }
            }
            v.add(msg(4, new Date()));
            v.add(msg(7, null));
            for (int i = 0; i < v.size(); i++)
                write(v.get(i));
        }

        /** Writes one message; the stream is reset after each so the client never gets a back-reference. */
        synchronized void write(CStreamData d) {
            try {
                out.writeObject(d);
                out.reset();
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException e) { }
        }
    }

    public static CMarketStat status(Map.Entry e) {
        CMarketStat m = new CMarketStat();
        String seg = (String) e.getKey(), text = (String) e.getValue();
        m.sExch = seg;
        if (seg.equals("nse_cm")) m.sNse = text;
        else if (seg.equals("bse_cm")) m.sBse = text;
        else if (seg.equals("nse_fo")) m.sNfo = text;
        else if (seg.equals("ncx_fo")) m.sNcdex = text;
        else if (seg.equals("mcx_fo")) m.sMcx = text;
        else if (seg.equals("cde_fo")) m.sCfo = text;
        else if (seg.equals("nmc_fo")) m.sNmce = text;
        else if (seg.equals("icx_fo")) m.sIcx = text;
        else if (seg.equals("bse_fo")) m.sBfo = text;
        return m;
    }

    /** The scrip as message 0 carries it: raw segment code; oSymbol is the symbol for cash, the instrument otherwise. */
    static CScripInfo scripInfo(Market.Scrip s) {
        CScripInfo c = new CScripInfo();
        c.oExchange = s.segment;
        c.oScripNo = s.token;
        c.oScripName = s.name;
        c.sTradingSym = s.tradingSymbol;
        c.sSeries = s.series;
        c.oSymbol = s.segment.endsWith("_cm") ? s.symbol : s.series;
        c.iBoardLotQty = s.lot;
        c.shPrecision = (short) s.precision;
        c.iStrikePrice = (int) Math.round(s.strike * 100);
        c.sOptionType = s.optionType;
        if (s.expiry.length() > 0)
            c.iExpiryDate = expirySeconds(s.exchange, s.expiry);
        if (s.contract.equals("SP"))
            c.sContract_Id = s.contract;
        if (s.contract.equals("GI"))
            c.sGI = s.contract;
        return c;
    }

    /** Seconds from the base date QuoteApplet.getExpDate counts from for that exchange. */
    static int expirySeconds(String exchange, String ddMMyyyy) {
        Date d;
        try {
            d = new SimpleDateFormat("dd-MM-yyyy").parse(ddMMyyyy);
        } catch (ParseException e) {
            throw new IllegalArgumentException(ddMMyyyy);
        }
        Calendar base = Calendar.getInstance();
        base.clear();
        if (exchange.equals("ICEX"))
            base.set(1980, 0, 0, 0, 0, 0);
        else if (exchange.equals("BFO"))
            base.set(1970, 0, 2, 0, 0, 0);
        else
            base.set(1980, 0, 1, 0, 0, 0);
        return (int) ((d.getTime() - base.getTimeInMillis()) / 1000);
    }

    /** Price of depth level n on one side: n ticks below (buy, side -1) or above (sell, +1) the current price. */
    static double level(Market.Scrip s, double p, int side, int n) {
        return Market.round(p + side * n * s.tick, s.precision);
    }

    static int total(Market.Scrip s, int[] lots) {
        int t = 0;
        for (int i = 0; i < lots.length; i++)
            t += lots[i] * s.lot;
        return t;
    }

    /** Percent change from the close in hundredths (250 = 2.50%). */
    static int netChange(Market.Scrip s, double p) {
        return (int) Math.round((p - s.basePrice) * 10000 / s.basePrice);
    }

    // the builders below read the market's state: call them holding the market's lock

    CTouchLineInfo touchLine(Market.Scrip s) {
        double p = market.price(s);
        CTouchLineInfo t = new CTouchLineInfo();
        t.oScripNo = s.token;
        t.oExchange = s.exchange;
        t.iLTRate = p;
        t.iLTQty = s.lastQty;
        t.lFeedTime = s.lastTime;
        t.iBuyRate = level(s, p, -1, 1);
        t.iSellRate = level(s, p, 1, 1);
        t.iBuyQty = s.bidLots[0] * s.lot;
        t.iSellQty = s.askLots[0] * s.lot;
        t.iOpenRate = s.open;
        t.iHiRate = s.high;
        t.iLoRate = s.low;
        t.iCloseRate = s.basePrice;
        t.iNetChange = netChange(s, p);
        t.bNetChgInd = (byte) (p < s.basePrice ? '-' : '+');
        t.iCumTrade = s.volume;
        t.iTotalBuyQuantity = String.valueOf(total(s, s.bidLots));
        t.iTotalSellQuantity = String.valueOf(total(s, s.askLots));
        return t;
    }

    static CSensexInfo sensex(Market.Index x) {
        CSensexInfo c = new CSensexInfo();
        c.oToken = x.name;
        c.iValue = x.value;
        c.iCloseIndex = x.close;
        return c;
    }

    /**
     * The depth message for request code and token: CMboMbp with 10 CMbpInfo (0-4 buy, 5-9 sell),
     * 5 CBestRates for BSE (467), 10 CMbpInfoFUT for CDS interest-rate futures (532); CMbaQty /
     * CMbaValue for 500 / 502. Null for an unknown scrip.
     */
    CStreamData depth(int code, String token) {
        Market.Scrip s = market.scrip(depthExchange(code), token);
        if (s == null)
            return null;
        double p = market.price(s);
        if (code == 500 || code == 502)
            return msg(code, mba(code, s, p));
        CMboMbp m = new CMboMbp();
        m.dCloseRate = s.basePrice;
        m.dOpenRate = s.open;
        m.dHighRate = s.high;
        m.dLowRate = s.low;
        m.dYearlyHighPrice = Integer.MIN_VALUE;
        m.dYearlyLowPrice = Integer.MIN_VALUE;
        m.dLastTradeRate = p;
        m.dTotBuyQty = total(s, s.bidLots);
        m.dTotSellQty = total(s, s.askLots);
        m.iNoOfTrades = s.volume;
        m.iAvgTradePrice = Integer.MIN_VALUE;
        if (s.volume > 0 && code == 467)
            m.iAvgTradePrice = Math.round(s.turnover / s.volume * 100);   // BSE: hundredths
        else if (s.volume > 0)
            m.iAvgTradePrice = Market.round(s.turnover / s.volume, s.precision);
        m.iNetChange = netChange(s, p);
        m.vBestRates = new Vector();
        if (code == 467) {
            for (int i = 0; i < 5; i++) {
                CBestRates b = new CBestRates();
                b.iTotalBuyQty = s.bidLots[i] * s.lot;
                b.iTotSellQty = s.askLots[i] * s.lot;
                b.iBestBuyRate = level(s, p, -1, i + 1);
                b.iBestSellRate = level(s, p, 1, i + 1);
                m.vBestRates.add(b);
            }
            return msg(code, m);
        }
        for (int i = 0; i < 10; i++) {
            int side = i < 5 ? -1 : 1, lots = i < 5 ? s.bidLots[i] : s.askLots[i - 5];
            double price = level(s, p, side, i % 5 + 1);
            if (code == 532) {
                CMbpInfoFUT f = new CMbpInfoFUT();
                f.siNoofOrders = (short) (1 + lots / 4);
                f.iQty = lots * s.lot;
                f.iPrice = price;
                f.iValPrice = price;
                f.iFdy = Market.round(100 - price, 4);                  // discount from par
                f.iYield = Market.round((100 - price) * 100 / price, 4); // simple yield to par
                m.vBestRates.add(f);
            } else {
                CMbpInfo b = new CMbpInfo();
                b.siNoofOrders = (short) (1 + lots / 4);
                b.iQty = lots * s.lot;
                b.iPrice = price;
                m.vBestRates.add(b);
            }
        }
        return msg(code, m);
    }

    /**
     * Market by amount of a CDS scrip: per level (0-4 buy, 5-9 sell) the cumulative quantity and value
     * up to that level, their average price, the level price and the impact cost (% from the ideal price).
     */
    static Object mba(int code, Market.Scrip s, double ideal) {
        Vector v = new Vector();
        for (int i = 0; i < 10; i++) {
            int side = i < 5 ? -1 : 1;
            int[] lots = i < 5 ? s.bidLots : s.askLots;
            double qty = 0, value = 0;
            for (int j = 0; j <= i % 5; j++) {
                qty += lots[j] * s.lot;
                value += lots[j] * s.lot * level(s, ideal, side, j + 1);
            }
            double wap = Market.round(value / qty, s.precision);
            double ic = Market.round(Math.abs(wap - ideal) * 100 / ideal, 4);
            double price = level(s, ideal, side, i % 5 + 1);
            if (code == 500) {
                CMbaQtyInfo q = new CMbaQtyInfo();
                q.dMbaBuyIC = ic;
                q.dMbaBuyTval = value;
                q.dMbaBuyWap = wap;
                q.dMbaBuyCumQty = qty;
                q.dMbaBuyPrice = price;
                v.add(q);
            } else {
                CMbaValInfo q = new CMbaValInfo();
                q.dMbaValBuyIC = ic;
                q.dMbaValBuyTval = value;
                q.dMbaValBuyWap = wap;
                q.dMbaValBuyCumQty = qty;
                q.dMbaValBuyPrice = price;
                v.add(q);
            }
        }
        if (code == 500) {
            CMbaQty m = new CMbaQty();
            m.iIdealprice = ideal;
            m.iSecBoe = (int) s.lastTime;
            m.vQty = v;
            return m;
        }
        CMbaValue m = new CMbaValue();
        m.iIdealprice = ideal;
        m.vValue = v;
        return m;
    }
}
