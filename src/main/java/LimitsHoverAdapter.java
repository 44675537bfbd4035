/*
 * Gives the applet's rmslimits button a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LimitsHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	LimitsHoverAdapter(QuoteApplet ca)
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
