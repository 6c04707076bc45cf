package fr.pcsoft.wdjava.ui.text;

/**
 * Écriture d'un texte : des valeurs associées à leurs attributs, et du texte libre.
 */
interface TextWriter
{
	void writeDouble(TextAttribute attribute, double value);

	void writeInt(TextAttribute attribute, int value);

	void writeString(TextAttribute attribute, String value);

	void writeBoolean(TextAttribute attribute, boolean value);

	void writeStrings(TextAttribute attribute, String... value);

	/**
	 * Free text tied to no attribute, unlike the write methods above.
	 */
	void append(String value);
}
