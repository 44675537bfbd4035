/*
 * Focus listener that calls ModifyOrderFrame.jtDiscQty_focusGained on focus gain and ignores focus
 * loss.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ModifyOrderDiscQtyFocus extends FocusAdapter{


	final ModifyOrderFrame frame;

	ModifyOrderDiscQtyFocus(ModifyOrderFrame frame){

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe){

		frame.jtDiscQty_focusGained(fe);

	}


}
