/*
 * On each mouse press, calls the applet's SessionCheck and then getOptionSelected, so the session
 * is checked before the chosen option is handled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OptionsPressAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	OptionsPressAdapter(QuoteApplet qa)
	{
		applet=qa;
	}

	public void mousePressed(MouseEvent me)
	{
		applet.SessionCheck();
		applet.getOptionSelected();
	}
}
