/*
 * Shows a one-line message with an OK button and, once it is dismissed, refreshes whichever order
 * or trade window the constructor named. Each constructor stores the message and a window
 * reference and sets at most one routing flag. warning_Dialog then lays the box out, 550 wide for
 * the trade book and 400 otherwise, and positions it. OK, Enter and Escape all dispose it and then
 * call submitPerformed on the order book, the trade book, or the order entry's order book if that
 * one is showing.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import netscape.javascript.JSObject;

public class warningDialog extends JDialog implements WindowListener {
    /**
     * Replaced by the OrderFrame or ModifyOrderFrame passed in; otherwise a new, unshown JFrame.
     */
    JFrame jf = new JFrame();
    JSObject win;
    OrderFrame jof;
    ModifyOrderFrame jfModify;
    OrderBookWindow jfWin;
    TradeBookDialog tbDialog;
    String sMsg;
    JLabel jlMsg = new JLabel();
    JPanel centerPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JButton jbOk = new JButton("OK");
    /**
     * Each constructor sets at most one of these four flags, and that flag alone chooses the
     * window that OK, Enter and Escape refresh; with none set, closing only disposes.
     */
    boolean bOrder = false;
    boolean bModify = false;
    boolean bOrderEntry = false;
    boolean bTradeDialog = false;
    boolean bAmp;
    boolean bNbof;
    QuoteApplet qapp = null;

    //For errors.
    public warningDialog(String msg) {
        sMsg = msg;
        warning_Dialog();
    }

    //For the error on OrderEntry
    public warningDialog(OrderFrame of, String msg) {
        // Only this constructor passes an owner and modal=true, so the order entry frame is
        // blocked until the message is dismissed; the others build a non-modal dialog with no
        // owner.
        super(of, true);
        jf = of;
        jof = of;
        sMsg = msg;
        bOrder = false;
        bModify = false;
        bOrderEntry = true;
        warning_Dialog();
    }

    public warningDialog(QuoteApplet qa, String msg) {
        // Sets no flag, so closing refreshes nothing.
        qapp = qa;
        sMsg = msg;
        warning_Dialog();
    }

    //For the error on ModifyOrder
    public warningDialog(ModifyOrderFrame of, String msg) {
        // Sets no flag, so closing only disposes; the three-argument form below refreshes the
        // order book.
        jf = of;
        sMsg = msg;
        bOrder = false;
        bModify = false;
        warning_Dialog();
    }

    //For the error on ModifyOrder; OK refreshes the order book
    public warningDialog(ModifyOrderFrame of, String msg, OrderBookWindow obw) {
        jf = of;
        jfWin = obw;
        sMsg = msg;
        bModify = true;
        bOrder = false;
        warning_Dialog();
    }

    //For the error message on order book.
    public warningDialog(OrderBookWindow obw, String msg) {
        jfWin = obw;
        sMsg = msg;
        bModify = false;
        bOrder = true;
        warning_Dialog();
    }

    //For the error message on trade book.
    public warningDialog(TradeBookDialog tbd, String msg) {
        tbDialog = tbd;
        sMsg = msg;
        bTradeDialog = true;
        warning_Dialog();
    }

    void warning_Dialog() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

         // Uses the size jbInit set. Example: screen 1200x900 and size 400x150 give location (266,
         // 250).
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
    }

    public void jbInit() throws Exception {
        this.setTitle("  Message .... ");
        getContentPane().add(centerPanel);
        bottomPanel.setBackground(new Color(245, 245, 245));
        centerPanel.setBackground(new Color(245, 245, 245));

        // The trade-book message box is wider than the default one.
        if (bTradeDialog) {
            this.setSize(new Dimension(550, 150));
            bottomPanel.setPreferredSize(new Dimension(550, 50));
            centerPanel.setPreferredSize(new Dimension(550, 150));
        } else {
            this.setSize(new Dimension(400, 150));
            bottomPanel.setPreferredSize(new Dimension(400, 50));
            centerPanel.setPreferredSize(new Dimension(400, 150));
        }

        bottomPanel.setLayout(new FlowLayout());
        centerPanel.setLayout(new BorderLayout());

        centerPanel.add(jlMsg, "Center");
        centerPanel.add(bottomPanel, "South");

        bottomPanel.add(new JLabel("        "));
        bottomPanel.add(jbOk);
        bottomPanel.add(new JLabel("  "));

        jbOk.setPreferredSize(new Dimension(70, 30));

        jbOk.addActionListener(new ok_actionAdapter(this));
        // The listener is on the OK button, so Enter and Escape act only while that button has
        // focus.
        jbOk.addKeyListener(new key_adapter(this));
        // Pads the message with two spaces on each side so it does not touch the edges.
        jlMsg.setText(new StringBuffer("  ").append(sMsg).append("  ").toString());
    }

    class key_adapter implements KeyListener {
        warningDialog dialog;

        key_adapter(warningDialog wd) {
            dialog = wd;
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                dialog.dispose();

                // Tries the order book first, then the trade book, then order entry; only one flag
                // is ever set, so this matches the OK button.
                if (bOrder || bModify) {
                    jfWin.submitPerformed();
                } else if (bTradeDialog) {
                    tbDialog.submitPerformed();
                } else {
                    if (bOrderEntry) {
                        if (jof.qApp.obWin.isShowing()) {
                            jof.qApp.obWin.submitPerformed();
                        }
                    }
                }
            }

            // Key code 27 is Escape. Like Enter and OK, it refreshes whichever window the flags name.
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                dialog.dispose();

                if (bOrder || bModify) {
                    jfWin.submitPerformed();
                }

                if (bTradeDialog) {
                    tbDialog.submitPerformed();
                }

                if (bOrderEntry) {
                    if (jof.qApp.obWin.isShowing()) {
                        jof.qApp.obWin.submitPerformed();
                    }
                }
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }

    class ok_actionAdapter implements ActionListener {
        warningDialog adaptee;

        ok_actionAdapter(warningDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.dispose();

            if (bOrder || bModify) {
                jfWin.submitPerformed();
            } else {
                // Order entry refreshes the applet's order book only while it is on screen, so a
                // hidden one is not reloaded.
                if (bOrderEntry) {
                    if (jof.qApp.obWin.isShowing()) {
                        jof.qApp.obWin.submitPerformed();
                    }
                } else if (bTradeDialog) {
                    tbDialog.submitPerformed();
                }
            }
        }
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    /**
     * Asks for focus and moves this dialog to the front whenever it loses activation.
     */
    public void windowDeactivated(WindowEvent e) {
        requestFocus();
        toFront();
    }
}
