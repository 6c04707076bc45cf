package fr.pcsoft.wdjava.core;

import java.util.Locale;

/**
 * Propriétés des objets et des champs.
 */
public enum EWDPropriete
{
	PROP_ACTIONCLIC,
	PROP_DESCRIPTION,
	PROP_IMAGE,
	PROP_LATITUDE,
	PROP_LIBELLE,
	PROP_LONGITUDE,
	PROP_NOM,
	PROP_NOTE,
	PROP_POSITION,
	PROP_VALEUR;

	/** La propriété de ce nom (sans le préfixe PROP_, sans casse), ou null. */
	public static EWDPropriete fromName(String nom)
	{
		if (nom == null)
		{
			return null;
		}
		// Locale.ROOT keeps the upper-casing from following the default locale, as a Turkish
		// locale would turn "position" into "POSİTİON"; "latitude" and "PROP_LATITUDE" both match.
		String cle = nom.toUpperCase(Locale.ROOT);
		for (EWDPropriete p : values())
		{
			if (p.name().equals(cle) || p.name().equals("PROP_" + cle))
			{
				return p;
			}
		}
		return null;
	}
}
