import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the rmslimits button while the pointer is over it and restores its colour on exit.
 */
final class QuoteApplet$15 extends MouseAdapter
{
	final QuoteApplet applet;
	
	QuoteApplet$15(QuoteApplet ca)
	{
		applet=ca;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.rmslimits.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.rmslimits.setBackground(applet.cButtonEnter);
	}

}
