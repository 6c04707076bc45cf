/*
 * Adds an Integer identifier at index 10 on top of the colours and font from DefaultStyle. All
 * other indices are delegated to DefaultStyle, and clear resets the inherited values as well as
 * the identifier.
 */
package fr.pcsoft.wdjava.ui.style;

public final class IntegerStyle extends DefaultStyle {
	private Integer idValue = null;

	@Override
	public final Object getValue(final int param_style) {
		Object lo_result = null;
		switch (param_style) {
		case 10:
			lo_result = idValue;
			break;
		default:
			lo_result = super.getValue(param_style);
			break;
		}
		return lo_result;
	}

	@Override
	public final void clear() {
		super.clear();
		idValue = null;
	}

	@Override
	public final void setValue(final int param_style, final Object param_value) {
		switch (param_style) {
		case 10:
			// A non-Integer value throws ClassCastException, and null is accepted and reads back
			// as undefined.
			idValue = (Integer) param_value;
			break;
		default:
			super.setValue(param_style, param_value);
			break;
		}
	}
}
