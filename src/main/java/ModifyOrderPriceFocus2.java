import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gain to ModifyOrderFrame's separate jtTotal_focusGained handler.
 */
final class ModifyOrderPriceFocus2 extends FocusAdapter {

	final ModifyOrderFrame frame;

	ModifyOrderPriceFocus2(ModifyOrderFrame frame) {

		this.frame = frame;

	}

	public void focusGained(FocusEvent fe) {

		frame.jtTotal_focusGained(fe);

	}

}
