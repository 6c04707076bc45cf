package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Parcours des sous-chaînes d'une chaîne, séparées par un séparateur : la variable de parcours reçoit
 * chaque partie, dans l'ordre. Une chaîne vide n'a aucune partie.
 */
public class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet variable;
	private final String chaine;
	private final String separateur;
	/** Début de la partie suivante, -1 quand le parcours est fini. */
	private int debut;

	private WDParcoursSousChaine(WDObjet variable, String chaine, String separateur)
	{
		this.variable = variable;
		this.chaine = chaine;
		this.separateur = separateur;
		// An empty string marks the traversal finished at once, so it yields no part rather than
		// one empty part.
		debut = chaine.length() == 0 ? -1 : 0;
	}

	public static IWDParcours pourTout(WDObjet variable, WDObjet position, WDObjet compteur, WDObjet source, String separateur, int mode)
	{
		return new WDParcoursSousChaine(variable, source.getString(), separateur);
	}

	@Override
	public boolean testParcours()
	{
		if (debut < 0)
		{
			return false;
		}
		// An empty separator never splits, so the whole rest is one part.
		int fin = separateur.length() == 0 ? -1 : chaine.indexOf(separateur, debut);
		// With no further separator, the rest is the last part. For example, "a,,b" with "," gives
		// "a", "" and "b".
		if (fin < 0)
		{
			variable.setValeur(chaine.substring(debut));
			debut = -1;
		}
		else
		{
			variable.setValeur(chaine.substring(debut, fin));
			// Skips the whole separator, so a string ending with it yields a final empty part.
			debut = fin + separateur.length();
		}
		return true;
	}

	@Override
	public void finParcours()
	{
		// After this, testParcours returns false.
		debut = -1;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}
}
