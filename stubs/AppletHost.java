/*
 * Stand-in for the browser page that hosts QuoteApplet (no browser can be had here): a Frame holding
 * the applet, whose <param> values come from a file of name=value lines (default
 * stubs/page-params.txt, or args[0]). Names are case-insensitive, as in HTML. The "codebase" line is
 * both the code base and the document base; "width" and "height" are the applet's size.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class AppletHost implements AppletStub {

    Hashtable params = new Hashtable();   // lower-case name -> value
    URL codeBase;
    public QuoteApplet applet;
    public Frame frame;

    public static void main(String[] args) throws IOException {
        final AppletHost host = start(pageParams(args.length > 0 ? args[0] : "stubs/page-params.txt"));
        host.frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The applet gets only destroy() here; a browser calls stop() before destroy().
                host.applet.destroy();
                System.exit(0);
            }
        });
    }

    /** Reads a page-params file. */
    public static Properties pageParams(String file) throws IOException {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(file);
        p.load(in);
        in.close();
        return p;
    }

    /** Shows a new QuoteApplet in a frame with these page parameters, after its init() and start(). */
    public static AppletHost start(Map pageParams) throws MalformedURLException {
        AppletHost host = new AppletHost();
        for (Iterator it = pageParams.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            host.params.put(e.getKey().toString().toLowerCase(), e.getValue().toString());
        }
        host.codeBase = new URL(host.getParameter("codebase"));
        host.applet = new QuoteApplet();
        host.applet.setStub(host);
        host.applet.setSize(Integer.parseInt(host.getParameter("width")), Integer.parseInt(host.getParameter("height")));
        host.applet.setPreferredSize(host.applet.getSize());
        host.frame = new Frame("QuoteApplet");
        host.frame.add(host.applet);
        // init runs before the frame is packed: once the applet is displayable, Swing takes it (a
        // validate root but no JComponent) for the root of the tab pane's viewport, and addTab throws.
        host.applet.init();
        host.frame.pack();
        host.frame.setVisible(true);
        host.applet.start();
        return host;
    }

    public String getParameter(String name) {
        return (String) params.get(name.toLowerCase());
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public boolean isActive() {
        // This gives true even before start(); in a browser an applet is active only between
        // start() and stop().
        return true;
    }

    /** The applet asks its context for nothing. */
    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
