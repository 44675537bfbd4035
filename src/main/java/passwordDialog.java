/*
 * Asks for a transaction password in a modal dialog and checks it against a servlet. The dialog
 * opens from an order or modify-order frame and borrows that frame's QuoteApplet for the client
 * id, the servlet base path and the bFirstTransaction flag it updates. getSetPW serializes the
 * client id and typed password as one String, posts it to a servlet resolved against sServletPath,
 * and reads back a reply through a stream that admits only String. A reply of "Ok" clears
 * bFirstTransaction, and any other reply sets it. Cancel and Escape also set it, through
 * returnFail. Key adapters on the field and both buttons route Enter and Escape into these same
 * methods.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class passwordDialog extends JDialog {

    OrderFrame oFrame;
    ModifyOrderFrame oMFrame;
    JPanel centerPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JPanel topPanel = new JPanel();
    JPasswordField jPassword = new JPasswordField();
    JLabel jlMsg = new JLabel();
    JButton jbOk = new JButton("SUBMIT");
    JButton jbCancel = new JButton("CANCEL");
    /**
     * Supplies clntid, sServletPath and the bFirstTransaction flag; both constructors copy it from
     * the opening frame's qApp before building the dialog.
     */
    QuoteApplet qa = null;

    public passwordDialog(OrderFrame of) {
        oFrame = of;
        qa=oFrame.qApp;
        InitDialog();
    }

    public passwordDialog(ModifyOrderFrame of) {
        oMFrame = of;
        qa=oMFrame.qApp;
        InitDialog();
    }


    public void InitDialog() {
        Init();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
        if (frameSize.width > screenSize.width) { frameSize.width = screenSize. width; }
        // Same placement rule as the other dialogs: the window sits a third of the way in from the
        // top-left, with its size clamped to the screen.
        this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
    }

    public void Init() {
        setTitle("  Transaction Password .... ");
        // Being modal, showing this dialog blocks the caller until one of the Dispose paths closes
        // it.
        setModal(true);
        getContentPane().add(centerPanel);
        setSize(new Dimension(300, 150));
        bottomPanel.setPreferredSize(new Dimension(300, 50));
        topPanel.setPreferredSize(new Dimension(300, 50));
        centerPanel.setPreferredSize(new Dimension(300, 100));
        FlowLayout flow = new FlowLayout();
        flow.setAlignment(FlowLayout.CENTER);
        bottomPanel.setLayout(flow);
        centerPanel.setLayout(new BorderLayout());
        jPassword.setPreferredSize(new Dimension(125, 25));
        jlMsg.setText(" Enter Password : ");

        centerPanel.add(topPanel,BorderLayout.CENTER);
        centerPanel.add(bottomPanel, BorderLayout.SOUTH);
        topPanel.add(jlMsg, BorderLayout.NORTH);
        topPanel.add(jPassword, BorderLayout.CENTER);

        bottomPanel.add(jbOk);
        bottomPanel.add(jbCancel);

        jbOk.setPreferredSize(new Dimension(80, 25));
        jbCancel.setPreferredSize(new Dimension(80, 25));

        jPassword.requestFocus();
        // Enter in the password field submits and Escape cancels, matching the two buttons.
        jPassword.addKeyListener(new submitKeyAdapter(this));
        jbOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                getSetPW();
            }
        });
        jbOk.addKeyListener(new okKeyAdapter(this));
        jbCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Dispose();
                returnFail();
            }
        });
        jbCancel.addKeyListener(new cancelKeyAdapter(this));
    }

    public void getSetPW() {
    		String sRequest = null;
    		String oResult=null;

			try{
			// The request is the client id and the typed text joined by a bar; for example, client
			// C1 and password abc give "C1|abc".
			sRequest=new StringBuffer().append(qa.clntid).append("|").append(jPassword.getText()).toString ();

			OutputStream outstream = null;
			InputStream instr = null;
			try {
			URLConnection urlCon = getServletConnectionToPwd ();

			// The request body must be written and closed before getInputStream, which sends the
			// request and waits for the reply.
			outstream = urlCon.getOutputStream ();
			ObjectOutputStream oos  = new ObjectOutputStream(outstream);
			oos.writeObject (sRequest);
			oos.flush();
			oos.close();

			instr = urlCon.getInputStream ();
			ObjectInputStream inputFromServlet = openResponseStream(instr);
			// Only java.lang.String may be deserialized, so any other reply object throws here and
			// oResult stays null.
			oResult = (String) inputFromServlet.readObject ();
			inputFromServlet.close ();
			instr.close ();

			}
			catch(Exception ex){
			ex.printStackTrace ();
			}
			finally {
				// These closes cover the path where the exchange failed partway, and any
				// IOException they raise is ignored.
				try { if (outstream != null) outstream.close (); } catch (IOException e) {}
				try { if (instr != null) instr.close (); } catch (IOException e) {}
			}

			try{
			System.out.println("Transaction Password check...");
					System.out.println(new StringBuffer().append("The size of the Vector--->").append(oResult).toString ());
			}catch(Exception ex){
				ex.printStackTrace();
			}

			// Only the exact reply "Ok" passes the check; any other text closes the dialog, shows
			// an invalid-password warning and leaves the flag set.
			if(oResult.equals("Ok") )
			{
				 Dispose();
				 // Clearing the flag on the shared applet records that the password was accepted.
				 qa.bFirstTransaction = false;
			}
			else
			{
				Dispose();
				warningDialog wd = new warningDialog("                                                 INVALID PASSWORD ");
				wd.show();
				qa.bFirstTransaction = true;
			}

		  }

		  catch(Exception e) {
		     System.out.println (new StringBuffer().append("Exception in Checking Transaction Password").append(e).toString ());
		  }
    }


	/**
	 * Resolves only java.lang.String from the reply; any other class in the stream raises
	 * InvalidClassException before that class is loaded.
	 */
	private static ObjectInputStream openResponseStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals("java.lang.String")) {
					throw new InvalidClassException(name, "unexpected class in response");
				}
				return super.resolveClass(desc);
			}
		};
	}

	private URLConnection getServletConnectionToPwd() throws MalformedURLException, IOException {

		URLConnection con = null;
		try {
			// The servlet name is resolved relative to sServletPath, so it replaces the last path
			// segment unless the base ends with a slash.
			URL ul = new URL (this.qa.sServletPath);
			URL urlServlet = new URL (ul, "NESTOMCheckTransPwdIntermediate" );

			con = urlServlet.openConnection ();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		} catch (Exception e) {
			// Errors are only printed here, so the method can return null to its caller.
			System.out.println (e);
		}

		return (con);
	}

    /**
     * Marks the check as failed; the cancel button, the cancel key adapter and Escape in the other
     * two adapters all call it right after Dispose.
     */
    public void returnFail() {
        qa.bFirstTransaction= true;
    }

    public void Dispose() {
        dispose();
    }
}
