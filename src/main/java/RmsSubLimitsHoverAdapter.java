/*
 * Gives the applet's jbRmsSbLmts button a hover highlight by setting its background to
 * cButtonEnter when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RmsSubLimitsHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	RmsSubLimitsHoverAdapter(QuoteApplet qa)
	{
		applet=qa;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.jbRmsSbLmts.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.jbRmsSbLmts.setBackground(applet.cButtonEnter);
	}

}
