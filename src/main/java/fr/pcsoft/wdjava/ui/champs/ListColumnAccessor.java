package fr.pcsoft.wdjava.ui.champs;

import java.util.List;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.Control;

/**
 * Lecture des éléments d'un champ liste, colonne par colonne.
 */
public final class ListColumnAccessor
{
	/** Les éléments de la liste. */
	public final List<String> items;
	private final int colonne;

	private ListColumnAccessor(List<String> items, int colonne)
	{
		this.items = items;
		this.colonne = colonne;
	}

	/**
	 * La lecture de la colonne <code>colonne</code> (à partir de 1 ; 0 pour l'élément entier) du champ liste.
	 * Les éléments de ces listes n'ont pas d'identifiant distinct de leur texte : <code>identifiant</code> ne
	 * change pas ce qui est lu.
	 */
	public static ListColumnAccessor create(Control champ, int colonne, boolean identifiant)
	{
		ChampListe liste = champ.checkType(ChampListe.class);
		if (liste == null)
		{
			WDErreurManager.raiseError(champ.getName() + " n'est pas un champ liste.");
		}
		// The accessor reads the list's live elements, not a snapshot.
		return new ListColumnAccessor(liste.getElements(), colonne);
	}

	/** Le texte de la colonne de l'élément d'indice donné (à partir de 0). */
	public String getItem(int indice)
	{
		String element = items.get(indice);
		if (colonne <= 0)
		{
			return element;
		}
		// Limit -1 keeps trailing empty columns. For example, "Paris\t75" gives "75" for column 2
		// and "" for column 3.
		String[] colonnes = element.split("\t", -1);
		return colonne <= colonnes.length ? colonnes[colonne - 1] : "";
	}
}
