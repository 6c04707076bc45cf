/*
 * Stands for NULL: its only override makes isNull answer true.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * La valeur NULL.
 */
public class WDNull extends WDObjet
{
	@Override
	public boolean isNull()
	{
		return true;
	}
}
