package fr.pcsoft.wdjava.ui.svg;

import java.util.Locale;

/**
 * Unités des longueurs SVG.
 */
enum LengthUnit
{
	PX,
	PT,
	PC,
	IN,
	CM,
	MM,
	EM,
	EX,
	PERCENT;

	/**
	 * @param unit abréviation de deux lettres, par exemple "px".
	 * @return l'unité, ou null si l'abréviation n'en désigne aucune.
	 */
	static LengthUnit parse(String unit)
	{
		for (LengthUnit u : values())
		{
			// PERCENT is skipped because its name is not its symbol. A null or unknown
			// abbreviation returns null.
			if (u != PERCENT && u.name().toLowerCase(Locale.ROOT).equals(unit))
			{
				return u;
			}
		}
		return null;
	}
}
