package fr.pcsoft.wdjava.ui.svg;

/**
 * Longueur SVG : une valeur et son unité (null : des pixels).
 */
final class Length
{
	float value;

	LengthUnit unit;

	Length(float value)
	{
		this.value = value;
	}

	Length(float value, LengthUnit unit)
	{
		this.value = value;
		this.unit = unit;
	}

	/**
	 * Longueur en pixels. em et ex se rapportent à la taille de police par défaut (12pt) ; un pourcentage,
	 * qui dépend de la zone de référence, est rendu tel quel.
	 *
	 * @param dpi la résolution (points par pouce).
	 * @return la longueur en pixels.
	 */
	float toPixels(float dpi)
	{
		// A null unit means pixels, like PX, which falls to the default case.
		if (unit == null)
		{
			return value;
		}
		switch (unit)
		{
			// At 96 dpi: 12pt is 16 px, 1in is 96 px, 2.54cm is 96 px, 1em is 16 px and 1ex is 8
			// px. A percentage is returned unchanged.
			case PT:
				return value * dpi / 72;
			case PC:
				return value * dpi / 6;
			case IN:
				return value * dpi;
			case CM:
				return value * dpi / 2.54f;
			case MM:
				return value * dpi / 25.4f;
			case EM:
				return value * dpi / 6;
			case EX:
				return value * dpi / 12;
			default:
				return value;
		}
	}
}
