import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window this adapter listens to is closing, clears the shared static controlFlag if it
 * is set; otherwise gives keyboard focus back to the applet's table.
 */
final class TableFocusCloseAdapter extends WindowAdapter
{
	final QuoteApplet applet;
	
	TableFocusCloseAdapter(QuoteApplet qa)
	{
		applet=qa;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		if(QuoteApplet.controlFlag)
			QuoteApplet.controlFlag = false;
		else
			applet.table.requestFocus();
	}

}
