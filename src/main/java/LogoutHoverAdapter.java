/*
 * Gives the applet's jbLogoff button a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LogoutHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	LogoutHoverAdapter(QuoteApplet qa)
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
