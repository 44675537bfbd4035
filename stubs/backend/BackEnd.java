/*
 * Part of the stand-in for the broker's back end, which can't be had here: starts its parts, all
 * on the loopback address. Arguments: dataFile feedPort routerPort httpPort codebaseDir [periodMillis]
 * (a port of 0 picks a free one; the period of the feed defaults to Feed.PERIOD).
 */
package backend;

import java.io.File;
import java.io.IOException;

public class BackEnd {

    public final Market market;
    public final Feed feed;
    public final Servlets servlets;

    BackEnd(Market market, Feed feed, Servlets servlets) {
        this.market = market;
        this.feed = feed;
        this.servlets = servlets;
    }

    public static void main(String[] args) throws Exception {
        BackEnd b = start(new File(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]),
                new File(args[4]), args.length > 5 ? Long.parseLong(args[5]) : Feed.PERIOD);
        System.out.println("feed port " + b.feedPort() + ", router port " + b.routerPort() + ", http port " + b.httpPort());
        Thread.sleep(Long.MAX_VALUE);
    }

    public static BackEnd start(File dataFile, int feedPort, int routerPort, int httpPort, File codebase, long period) throws IOException {
        Market market = Market.load(dataFile);
        Feed feed = new Feed(market, feedPort, routerPort, period);
        return new BackEnd(market, feed, new Servlets(market, feed, httpPort, codebase));
    }

    public int feedPort() {
        return feed.port();
    }

    public int routerPort() {
        return feed.routerPort();
    }

    public int httpPort() {
        return servlets.port();
    }

    public void stop() {
        servlets.close();
        feed.close();
    }
}
