/*
 * Gives the applet's addscrip button a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AddScripHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	AddScripHoverAdapter(QuoteApplet ca)
	{
		applet=ca;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.addscrip.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.addscrip.setBackground(applet.cButtonEnter);
	}

}
