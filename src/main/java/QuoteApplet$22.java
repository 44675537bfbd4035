import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class QuoteApplet$22 extends MouseAdapter
{
	final QuoteApplet applet;
	
	QuoteApplet$22(QuoteApplet qa)
	{
		applet=qa;
	}

	/**
	 * Checks the session before acting on the chosen option, on press rather than click.
	 */
	public void mousePressed(MouseEvent me)
	{
		applet.SessionCheck();
		applet.getOptionSelected();
	}
}
