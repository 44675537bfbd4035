/*
 * When the RMS report window is being closed, hands focus back to the report's applet through
 * setFocus.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class windowClosingAdapter extends WindowAdapter {
    final rmsReport report;

    windowClosingAdapter(rmsReport report) {
        this.report = report;
    }

    public void windowClosing(WindowEvent evt) {
        report.oQapplet.setFocus();
    }
}
