/*
 * Focus listener that calls ModifyOrderFrame.jtPrice_focusGained on focus gain and ignores focus
 * loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ModifyOrderPriceFocus extends FocusAdapter {

	final ModifyOrderFrame frame;

	ModifyOrderPriceFocus(ModifyOrderFrame frame) {

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe) {

		frame.jtPrice_focusGained(fe);

	}

}
