/*
 * Gives the applet's colAddRemButton a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SettingsHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	SettingsHoverAdapter(QuoteApplet qa)
	{
		applet=qa;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.colAddRemButton.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.colAddRemButton.setBackground(applet.cButtonEnter);
	}

}
