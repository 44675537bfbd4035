/*
 * Stand-in for the browser's netscape.javascript.JSException (the page's JavaScript can't be had
 * here): the applet catches it around its JSObject calls; nothing here throws it.
 */
package netscape.javascript;

/**
 * Only a no-argument constructor here, unlike the browser's class, which also takes a message.
 */
public class JSException extends RuntimeException {
}
