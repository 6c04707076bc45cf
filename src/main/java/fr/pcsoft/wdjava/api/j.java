package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Fenêtres : ouverture, fermeture, titre de la prochaine fenêtre, menu coulissant.
 */
public final class j
{
	private j()
	{
	}

	/** Ferme la fenêtre. */
	public static void a(WDObjet fenetre)
	{
		Windows.fermerFenetre(fenetre);
	}

	/** Le titre de la prochaine fenêtre ou boîte de dialogue. */
	public static void a(String titre)
	{
		Windows.setTitreSuivant(titre);
	}

	/** Affiche ou masque le menu coulissant de la fenêtre courante. */
	public static void a(int menu, boolean visible)
	{
		SlidingMenus.setSlidingMenuVisible(menu, visible);
	}

	/** Ouvre la fenêtre. */
	public static void b(WDObjet fenetre)
	{
		Windows.ouvrirFenetre(fenetre);
	}

	/** Ouvre la fenêtre par-dessus la fenêtre courante. */
	public static void c(WDObjet fenetre)
	{
		Windows.ouvrirFenetreModale(fenetre);
	}
}
