/*
 * Gives the applet's payin button a hover highlight by setting its background to cButtonEnter when
 * the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PayInHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	PayInHoverAdapter(QuoteApplet ca)
	{
		applet=ca;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.payin.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.payin.setBackground(applet.cButtonEnter);
	}

}
