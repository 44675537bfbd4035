/**
 * Thread that starts in its own constructor. While the applet's bLog_Thread_Show is true, it
 * counts iDuration down once per second to zero, then clears the flag and removes the applet's
 * tooltip. Any exception ends it silently.
 */
public class Log_Thread extends Thread
{
	QuoteApplet oQApplet;
	Log_Thread(QuoteApplet oQApp)
	{
		oQApplet = oQApp;
		start();
	}
	void resumeRun()
	{
		resume();
	}
	public void run()
	{
		try
		{
			while(oQApplet.bLog_Thread_Show)
			{
					// count the remaining display time down once per second
					while(oQApplet.iDuration > 0)
					{
							sleep(1000);
							System.out.println("Duration = "+oQApplet.iDuration);
							oQApplet.iDuration = oQApplet.iDuration -1;
					}
					oQApplet.bLog_Thread_Show = false;
					oQApplet.oToolTip.removeToolTip();
			}
		}
		catch(Exception e)
		{}
	}
}
