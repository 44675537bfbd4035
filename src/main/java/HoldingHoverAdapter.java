/*
 * Gives the applet's holdfund button a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoldingHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	HoldingHoverAdapter(QuoteApplet ca)
	{
		applet=ca;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.holdfund.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.holdfund.setBackground(applet.cButtonEnter);
	}

}
