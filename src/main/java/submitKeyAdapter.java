/*
 * In the password field, Enter submits the typed password through getSetPW, while Escape closes
 * the dialog and marks the check as failed.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class submitKeyAdapter extends KeyAdapter {
    final passwordDialog dialog;

    submitKeyAdapter(passwordDialog dialog) {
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
