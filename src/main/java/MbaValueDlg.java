/*
 * Modeless dialog for one scrip, titled with its trading symbol and exchange and owned by a new,
 * hidden Frame. It listens to its own window and key events. Escape and the window's close request
 * both dispose it, clear app.bIsMbaValueShowing and unsubscribe the scrip's Mba value feed through
 * app.tClientThread. windowClosed then disposes the owner frame.
 */
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.Table;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class MbaValueDlg extends Dialog implements WindowListener, KeyListener {
	CScripInfo oScripInfo = null;
    QuoteApplet app = null;
    public Table table = null;
	/**
	 * The title is built from oScripInfo, not from sTitle, so oScripInfo and its sTradingSym must
	 * be non-null.
	 */
	MbaValueDlg(String sTitle, CScripInfo oScripInfo, QuoteApplet app) {

		super(new Frame(), oScripInfo.sTradingSym.trim() + " - "
				+ oScripInfo.oExchange, false);
		this.oScripInfo = oScripInfo;
		this.app = app;
		addWindowListener(this);
		addKeyListener(this);
	}

	
	public void keyPressed(KeyEvent eventObj) {
		if (eventObj.getID() == KeyEvent.KEY_PRESSED) {
			switch (eventObj.getKeyCode()) {
			case KeyEvent.VK_ALT:
				break;
			case KeyEvent.VK_CONTROL:
				break;
			// Matches windowClosing step for step: dispose, clear the showing flag, unsubscribe by
			// oScripNo.
			case KeyEvent.VK_ESCAPE:
				{
					dispose();
					app.bIsMbaValueShowing = false;
					app.tClientThread.UnSubscribeForMbaValue(oScripInfo.oScripNo);
				}
				break;
			}
		}
	}



	
	public void windowActivated(WindowEvent e) {
		
	}


	/**
	 * The hidden owner frame made in the constructor goes with the dialog, whoever disposes it.
	 */
	public void windowClosed(WindowEvent e) {
		getOwner().dispose();
	}


	public void windowClosing(WindowEvent e) {


			dispose();
			app.bIsMbaValueShowing = false;
			app.tClientThread.UnSubscribeForMbaValue(oScripInfo.oScripNo);
		
	}


	public void windowDeactivated(WindowEvent e) {
		// Requests focus again each time the dialog is deactivated.
		this.requestFocus();
		
	}


	public void windowDeiconified(WindowEvent e) {
		
		
	}


	public void windowIconified(WindowEvent e) {
		
		
	}


	public void windowOpened(WindowEvent e) {
		
		
	}


	
	public void keyReleased(KeyEvent arg0) {
		
	}


	
	public void keyTyped(KeyEvent arg0) {
		
	}
}
