/*
 * Stores the three common style values: foreground colour (2), background colour (3) and font (4).
 * Any other index goes to BaseStyle, which only logs it. setValue casts to the expected type, so a
 * value of the wrong type throws ClassCastException.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.ArgbColor;
import fr.pcsoft.wdjava.ui.font.FontDescriptor;

public class DefaultStyle extends BaseStyle {
	private FontDescriptor fontValue = null;
	private ArgbColor foregroundValue = null;
	/**
	 * Protected, unlike the other two fields, so subclasses can read and write the background
	 * directly.
	 */
	protected ArgbColor backgroundValue = null;

	public DefaultStyle() {
		fontValue = null;
		foregroundValue = null;
		backgroundValue = null;
	}

	@Override
	public Object getValue(int param_style) {
		Object lo_result = null;

		switch (param_style) {
		case 2:
			lo_result = foregroundValue;
			break;

		case 3:
			lo_result = backgroundValue;
			break;

		case 4:
			lo_result = fontValue;
			break;

		default:
			lo_result = super.getValue(param_style);
			break;
		}
		return lo_result;
	}

	@Override
	public void clear() {
		fontValue = null;
		foregroundValue = null;
		backgroundValue = null;
	}

	@Override
	public void setValue(int param_style, Object param_value) {
		switch (param_style) {
		case 2:
			foregroundValue = (ArgbColor) param_value;
			break;

		case 3:
			backgroundValue = (ArgbColor) param_value;
			break;

		case 4:
			fontValue = (FontDescriptor) param_value;
			break;

		default:
			super.setValue(param_style, param_value);
		}
	}
}
