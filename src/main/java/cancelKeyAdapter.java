/*
 * Closes the password dialog and records a failed check when Enter or Escape is pressed on the
 * cancel button, so both keys act as cancel.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class cancelKeyAdapter extends KeyAdapter {
    final passwordDialog dialog;

    cancelKeyAdapter(passwordDialog dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
             dialog.Dispose();
            dialog.returnFail();
        } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.Dispose();
            dialog.returnFail();
        }
    }
}
