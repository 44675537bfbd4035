/*
 * Gives the applet's fundtran button a hover highlight by setting its background to cButtonEnter
 * when the pointer enters and to cButtonExit when it leaves.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TransferStatusHoverAdapter extends MouseAdapter
{
	final QuoteApplet applet;
	
	TransferStatusHoverAdapter(QuoteApplet ca)
	{
		applet=ca;
	}

	public void mouseExited(MouseEvent me)
	{
		applet.fundtran.setBackground(applet.cButtonExit);
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		applet.fundtran.setBackground(applet.cButtonEnter);
	}

}
