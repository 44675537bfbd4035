/*
 * Focus listener that calls OrderFrame.jtDiscQty_focusGained on focus gain and ignores focus loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderDiscQtyFocus extends FocusAdapter{


	final OrderFrame frame;

	OrderDiscQtyFocus(OrderFrame frame){

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe){

		frame.jtDiscQty_focusGained(fe);

	}


}
