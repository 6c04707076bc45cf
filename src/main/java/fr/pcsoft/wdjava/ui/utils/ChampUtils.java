package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exceptions.ObjetException;
import fr.pcsoft.wdjava.core.exceptions.SimpleException;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.IFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Désignation des fenêtres et des champs par les fonctions du langage : l'objet lui-même ou son nom.
 */
public final class ChampUtils
{
	private ChampUtils()
	{
	}

	/**
	 * La fenêtre désignée par l'objet : la fenêtre elle-même ou, si <code>parNom</code>, la fenêtre du projet
	 * qui porte ce nom. Avec <code>ouverte</code>, la fenêtre doit être ouverte.
	 */
	public static IFenetre resolveFenetre(WDObjet objet, boolean parNom, boolean ouverte) throws SimpleException
	{
		// A window name is looked up only when checkType gives null and parNom is set.
		WDFenetre fenetre = objet.checkType(WDFenetre.class);
		if (fenetre == null && parNom)
		{
			fenetre = WDProjet.getInstance().getFenetre(objet.getString());
		}
		if (fenetre == null)
		{
			throw new SimpleException(objet.getString() + " n'est pas une fenêtre.");
		}
		if (ouverte && !fenetre.isOuverte())
		{
			throw new SimpleException("La fenêtre " + fenetre.getNom() + " n'est pas ouverte.");
		}
		return fenetre;
	}

	/** Le champ désigné par l'objet : le champ lui-même ou le champ de ce nom dans la fenêtre courante. */
	public static <T extends Control> T resolveControl(WDObjet objet, Class<T> classe) throws SimpleException, ObjetException
	{
		// With no current window, a name cannot be resolved, and the call fails as "not a field".
		WDObjet champ = objet instanceof Control ? objet : null;
		WDFenetre fenetre = FenetreManager.getFenetreCourante();
		if (champ == null && fenetre != null)
		{
			champ = fenetre.getElement(objet.getString());
		}
		if (champ == null)
		{
			throw new SimpleException(objet.getString() + " n'est pas un champ.");
		}
		T resultat = champ.checkType(classe);
		if (resultat == null)
		{
			// A field of the wrong type fails with ObjetException, not SimpleException.
			throw new ObjetException(champ);
		}
		return resultat;
	}
}
