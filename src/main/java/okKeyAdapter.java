/*
 * On the submit button, Enter sends the password for checking through getSetPW, while Escape
 * closes the dialog and marks the check as failed.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class okKeyAdapter extends KeyAdapter {
    final passwordDialog dialog;

    okKeyAdapter(passwordDialog dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.getSetPW();
        } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.Dispose();
            dialog.returnFail();
        }
    }
}
