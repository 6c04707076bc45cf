/*
 * Read-only view of a font's face name, size and style flags, implemented by FontData and
 * LoadedFont.
 */
package fr.pcsoft.wdjava.ui.font;

public interface FontDescriptor
{
	public boolean isNative();

	public String getFaceName();

	public int getSize();

	public boolean isBold();

	public boolean isItalic();

	public boolean isUnderline();

	public boolean isStrikeThrough();

	/**
	 * Both implementations pack bold as 1, italic as 2, underline as 4 and strike-through as 8.
	 */
	public int getStyleBits();
}
