/*
 * A TextWriter that ignores every typed attribute write and keeps only the raw text passed to
 * append, which toString then returns.
 */
package fr.pcsoft.wdjava.ui.text;

final class TextSink implements TextWriter {
	private StringBuilder buffer = new StringBuilder();

	/**
	 * Being private, this constructor limits instance creation to code inside this class.
	 */
	private TextSink() {
	}

	@Override
	public final void writeDouble(TextAttribute attribute, double value) {
	}

	@Override
	public final void writeInt(TextAttribute attribute, int value) {
	}

	@Override
	public final void writeString(TextAttribute attribute, String value) {
	}

	@Override
	public final void writeBoolean(TextAttribute attribute, boolean value) {
	}

	@Override
	public final void writeStrings(TextAttribute attribute, String... value) {
	}

	@Override
	public final void append(String value) {
		// StringBuilder.append writes the text "null" when value is null.
		buffer.append(value);
	}

	@Override
	public final String toString() {
		return buffer.toString();
	}
}
