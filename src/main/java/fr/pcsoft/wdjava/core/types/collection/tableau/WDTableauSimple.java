package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

/**
 * Tableau d'éléments d'un même type, indicés à partir de 1.
 */
public class WDTableauSimple extends WDObjet implements WDCollection, IndexedCollection
{
	private List<WDObjet> elements = new ArrayList<>();

	/** Un tableau de <code>dimensions[0] x dimensions[1] ...</code> éléments créés par l'allocateur. */
	public WDTableauSimple(int[] dimensions, IWDAllocateur allocateur)
	{
		// Elements are stored flat, one per cell, so dimensions {2, 3} give 6. No dimension gives
		// 1 element; a zero dimension gives none.
		int taille = 1;
		for (int dimension : dimensions)
		{
			taille *= dimension;
		}
		for (int i = 0; i < taille; i++)
		{
			// Each cell gets its own instance from the allocator.
			elements.add(allocateur.creerInstance());
		}
	}

	/** Ajoute l'élément à la fin du tableau et renvoie son indice. */
	public int ajouter(WDObjet element)
	{
		elements.add(element);
		// The size after the add is the new element's 1-based index.
		return elements.size();
	}

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > elements.size())
		{
			// raiseError throws, so an out-of-range index never reaches the list.
			WDErreurManager.raiseError("Indice " + indice + " hors du tableau (" + elements.size() + " éléments)");
		}
		return elements.get(indice - 1);
	}

	@Override
	public int getCount()
	{
		return elements.size();
	}

	@Override
	public WDObjet getElement(int position)
	{
		// Positions are 0-based, and an out-of-range position gives null rather than an error.
		return position >= 0 && position < elements.size() ? elements.get(position) : null;
	}

	@Override
	public boolean isIndexable()
	{
		return true;
	}

	@Override
	public int indexOf(WDObjet element)
	{
		for (int i = 0; i < elements.size(); i++)
		{
			// The same object is matched first, then opEgal is tried; the result is 1-based.
			if (elements.get(i) == element || elements.get(i).opEgal(element))
			{
				return i + 1;
			}
		}
		return -1;
	}

	/** Une copie du tableau et de ses éléments. */
	@Override
	public WDObjet getClone()
	{
		WDTableauSimple copie = (WDTableauSimple) super.getClone();
		// A new list means the copy never shares this array's list, whatever super.getClone
		// copies.
		copie.elements = new ArrayList<>();
		for (WDObjet element : elements)
		{
			copie.elements.add(element.getClone());
		}
		return copie;
	}
}
