package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.Table;

/**
 * Parcours des enregistrements d'un fichier : chacun devient à son tour l'enregistrement courant du
 * fichier, que le corps de la boucle lit par les rubriques du fichier.
 */
public final class WDParcoursFichier implements IWDParcours
{
	private final Table fichier;
	/** La rubrique filtrée ; null pour tous les enregistrements. */
	private final Column rubrique;
	private final WDObjet valeur;
	/**
	 * Starts at -1 so the first read starts at 0.
	 */
	private int position = -1;

	private WDParcoursFichier(Table fichier, Column rubrique, WDObjet valeur)
	{
		this.fichier = fichier;
		this.rubrique = rubrique;
		this.valeur = valeur;
	}

	/** Les enregistrements dont la rubrique (désignée par son nom dans le fichier) vaut la valeur (mode 1). */
	public static IWDParcours pourTout(WDObjet pFichier, WDObjet pRubrique, WDObjet pValeur, int nMode, boolean bOption)
	{
		Table fichier = (Table) pFichier;
		// The column is found again in this file through its name. The filter value is taken once,
		// when the loop starts.
		return new WDParcoursFichier(fichier, fichier.getRubriqueSansCasseNiAccent(((Column) pRubrique).name), pValeur.getValeur());
	}

	/** Tous les enregistrements, dans l'ordre du fichier (le code ne donne pas de rubrique de parcours). */
	public static IWDParcours pourTout(WDObjet pFichier, WDObjet pRubrique, boolean bOption)
	{
		return new WDParcoursFichier((Table) pFichier, null, null);
	}

	@Override
	public boolean testParcours()
	{
		// Each read searches from just after the last record read. The loop relies on lire
		// returning the position of the record read, or a negative value when none is left.
		position = fichier.lire(position + 1, rubrique, valeur);
		return position >= 0;
	}

	/** Le parcours ne retient rien : l'enregistrement courant reste celui où la boucle s'est arrêtée. */
	@Override
	public void finParcours()
	{
	}

	@Override
	public WDObjet getVariableParcours()
	{
		// The loop variable is the file itself: its current record holds the element.
		return fichier;
	}
}
