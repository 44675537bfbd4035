/*
 * Focus listener that calls OrderFrame.jtPrice_focusGained on focus gain and ignores focus loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderPriceFocus extends FocusAdapter {

	final OrderFrame frame;

	OrderPriceFocus(OrderFrame frame) {

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe) {

		frame.jtPrice_focusGained(fe);

	}

}
