/*
 * Part of the stand-in for the broker's back end, which can't be had here: reads the data file
 * (its format is described at the top of stubs/backend-data.txt) and keeps the market in memory.
 * Prices move from each scrip's base price by whole ticks, once per feed period (tick()).
 */
package backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class Market {

    /** Display exchange names, each followed by its raw segment code. */
    static final String[] EXCHANGES = {"NSE", "nse_cm", "BSE", "bse_cm", "NFO", "nse_fo", "BFO", "bse_fo",
        "NCDEX", "ncx_fo", "MCX", "mcx_fo", "CDS", "cde_fo", "NMCE", "nmc_fo", "ICEX", "icx_fo"};

    public static class Scrip {
        public String exchange;   // display name: NSE BSE NFO BFO NCDEX MCX CDS NMCE ICEX
        public String segment;    // raw code: nse_cm bse_cm nse_fo bse_fo ncx_fo mcx_fo cde_fo nmc_fo icx_fo
        public String token;      // scrip number (CScripInfo.oScripNo)
        public String tradingSymbol, name, series;   // series: "EQ" for cash, the instrument for derivatives
        public String symbol;     // underlying symbol
        public int lot; public double tick; public int precision;
        public String expiry;     // "dd-MM-yyyy" or "" for cash
        public double strike;     // 0 when none
        public String optionType; // "CE"/"PE"/"XX" or ""
        public double basePrice;
        public String contract;   // "SP" CDS spot, "GI" global index, or ""

        // the day so far, moved by tick()
        int steps;                // current price = basePrice + steps * tick
        double open, high, low, turnover;
        int volume, lastQty;
        long lastTime;            // seconds
        int[] bidLots = new int[5], askLots = new int[5];   // lots at the five best levels of each side
    }

    public static class Account {
        public String clientId, accountId, password;
        public String[] rmsLimits;                 // the 28 values rmsReport shows, from the data file
        public List<String[]> holdings = new Vector<String[]>();  // each {tradingSymbol, exchange, qty, avgPrice}
    }

    public static class Index {
        public String name, segment, symbol;
        int value, close;          // hundredths
    }

    Vector<Scrip> scrips = new Vector<Scrip>();
    Vector<Account> accounts = new Vector<Account>();
    HashMap<String, LinkedHashMap<String, List<Scrip>>> watches = new HashMap<String, LinkedHashMap<String, List<Scrip>>>();
    Vector<Index> indices = new Vector<Index>();
    LinkedHashMap<String, String> status = new LinkedHashMap<String, String>();   // segment code -> status text
    Random random = new Random();

    public static Market load(File f) throws IOException {
        Market m = new Market();
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                String[] a = line.split("\\|", -1);
                for (int i = 0; i < a.length; i++)
                    a[i] = a[i].trim();
                m.add(a);
            }
        } finally {
            r.close();
        }
        return m;
    }

    /** One record of the data file; kinds it does not know are left to others. */
    void add(String[] a) throws IOException {
        if (a[0].equals("account")) {
            Account x = new Account();
            x.clientId = a[1];
            x.accountId = a[2];
            x.password = a[3];
            accounts.add(x);
        } else if (a[0].equals("scrip")) {
            Scrip s = new Scrip();
            s.exchange = a[1];
            s.segment = segment(a[1]);
            s.token = a[2];
            s.tradingSymbol = a[3];
            s.name = a[4];
            s.series = a[5];
            s.symbol = a[6];
            s.lot = Integer.parseInt(a[7]);
            s.tick = Double.parseDouble(a[8]);
            s.precision = Integer.parseInt(a[9]);
            s.expiry = a[10];
            s.strike = a[11].length() == 0 ? 0 : Double.parseDouble(a[11]);
            s.optionType = a[12];
            s.basePrice = Double.parseDouble(a[13]);
            s.contract = a.length > 14 ? a[14] : "";
            s.open = s.high = s.low = s.basePrice;
            scrips.add(s);
        } else if (a[0].equals("watch")) {
            LinkedHashMap<String, List<Scrip>> w = watches.get(a[1]);
            if (w == null)
                watches.put(a[1], w = new LinkedHashMap<String, List<Scrip>>());
            Vector<Scrip> list = new Vector<Scrip>();
            for (int i = 3; i < a.length; i++) {
                int c = a[i].indexOf(':');
                Scrip s = scrip(a[i].substring(0, c), a[i].substring(c + 1));
                if (s == null)
                    throw new IOException("watch " + a[2] + ": no scrip " + a[i]);
                list.add(s);
            }
            w.put(a[2], list);
        } else if (a[0].equals("index")) {
            Index x = new Index();
            x.name = a[1];
            x.segment = a[2];
            x.symbol = a[3];
            x.value = x.close = (int) Math.round(Double.parseDouble(a[4]) * 100);
            indices.add(x);
        } else if (a[0].equals("status")) {
            status.put(segment(a[1]), a[2]);
        } else if (a[0].equals("rms")) {
            String[] limits = new String[a.length - 2];
            System.arraycopy(a, 2, limits, 0, limits.length);
            account(a[1]).rmsLimits = limits;
        } else if (a[0].equals("holding")) {
            account(a[1]).holdings.add(new String[] {a[2], a[3], a[4], a[5]});
        }
    }

    static String segment(String exchange) {
        for (int i = 0; i < EXCHANGES.length; i += 2)
            if (EXCHANGES[i].equals(exchange))
                return EXCHANGES[i + 1];
        return null;
    }

    public synchronized Scrip scrip(String exchange, String token) {
        for (int i = 0; i < scrips.size(); i++) {
            Scrip s = scrips.get(i);
            if (s.exchange.equals(exchange) && s.token.equals(token))
                return s;
        }
        return null;
    }

    public synchronized Scrip scripBySymbol(String exchange, String tradingSymbol) {
        for (int i = 0; i < scrips.size(); i++) {
            Scrip s = scrips.get(i);
            if (s.exchange.equals(exchange) && s.tradingSymbol.equals(tradingSymbol))
                return s;
        }
        return null;
    }

    public synchronized Account account(String id) {
        for (int i = 0; i < accounts.size(); i++) {
            Account x = accounts.get(i);
            if (x.clientId.equals(id) || x.accountId.equals(id))
                return x;
        }
        return null;
    }

    public synchronized List<String> watchNames(String clientId) {
        LinkedHashMap<String, List<Scrip>> w = watches.get(clientId);
        return w == null ? new Vector<String>() : new Vector<String>(w.keySet());
    }

    public synchronized List<Scrip> watch(String clientId, String watchName) {
        LinkedHashMap<String, List<Scrip>> w = watches.get(clientId);
        return w == null ? null : w.get(watchName);
    }

    /** The index with this symbol on this segment (as request 451 names it); null if none. */
    public synchronized Index index(String symbol, String segment) {
        for (int i = 0; i < indices.size(); i++) {
            Index x = indices.get(i);
            if (x.symbol.equals(symbol) && x.segment.equals(segment))
                return x;
        }
        return null;
    }

    public synchronized double price(Scrip s) {
        return round(s.basePrice + s.steps * s.tick, s.precision);
    }

    /**
     * One feed period: every price moves up to two ticks either way (never below one tick) and
     * trades a few lots there; the depth quantities and the index values move too.
     */
    public synchronized void tick() {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < scrips.size(); i++) {
            Scrip s = scrips.get(i);
            int step = random.nextInt(5) - 2;
            if (s.basePrice + (s.steps + step) * s.tick >= s.tick)
                s.steps += step;
            double p = price(s);
            s.lastQty = s.lot * (1 + random.nextInt(10));
            s.volume += s.lastQty;
            s.turnover += p * s.lastQty;
            s.lastTime = now;
            s.high = Math.max(s.high, p);
            s.low = Math.min(s.low, p);
            for (int j = 0; j < 5; j++) {
                s.bidLots[j] = 1 + random.nextInt(20);
                s.askLots[j] = 1 + random.nextInt(20);
            }
        }
        for (int i = 0; i < indices.size(); i++) {
            Index x = indices.get(i);
            x.value += x.value / 10000 * (random.nextInt(5) - 2);
        }
    }

    static double round(double d, int decimals) {
        double p = Math.pow(10, decimals);
        return Math.round(d * p) / p;
    }
}
