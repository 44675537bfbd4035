/*
 * Gives the applet's jbLog button a hover highlight by setting its background to cButtonEnter when
 * the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LogHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	LogHoverAdapter(QuoteApplet qa)
	{
		applet=qa;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.jbLog.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.jbLog.setBackground(applet.cButtonEnter);
	}

}
