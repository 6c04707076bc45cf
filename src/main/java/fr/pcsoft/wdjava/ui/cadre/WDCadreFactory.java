package fr.pcsoft.wdjava.ui.cadre;

/**
 * Création des cadres décrits par le code généré.
 */
public final class WDCadreFactory
{
	private WDCadreFactory()
	{
	}

	/**
	 * Le cadre décrit par le code généré : son type, la couleur de sa bordure, celle de son ombre, celle de
	 * son fond, ses arrondis horizontal et vertical, l'épaisseur de sa bordure et son style de trait.
	 */
	public static WDCadre creerCadre_GEN(int type, int couleurBordure, int couleurOmbre, int couleurFond, int arrondiX, int arrondiY, int epaisseur, int trait)
	{
		// Colours of -1 are passed through unchanged; the frame then skips that fill or border.
		return new WDCadre(couleurBordure, couleurFond, arrondiX, arrondiY, epaisseur);
	}
}
