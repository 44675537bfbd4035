/*
 * Stand-in for the browser's netscape.javascript.JSObject (the page that hosts the applet, and its
 * JavaScript, can't be had here): a call only prints the page function's name and arguments.
 */
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

public class JSObject {

    public static JSObject getWindow(Applet applet) {
        return new JSObject();
    }

    /** Prints e.g. "JS call: addScrip [WATCH1]" to System.out. */
    public Object call(String methodName, Object[] args) {
        System.out.println("JS call: " + methodName + " " + Arrays.asList(args));
        // This always returns null, while the browser's JSObject returns the JavaScript function's
        // result.
        return null;
    }
}
