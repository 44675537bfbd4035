/*
 * Focus listener that calls OrderFrame.jtTotal_focusGained on focus gain and ignores focus loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderTotalFocus extends FocusAdapter {

	final OrderFrame frame;

	OrderTotalFocus(OrderFrame frame) {

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe) {

		frame.jtTotal_focusGained(fe);

	}

}
