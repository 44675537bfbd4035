/*
 * When the user asks to close a position report window, this hands keyboard focus back to that
 * report's applet and leaves the frame's own close handling unchanged.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//-----------------------------------------------------------------------------
final class WindowCloseListener extends WindowAdapter
{
    final positionReport owner;

    WindowCloseListener(positionReport owner)
    {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent evt)
    {
        owner.oQapplet.setFocus();
    }
}
