/*
 * Focus listener that calls ModifyOrderFrame.jtTriggerPrice_focusGained on focus gain and ignores
 * focus loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ModifyOrderTriggerPriceFocus extends  FocusAdapter{

	final ModifyOrderFrame frame;

	ModifyOrderTriggerPriceFocus(ModifyOrderFrame frame){

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe){

		frame.jtTriggerPrice_focusGained(fe);

	}


}
