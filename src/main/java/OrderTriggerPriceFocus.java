/*
 * Focus listener that calls OrderFrame.jtTriggerPrice_focusGained on focus gain and ignores focus
 * loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderTriggerPriceFocus extends  FocusAdapter{

	final OrderFrame frame;

	OrderTriggerPriceFocus(OrderFrame frame){

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe){

		frame.jtTriggerPrice_focusGained(fe);

	}


}
