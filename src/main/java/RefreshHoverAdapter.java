/*
 * Gives the applet's jbRefresh button a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RefreshHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	RefreshHoverAdapter(QuoteApplet qa)
	{
		applet=qa;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.jbRefresh.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.jbRefresh.setBackground(applet.cButtonEnter);
	}

}
