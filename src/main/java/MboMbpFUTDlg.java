/*
 * Modeless dialog for one scrip, titled with its scrip name and exchange and owned by a new,
 * hidden Frame. Escape and the window's close request both dispose it, clear app.bIsMboMbpShowing
 * and call UnSubscribeForMboMbp. That is the same flag and the same unsubscribe call used by
 * MboMbpDlg. Only the Escape path is wrapped in a catch that prints exceptions. windowClosed
 * disposes the owner frame.
 */
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.Table;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class MboMbpFUTDlg extends Dialog implements WindowListener, KeyListener {
	CScripInfo oScripInfo = null;
    QuoteApplet app = null;
    public Table table = null;
	/**
	 * The title is taken from oScripInfo.oScripName, so oScripInfo and that name must be non-null.
	 */
	MboMbpFUTDlg(String sTitle, CScripInfo oScripInfo, QuoteApplet app) {

		super(new Frame(), oScripInfo.oScripName.trim() + " - "
				+ oScripInfo.oExchange, false);
		this.oScripInfo = oScripInfo;
		this.app = app;
		addWindowListener(this);
		addKeyListener(this);
	}

	
	public void keyPressed(KeyEvent eventObj) {
		// An exception raised while closing through Escape is printed here instead of escaping the
		// key listener.
		try{
		if (eventObj.getID() == KeyEvent.KEY_PRESSED) {
			switch (eventObj.getKeyCode()) {
			case KeyEvent.VK_ALT:
				break;
			case KeyEvent.VK_CONTROL:
				break;
			case KeyEvent.VK_ESCAPE:
				{
					dispose();
					app.bIsMboMbpShowing = false;
					app.tClientThread.UnSubscribeForMboMbp(oScripInfo.oScripNo);
				}
				break;
			}
		}
		}catch(Exception e)
		{
			e.printStackTrace();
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


			// Unlike keyPressed, this close path has no try/catch, so a failing unsubscribe
			// propagates.
			dispose();
			app.bIsMboMbpShowing = false;
			app.tClientThread.UnSubscribeForMboMbp(oScripInfo.oScripNo);
		
	}


	public void windowDeactivated(WindowEvent e) {
		// Requests focus back each time the dialog is deactivated.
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
