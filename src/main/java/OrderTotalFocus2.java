/*
 * Focus listener that, like OrderTotalFocus, calls OrderFrame.jtTotal_focusGained and ignores
 * focus loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderTotalFocus2 extends FocusAdapter {

	final OrderFrame frame;

	OrderTotalFocus2(OrderFrame frame) {

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe) {

		frame.jtTotal_focusGained(fe);

	}

}
