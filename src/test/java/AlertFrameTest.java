/*
 * Checks that a new AlertFrame's tab pane holds exactly two tabs, titled PERSONAL and ACADAMIC in
 * that order, and disposes the frame even when a check fails.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlertFrameTest {

    @Test
    public void showsThePersonalAndAcademicTabs() {
        AlertFrame frame = new AlertFrame();
        try {
            assertEquals(2, frame.mytabpane.getTabCount());
            assertEquals("PERSONAL", frame.mytabpane.getTitleAt(0));
            assertEquals("ACADAMIC", frame.mytabpane.getTitleAt(1));
        } finally {
            frame.dispose();
        }
    }
}
