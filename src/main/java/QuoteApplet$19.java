import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the logoff button while the pointer is over it and restores its colour on exit.
 */
final class QuoteApplet$19 extends MouseAdapter
{
	final QuoteApplet applet;
	
	QuoteApplet$19(QuoteApplet qa)
	{
		applet=qa;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.jbLogoff.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.jbLogoff.setBackground(applet.cButtonEnter);
	}

}
