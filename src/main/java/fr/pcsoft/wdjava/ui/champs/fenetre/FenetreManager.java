package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.ActiviteUtils;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.Champ;

/**
 * Ouverture des fenêtres : le modèle de la fenêtre est construit avant le retour, puis son activité est
 * démarrée. Garde la liste des fenêtres ouvertes, dans l'ordre de leur ouverture.
 */
public final class FenetreManager
{
	/** Extra de l'intent d'une {@link FenetreActivite} : le numéro de la fenêtre qu'elle affiche. */
	public static final String EXTRA_FENETRE = "fr.pcsoft.wdjava.ui.fenetre";

	/**
	 * Open windows by number. Being a LinkedHashMap, it keeps opening order, so the last value is
	 * the most recently opened window.
	 */
	private static final Map<Integer, WDFenetre> ouvertes = new LinkedHashMap<>();
	/**
	 * Numbers start at 1 and only go up, so an activity holding a closed window's number gets null
	 * from getFenetre.
	 */
	private static int numeroSuivant = 1;

	private FenetreManager()
	{
	}

	/**
	 * Ouvre la fenêtre : la fenêtre dont le code s'exécute devient sa mère. Une fenêtre déjà ouverte
	 * n'est pas ouverte une seconde fois.
	 */
	public static WDFenetre ouvrirFenetre(WDObjet objet, OpenMode mode, WDObjet[] parametres)
	{
		WDFenetre fenetre = objet.checkType(WDFenetre.class);
		if (fenetre == null)
		{
			WDErreurManager.raiseError(objet.getNomType() + " n'est pas une fenêtre.");
			return null;
		}
		if (fenetre.isOuverte())
		{
			return fenetre;
		}
		// Taken before the new window is registered; otherwise the fallback to the last opened
		// window would make the window its own mother.
		WDFenetre mere = getFenetreCourante();
		int numero = numeroSuivant++;
		// Registered before the window's code runs, so it already counts among the open windows
		// during declarerGlobale and init.
		ouvertes.put(numero, fenetre);
		fenetre.ouvrir(mere, parametres);
		// The window's own init may close it again, which removes it from the map; no activity is
		// started then.
		if (fenetre.isOuverte())
		{
			// With no current activity, the application context is used instead.
			Context contexte = ActiviteUtils.getActiviteCourante();
			Intent intent = new Intent(contexte != null ? contexte : WDAppManager.getContext(), FenetreActivite.class);
			intent.putExtra(EXTRA_FENETRE, numero);
			// Starting an activity from a context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK, or Android throws.
			if (!(contexte instanceof Activity))
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			(contexte != null ? contexte : WDAppManager.getContext()).startActivity(intent);
		}
		return fenetre;
	}

	/** La fenêtre ouverte sous ce numéro, ou null si elle est fermée. */
	public static WDFenetre getFenetre(int numero)
	{
		return ouvertes.get(numero);
	}

	/** La fenêtre dont le code s'exécute, à défaut la dernière ouverte ; null si aucune n'est ouverte. */
	public static WDFenetre getFenetreCourante()
	{
		WDObjet moiMeme = WDContexte.getMoiMeme();
		if (moiMeme instanceof Champ)
		{
			WDFenetre fenetre = ((Champ) moiMeme).getFenetreMere();
			// A closed mother is ignored, and the last opened window is returned instead.
			if (fenetre != null && fenetre.isOuverte())
			{
				return fenetre;
			}
		}
		WDFenetre derniere = null;
		for (WDFenetre fenetre : ouvertes.values())
		{
			derniere = fenetre;
		}
		return derniere;
	}

	/** Les fenêtres ouvertes, de la première à la dernière ouverte. */
	public static List<WDFenetre> getFenetresOuvertes()
	{
		return new ArrayList<>(ouvertes.values());
	}

	static void retirer(WDFenetre fenetre)
	{
		// Removes by value, since the window does not keep the number it was opened under.
		ouvertes.values().remove(fenetre);
	}
}
