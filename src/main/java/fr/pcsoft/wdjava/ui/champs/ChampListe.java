package fr.pcsoft.wdjava.ui.champs;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fr.pcsoft.wdjava.core.binding.PageList;
import fr.pcsoft.wdjava.ui.binding.collection.CollectionBinding;

/**
 * Champ liste : des éléments, dont les colonnes sont séparées par des tabulations. La liste se remplit par
 * programmation (liste mémoire), ou par sa liaison aux éléments d'une collection.
 */
public class ChampListe extends ChampListeBase
{
	private final List<String> elements = new ArrayList<>();
	private CollectionBinding liaison;
	private PageList rubriqueAffichee;

	/** Vrai tant que la liste n'est pas liée à une collection : ses éléments s'ajoutent par programmation. */
	@Override
	public boolean isMemoire()
	{
		// This becomes false once setLiaison has been called and never returns to true.
		return liaison == null;
	}

	/** Ajoute un élément (ses colonnes séparées par des tabulations) à la fin de la liste. */
	public boolean ajouterElements(String element)
	{
		elements.add(element);
		updateUI_WL();
		return true;
	}

	@Override
	public void supprimerTout()
	{
		elements.clear();
		updateUI_WL();
	}

	public int getItemCount()
	{
		return elements.size();
	}

	public Object getItemAt(int indice)
	{
		// The index starts at 0. An index outside the list throws IndexOutOfBoundsException.
		return elements.get(indice);
	}

	/**
	 * This returns the live list, not a copy, so ListColumnAccessor sees later additions and
	 * removals.
	 */
	List<String> getElements()
	{
		return elements;
	}

	// --- Liaison à une collection ---

	/**
	 * Lie la liste à une collection : <code>source</code> nomme la variable de la collection, après le préfixe
	 * d'une liaison (son premier caractère, que la liaison retire) ; <code>rubrique</code> dit ce qu'affiche
	 * chaque élément : la variable, suivie pour un élément composé de son membre ("gtabVilles.nom"). La
	 * liste montre alors les éléments de la collection.
	 */
	public void setLiaison(String source, String rubrique)
	{
		liaison = new CollectionBinding(this);
		// addBindingItem reads the displayed member, so it is set before the binding is made.
		rubriqueAffichee = new PageList(rubrique);
		liaison.bind(source);
		liaison.close();
		updateUI_WL();
	}

	/** Avant que la collection ne la remplisse, la liste se vide. */
	public void initLiaisonsBinding()
	{
		elements.clear();
	}

	/** Ajoute à cette position l'élément courant de la collection liée. */
	public void addBindingItem(int position)
	{
		// The position follows List.add and must lie between 0 and the current size.
		elements.add(position, liaison.resolve(rubriqueAffichee).getString());
	}

	// --- Vue ---

	@Override
	protected View creerVue(Context context)
	{
		return new ListView(context);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void majVue(View vue)
	{
		((AdapterView) vue).setAdapter(new ArrayAdapter<>(vue.getContext(), android.R.layout.simple_list_item_1, elements));
	}
}
