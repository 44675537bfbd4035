/*
 * Part of the stand-in for the broker's back end, which can't be had here: the HTTP side.
 * POST /servlet/<Name> takes one serialized object and answers one (the applet's servlets);
 * GET /<file> serves the applet's codebase folder. Settings, orders and trades live in memory only;
 * scrips, accounts, limits and holdings come from the data file through Market.
 */
package backend;

import com.cyvitia.mw.classes.CLogResponse;
import com.cyvitia.mw.classes.CStreamData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class Servlets {

    static class Order {
        String no, side, type, validity, prevValidity, disc, product, gtd, date, status;
        Market.Account acc;
        Market.Scrip scrip;
        int qty, filled;
        double price, trigger;
        boolean amo;
        Vector history = new Vector();   // one 20-field row per event, oldest first
    }

    static class Trade {
        Order order;
        String fillId, time;
        int qty;
        double price;
    }

    Market market;
    Feed feed;
    File codebase;
    HttpServer server;
    Hashtable settings = new Hashtable();   // client id -> String[3]: font/grid, colours, columns
    Vector orders = new Vector();           // Order, oldest first
    Vector trades = new Vector();           // Trade, oldest first
    int lastOrderNo, lastFillId;

    public Servlets(Market market, Feed feed, int port, File codebase) throws IOException {
        this.market = market;
        this.feed = feed;
        this.codebase = codebase.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servlet/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                post(ex);
            }
        });
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                get(ex);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
    }

    void get(HttpExchange ex) throws IOException {
        File f = new File(codebase, ex.getRequestURI().getPath());
        if (!f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        reply(ex, Files.readAllBytes(f.toPath()));
    }

    synchronized void post(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/servlet/".length());
        Object answer;
        try {
            answer = answer(name, new ObjectInputStream(ex.getRequestBody()).readObject());
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bytes);
        oos.writeObject(answer);
        oos.close();
        ex.getResponseHeaders().set("Content-Type", "application/x-java-serialized-object");
        reply(ex, bytes.toByteArray());
    }

    void reply(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The reply to one request, or null for a name no caller posts to. */
    Object answer(String name, Object req) {
        if (name.equals("NESTGetMwSettings")) return getSettings(((String) req).trim());
        if (name.equals("NESTSetMwSettings")) return setSettings((Vector) req);
        if (name.equals("NESTDelScripApplet")) return deleteScrip((Vector) req);
        if (name.equals("NESTOMCheckTransPwdIntermediate")) return checkPassword((String) req);
        if (name.equals("NESTGetTickSizeIntermediet")) return tickSize((Vector) req);
        if (name.equals("NESTPlaceOrderIntermediet")) return placeOrder((Vector) req, false);
        if (name.equals("NESTPlaceAMOrderIntermediet")) return placeOrder((Vector) req, true);
        if (name.equals("NESTOrderModifyIntermediet") || name.equals("NESTAMOrderModifyIntermediet"))
            return modifyOrder((Vector) req);
        if (name.equals("NESTPositionIntermediet")) return positions((Vector) req);
        if (name.equals("NESTRmsIntermediet")) return rmsLimits((Vector) req);
        // The book windows' own requests: no name for them exists in the applet's first code.
        if (name.equals("OrderBookIntermediet")) return orderBook((Vector) req);
        if (name.equals("TradeBookIntermediet")) return tradeBook((Vector) req);
        if (name.equals("OrderHistoryIntermediet")) return orderHistory((Vector) req);
        if (name.equals("HoldingIntermediet")) return holdings((Vector) req);
        return null;
    }

    // ---------------------------------------------------------------- settings and watch

    /** ["NO_DATA"] until something is stored, else [font/grid, colours, columns] with "" for a slot not stored. */
    Vector getSettings(String client) {
        String[] s = (String[]) settings.get(client);
        Vector v = new Vector();
        if (s == null) {
            v.add("NO_DATA");
            return v;
        }
        for (int i = 0; i < 3; i++)
            v.add(s[i] == null ? "" : s[i]);
        return v;
    }

    /** [client, font/grid, colours, columns]: each non-null slot replaces the stored one. */
    String setSettings(Vector v) {
        String client = ((String) v.get(0)).trim();
        String[] s = (String[]) settings.get(client);
        if (s == null) {
            s = new String[3];
            settings.put(client, s);
        }
        for (int i = 0; i < 3; i++)
            if (v.get(i + 1) != null)
                s[i] = (String) v.get(i + 1);
        return "SUCCESS";
    }

    /** [client, watch name, segment code, token]. */
    String deleteScrip(Vector v) {
        List list = market.watch((String) v.get(0), (String) v.get(1));
        for (int i = 0; list != null && i < list.size(); i++) {
            Market.Scrip s = (Market.Scrip) list.get(i);
            if (s.segment.equals(v.get(2)) && s.token.equals(v.get(3))) {
                list.remove(i);
                return "SUCCESS";
            }
        }
        return "NOT_FOUND";
    }

    // ---------------------------------------------------------------- orders

    /** "clntid|password". */
    String checkPassword(String req) {
        int i = req.indexOf('|');
        Market.Account a = market.account(req.substring(0, i));
        return a != null && a.password.equals(req.substring(i + 1)) ? "Ok" : "INVALID";
    }

    /** [segment code, token] -> [tick, decimals]; empty for an unknown scrip. */
    Vector tickSize(Vector v) {
        Vector r = new Vector();
        Market.Scrip s = scrip((String) v.get(0), (String) v.get(1));
        if (s != null) {
            r.add(BigDecimal.valueOf(s.tick).toPlainString());
            r.add(String.valueOf(s.precision));
        }
        return r;
    }

    Market.Scrip scrip(String segment, String token) {
        for (int i = 1; i < Market.EXCHANGES.length; i += 2)
            if (Market.EXCHANGES[i].equals(segment))
                return market.scrip(Market.EXCHANGES[i - 1], token);
        return null;
    }

    /**
     * [exch, trading symbol, account, "B"/"S", validity, qty, price, type label, trigger, disc qty,
     * clntid, Boolean regular, product (, GTD date)] -> the order number, or "API..." text.
     */
    String placeOrder(Vector v, boolean amo) {
        Market.Scrip s = market.scripBySymbol((String) v.get(0), (String) v.get(1));
        Market.Account a = market.account((String) v.get(2));
        if (s == null)
            return "API: unknown symbol " + v.get(1) + " at " + v.get(0);
        if (a == null)
            return "API: unknown account " + v.get(2);
        Order o = new Order();
        o.no = String.valueOf(++lastOrderNo);
        o.acc = a;
        o.scrip = s;
        o.side = v.get(3).equals("B") ? "BUY" : "SELL";
        o.validity = (String) v.get(4);
        o.prevValidity = o.validity;
        o.qty = Integer.parseInt((String) v.get(5));
        o.price = Double.parseDouble((String) v.get(6));
        o.type = (String) v.get(7);
        o.trigger = Double.parseDouble((String) v.get(8));
        o.disc = (String) v.get(9);
        o.product = (String) v.get(12);
        o.gtd = v.size() > 13 ? (String) v.get(13) : "";
        o.date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        o.amo = amo;
        orders.add(o);
        event(o, "open", null);
        tradeIfMarket(o);
        return o.no;
    }

    /**
     * [order no, price, type label, qty, validity, trigger, clntid, account, disc qty, "BUY"/"SELL",
     * exch, symbol, instrument, previous validity, GTD date] -> a message, or "API..." text.
     */
    String modifyOrder(Vector v) {
        Order o = order((String) v.get(0), market.account((String) v.get(7)));
        if (o == null)
            return "API: no order " + v.get(0);
        if (!o.status.equals("open") && !o.status.equals("modified"))
            return "API: order " + o.no + " is " + o.status;
        o.price = Double.parseDouble((String) v.get(1));
        o.type = (String) v.get(2);
        o.qty = Integer.parseInt((String) v.get(3));
        o.prevValidity = o.validity;
        o.validity = (String) v.get(4);
        o.trigger = Double.parseDouble((String) v.get(5));
        o.disc = (String) v.get(8);
        o.gtd = (String) v.get(14);
        event(o, "modified", null);
        tradeIfMarket(o);
        return "Order " + o.no + " modified";
    }

    Order order(String no, Market.Account acc) {
        for (int i = 0; i < orders.size(); i++) {
            Order o = (Order) orders.get(i);
            if (o.no.equals(no) && o.acc == acc)
                return o;
        }
        return null;
    }

    /** A market order trades at once at the scrip's current price; an after-market order waits. */
    void tradeIfMarket(Order o) {
        if (o.amo || !o.type.equals("Market"))
            return;
        Trade t = new Trade();
        t.order = o;
        t.fillId = String.valueOf(++lastFillId);
        t.time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        t.qty = o.qty - o.filled;
        t.price = market.price(o.scrip);
        trades.add(t);
        o.filled = o.qty;
        event(o, "complete", t);
    }

    /** Records one event of the order (its history row) and sends it to the client's feed. */
    void event(Order o, String status, Trade t) {
        o.status = status;
        String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
        String reqId = String.valueOf(o.history.size() + 1);
        Vector h = new Vector();
        h.add(status);
        h.add(o.type);
        h.add(reqId);
        h.add(time);
        h.add(o.scrip.tradingSymbol);
        h.add(o.scrip.series);
        h.add("RL");
        h.add(o.side);
        h.add(o.product);
        h.add(o.validity);
        h.add(price(o.price, o.scrip));
        h.add(price(o.trigger, o.scrip));
        h.add(String.valueOf(o.qty));
        h.add(String.valueOf(o.qty - o.filled));
        h.add(String.valueOf(o.filled));
        h.add(o.disc);
        h.add(o.amo ? "" : time);
        h.add(o.scrip.exchange);
        h.add(o.amo ? "" : String.valueOf(1100000000L + Long.parseLong(o.no)));
        h.add("APPLET");
        o.history.add(h);

        CLogResponse l = new CLogResponse();
        l.sAccountId = o.acc.accountId;
        l.sNestOrderNo = o.no;
        l.sNestOrderReqId = reqId;
        l.sTradingSymbol = o.scrip.tradingSymbol;
        l.sExchnage = o.scrip.exchange;
        l.sPriceType = o.type;
        l.sTransactionType = o.side;
        l.Qty = String.valueOf(o.qty);
        l.Price = price(o.price, o.scrip);
        l.sOrderDuration = o.validity;
        l.sDiscQty = o.disc;
        l.sTrigPrice = price(o.trigger, o.scrip);
        l.sFillsize = t == null ? "0" : String.valueOf(t.qty);
        l.sFillPrice = t == null ? "0" : price(t.price, o.scrip);
        l.sProduct = o.product;
        l.sCustomerFirm = "C";
        l.sBoe = time;
        l.sStatus = status;
        l.sFillId = t == null ? "" : t.fillId;
        CStreamData d = new CStreamData();
        d.iMsgCode = 6;
        d.oStreamObj = l;
        feed.send(o.acc.clientId, d);
    }

    // ---------------------------------------------------------------- books and reports

    static Vector noData() {
        Vector v = new Vector();
        v.add("NO_DATA");
        return v;
    }

    /** [clntid, account, exc] -> header + one 20-field row per order, newest first. */
    Vector orderBook(Vector v) {
        Market.Account acc = market.account((String) v.get(1));
        Vector r = new Vector();
        r.add("ORDER BOOK");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = (Order) orders.get(i);
            if (o.acc != acc || !(v.get(2).equals("ALL") || v.get(2).equals(o.scrip.exchange)))
                continue;
            Vector row = new Vector();
            row.add(o.no);
            row.add(o.scrip.tradingSymbol);
            row.add(o.scrip.exchange);
            row.add(o.side);
            row.add(o.type);
            row.add(String.valueOf(o.qty));
            row.add(price(o.price, o.scrip));
            row.add(o.disc);
            row.add(o.product);
            row.add(price(o.trigger, o.scrip));
            row.add(o.status);
            row.add(o.validity);
            row.add(o.scrip.series);
            row.add(o.prevValidity);
            row.add(o.scrip.token);
            row.add(String.valueOf(o.filled));
            row.add(o.scrip.expiry);
            row.add(o.date);
            row.add(o.gtd);
            row.add(o.amo ? "AMO" : "REGULAR");
            r.add(row);
        }
        return r.size() > 1 ? r : noData();
    }

    /** [clntid, account, exc] -> header + one 10-field row per fill, newest first. */
    Vector tradeBook(Vector v) {
        Market.Account acc = market.account((String) v.get(1));
        Vector r = new Vector();
        r.add("TRADE BOOK");
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = (Trade) trades.get(i);
            Order o = t.order;
            if (o.acc != acc || !(v.get(2).equals("ALL") || v.get(2).equals(o.scrip.exchange)))
                continue;
            Vector row = new Vector();
            row.add(o.no);
            row.add(t.fillId);
            row.add(o.scrip.tradingSymbol);
            row.add(o.scrip.exchange);
            row.add(o.side);
            row.add(String.valueOf(t.qty));
            row.add(price(t.price, o.scrip));
            row.add(o.product);
            row.add(t.time);
            row.add(o.scrip.series);
            r.add(row);
        }
        return r.size() > 1 ? r : noData();
    }

    /** [clntid, order no] -> header + the order's events, oldest first. */
    Vector orderHistory(Vector v) {
        Order o = order((String) v.get(1), market.account((String) v.get(0)));
        if (o == null)
            return noData();
        Vector r = new Vector();
        r.add("ORDER HISTORY");
        r.addAll(o.history);
        return r;
    }

    /** [clntid, account] -> header + [symbol, exchange, qty, avg price, last price, value] per holding. */
    Vector holdings(Vector v) {
        Market.Account acc = market.account((String) v.get(1));
        if (acc == null || acc.holdings.isEmpty())
            return noData();
        Vector r = new Vector();
        r.add("HOLDINGS");
        for (int i = 0; i < acc.holdings.size(); i++) {
            String[] h = acc.holdings.get(i);
            Market.Scrip s = market.scripBySymbol(h[1], h[0]);
            double last = s != null ? market.price(s) : Double.parseDouble(h[3]);
            Vector row = new Vector();
            row.add(h[0]);
            row.add(h[1]);
            row.add(h[2]);
            row.add(h[3]);
            row.add(fmt(last, 2));
            row.add(fmt(Integer.parseInt(h[2]) * last, 2));
            r.add(row);
        }
        return r;
    }

    /**
     * [exch or "ALL", account, "DAY-WISE"/"NET-WISE", product or "ALL"] -> header + one 18-field
     * row per scrip and product traded today + buy, sell and net totals. Only today's trades are
     * kept, so both modes give the same rows.
     */
    Vector positions(Vector v) {
        Market.Account acc = market.account((String) v.get(1));
        Vector keys = new Vector();     // Order of the first trade in each scrip and product
        Vector sums = new Vector();     // double[] {buy qty, buy amount, sell qty, sell amount}
        for (int i = 0; i < trades.size(); i++) {
            Trade t = (Trade) trades.get(i);
            Order o = t.order;
            if (o.acc != acc || !(v.get(0).equals("ALL") || v.get(0).equals(o.scrip.exchange))
                    || !(v.get(3).equals("ALL") || v.get(3).equals(o.product)))
                continue;
            int k = 0;
            while (k < keys.size() && !(((Order) keys.get(k)).scrip == o.scrip && ((Order) keys.get(k)).product.equals(o.product)))
                k++;
            if (k == keys.size()) {
                keys.add(o);
                sums.add(new double[4]);
            }
            double[] sum = (double[]) sums.get(k);
            int side = o.side.equals("BUY") ? 0 : 2;
            sum[side] += t.qty;
            sum[side + 1] += t.qty * t.price;
        }
        if (keys.isEmpty())
            return noData();
        Vector r = new Vector();
        r.add("POSITIONS");
        double buy = 0, sell = 0;
        for (int k = 0; k < keys.size(); k++) {
            Order o = (Order) keys.get(k);
            Market.Scrip s = o.scrip;
            double[] sum = (double[]) sums.get(k);
            boolean cash = s.segment.endsWith("_cm");
            double netQty = sum[0] - sum[2], netAmt = sum[3] - sum[1];
            Vector row = new Vector();
            row.add(s.symbol);
            row.add(cash ? s.series : "");
            row.add(s.exchange);
            row.add(String.valueOf((int) sum[0]));
            row.add(price(sum[0] == 0 ? 0 : sum[1] / sum[0], s));
            row.add(fmt(sum[1], 2));
            row.add(String.valueOf((int) sum[2]));
            row.add(price(sum[2] == 0 ? 0 : sum[3] / sum[2], s));
            row.add(fmt(sum[3], 2));
            row.add(o.product);
            row.add(cash ? "" : s.series);
            row.add(s.expiry);
            row.add(s.optionType);
            row.add(s.strike == 0 ? "" : price(s.strike, s));
            row.add(String.valueOf((int) netQty));
            row.add(fmt(netAmt, 2));
            row.add(fmt(netAmt + netQty * market.price(s), 2));
            row.add(price(netQty == 0 ? 0 : -netAmt / netQty, s));
            r.add(row);
            buy += sum[1];
            sell += sum[3];
        }
        r.add(fmt(buy, 2));
        r.add(fmt(sell, 2));
        r.add(fmt(sell - buy, 2));
        return r;
    }

    /**
     * [clntid, account] -> a marker + the account's 28 limits from the data file, with these worked
     * out again from today's orders and trades: 6 Cash Margin Avail, 7 Overall Turn Over,
     * 10 Margin Used and 12 Percentage Utilized. Margin used grows by the open orders' value and
     * by what net buying cost.
     */
    Vector rmsLimits(Vector v) {
        Market.Account acc = market.account((String) v.get(1));
        if (acc == null)
            return noData();
        double open = 0, bought = 0, sold = 0;
        for (int i = 0; i < orders.size(); i++) {
            Order o = (Order) orders.get(i);
            if (o.acc == acc && (o.status.equals("open") || o.status.equals("modified")))
                open += (o.qty - o.filled) * (o.price != 0 ? o.price : market.price(o.scrip));
        }
        for (int i = 0; i < trades.size(); i++) {
            Trade t = (Trade) trades.get(i);
            if (t.order.acc != acc)
                continue;
            if (t.order.side.equals("BUY"))
                bought += t.qty * t.price;
            else
                sold += t.qty * t.price;
        }
        String[] limits = acc.rmsLimits;
        double funds = Double.parseDouble(limits[6]) + Double.parseDouble(limits[10]);
        double used = Double.parseDouble(limits[10]) + open + Math.max(0, bought - sold);
        Vector r = new Vector();
        r.add("RMS");
        for (int i = 0; i < limits.length; i++)
            r.add(limits[i]);
        r.set(6 + 1, fmt(funds - used, 2));
        r.set(7 + 1, fmt(Double.parseDouble(limits[7]) + bought + sold, 2));
        r.set(10 + 1, fmt(used, 2));
        r.set(12 + 1, fmt(funds == 0 ? 0 : used * 100 / funds, 2));
        return r;
    }

    static String price(double d, Market.Scrip s) {
        return fmt(d, s.precision);
    }

    static String fmt(double d, int decimals) {
        return BigDecimal.valueOf(d).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
