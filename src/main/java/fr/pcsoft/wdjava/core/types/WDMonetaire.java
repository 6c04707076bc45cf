/*
 * Rounds every assigned value half-up to six decimals through BigDecimal, and prints it in plain
 * notation without trailing zeros.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Monétaire : nombre décimal à 6 décimales.
 */
public class WDMonetaire extends WDNumerique
{
	public WDMonetaire(String valeur)
	{
		// The text is turned into a number through WDChaine's numeric reading.
		super(new WDChaine(valeur).getDouble());
	}

	@Override
	protected double convertir(double valeur)
	{
		return BigDecimal.valueOf(valeur).setScale(6, RoundingMode.HALF_UP).doubleValue();
	}

	@Override
	public String getString()
	{
		return BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
	}
}
