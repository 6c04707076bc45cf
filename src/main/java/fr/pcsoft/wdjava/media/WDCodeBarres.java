package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Code-barres : son type et son contenu (sa valeur).
 */
public class WDCodeBarres extends WDObjet
{
	/**
	 * -1 means no type. Only the constructor sets this field.
	 */
	private int type;
	private String contenu = "";

	/** Un code-barres vide, sans type. */
	public WDCodeBarres()
	{
		this(-1);
	}

	public WDCodeBarres(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	@Override
	public String getString()
	{
		return contenu;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// null clears the content; any other value is stored as its text.
		contenu = valeur == null ? "" : valeur.getString();
	}
}
