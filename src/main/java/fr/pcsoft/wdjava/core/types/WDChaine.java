/*
 * Wraps a Java string that is never null: every constructor and setter turns null into the empty
 * string, and bytes are decoded as UTF-8.
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne de caractères.
 */
public class WDChaine extends WDObjet
{
	protected String valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	public WDChaine(byte[] donnees)
	{
		this(donnees == null ? "" : new String(donnees, StandardCharsets.UTF_8));
	}

	/** Taille de la chaîne, en caractères. */
	public int getSize()
	{
		// Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts as two.
		return valeur.length();
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	/** Une valeur absente (null) vide la chaîne. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// Takes the source's getString directly, whereas the number types read the source through
		// getValeur.
		this.valeur = valeur == null ? "" : valeur.getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}
}
