package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.format.DateTimeFormatter;
import fr.pcsoft.wdjava.ui.format.InputMask;
import fr.pcsoft.wdjava.ui.format.NumericFormatter;
import fr.pcsoft.wdjava.ui.format.TextInputListener;

/**
 * Champ de saisie : le texte affiché, la sélection et la valeur, avec un masque de saisie.
 * <p>
 * Un masque de texte ({@link InputMask}) filtre chaque frappe, puis met le texte en forme en fin de saisie.
 * Un masque numérique ou de date met en forme la valeur affectée au champ ; le champ garde la valeur que le
 * masque y a lue.
 * </p>
 */
public class ChampSaisie extends ChampField implements TextComponent, EditField, ValueField
{
	private String texte = "";
	private String valeur = "";
	private int debutSelection = 0;
	private int finSelection = 0;
	private TextInputListener masque;
	private boolean miseABlancSiZero = false;
	/** Vrai pendant que le champ pose lui-même le texte de sa vue : ce texte ne repasse pas par le masque. */
	private boolean majVueEnCours = false;

	/** Le masque de saisie : masque de texte, numérique ou de date ; null pour aucun. */
	public void setMasqueSaisie(TextInputListener masque)
	{
		// Only an InputMask filters keystrokes. NumericFormatter and DateTimeFormatter only format
		// values passed to setValeur.
		this.masque = masque;
	}

	/** Vrai si une valeur nulle s'affiche vide. */
	public void setMiseABlancSiZero(boolean miseABlanc)
	{
		miseABlancSiZero = miseABlanc;
	}

	public boolean isMiseABlancSiZero()
	{
		return miseABlancSiZero;
	}

	// --- Saisie ---

	/** Saisit la frappe à la place de la sélection ; faux si le masque de texte la refuse. */
	public boolean saisir(String frappe)
	{
		// The keystroke replaces the current selection, and on success the selection moves to just
		// after it.
		boolean acceptee = filtrerFrappe(frappe, debutSelection, finSelection) != null;
		updateUI_WL();
		return acceptee;
	}

	/**
	 * La frappe qui remplace le texte de debut à fin, transformée par le filtre de frappe du masque de texte ;
	 * null s'il la refuse (le texte qui en résulte dépasse sa longueur ou ne suit pas son motif). Une frappe
	 * acceptée donne le texte du champ ; la sélection se place après elle, ou là où le filtre l'a demandé.
	 */
	private String filtrerFrappe(String frappe, int debut, int fin)
	{
		debutSelection = debut;
		finSelection = fin;
		InputMask masqueTexte = masque instanceof InputMask ? (InputMask) masque : null;
		// defaultRange is static and shared by every field. It is reset to -1 before the filter
		// runs, so a value of 0 or more means the filter chose the new selection.
		InputMask.defaultRange[0] = -1;
		InputMask.defaultRange[1] = -1;
		if (masqueTexte != null && masqueTexte.keystrokeFilter != null)
		{
			frappe = masqueTexte.keystrokeFilter.filter(frappe, this);
		}
		// For example, with texte "abcd", debut 1, fin 3 and frappe "X", the result is "aXd".
		String resultat = texte.substring(0, debut) + frappe + texte.substring(fin);
		// A negative maxLength means no length limit. The pattern must match the whole resulting
		// text, not just the keystroke.
		if (masqueTexte != null && (masqueTexte.maxLength >= 0 && resultat.length() > masqueTexte.maxLength
				|| masqueTexte.keystrokePattern != null && !masqueTexte.keystrokePattern.matcher(resultat).matches()))
		{
			return null;
		}
		texte = resultat;
		valeur = resultat;
		// For example, with debut 1 and an accepted "X", the selection becomes 2 to 2.
		debutSelection = InputMask.defaultRange[0] >= 0 ? InputMask.defaultRange[0] : debut + frappe.length();
		finSelection = InputMask.defaultRange[1] >= 0 ? InputMask.defaultRange[1] : debutSelection;
		return frappe;
	}

	/**
	 * Termine la saisie : le masque de texte met tout le texte en forme. Faux si le texte ne suit pas le motif
	 * du masque.
	 */
	public boolean terminerSaisie()
	{
		if (!(masque instanceof InputMask))
		{
			return true;
		}
		InputMask masqueTexte = (InputMask) masque;
		// The whole text is selected while the finish filter runs, so the filter sees this through
		// getDebutSelection and getFinSelection.
		debutSelection = 0;
		finSelection = texte.length();
		if (masqueTexte.finishFilter != null)
		{
			texte = masqueTexte.finishFilter.filter(texte, this);
			valeur = texte;
		}
		debutSelection = texte.length();
		finSelection = debutSelection;
		updateUI_WL();
		// The pattern is checked on the formatted text, and the text is kept even when it does not
		// match.
		return masqueTexte.finishPattern == null || masqueTexte.finishPattern.matcher(texte).matches();
	}

	@Override
	public String getTexteAffiche()
	{
		return texte;
	}

	@Override
	public int getDebutSelection()
	{
		return debutSelection;
	}

	@Override
	public int getFinSelection()
	{
		return finSelection;
	}

	// --- Valeur ---

	@Override
	public void modifValeurInterne(String valeur)
	{
		// This changes only the stored value, and the displayed text stays as it is.
		this.valeur = valeur;
	}

	/** La valeur affectée au champ : un masque numérique ou de date l'affiche mise en forme. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		String s = valeur.getString();
		// The value keeps the raw string, while the text shows the masked form.
		this.valeur = s;
		if (masque instanceof NumericFormatter)
		{
			texte = ((NumericFormatter) masque).applyValue(s);
		}
		else if (masque instanceof DateTimeFormatter)
		{
			texte = ((DateTimeFormatter) masque).parseAndFormat(s);
		}
		else
		{
			texte = s;
		}
		debutSelection = texte.length();
		finSelection = debutSelection;
		updateUI_WL();
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(valeur);
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	protected void restaurerValeurPersistante(String valeur)
	{
		setValeur(valeur);
	}

	// --- Vue ---

	@Override
	protected View creerVue(Context context)
	{
		EditText edition = new EditText(context);
		// For an InputFilter, returning null keeps the typed text as it is, while "" drops it.
		edition.setFilters(new InputFilter[] { (source, debut, fin, dest, debutDest, finDest) -> {
			// Text that majVue sets has already been through the mask and must not be filtered
			// again.
			if (majVueEnCours)
			{
				return null;
			}
			String frappe = filtrerFrappe(source.subSequence(debut, fin).toString(), debutDest, finDest);
			return frappe == null ? "" : frappe;
		} });
		return edition;
	}

	@Override
	protected void majVue(View vue)
	{
		EditText edition = (EditText) vue;
		majVueEnCours = true;
		// setText is skipped when the text is unchanged, so the view keeps its own text and cursor
		// state.
		if (!edition.getText().toString().equals(texte))
		{
			edition.setText(texte);
		}
		// Clamped because EditText.setSelection throws for an offset beyond the text length.
		edition.setSelection(Math.min(debutSelection, texte.length()), Math.min(finSelection, texte.length()));
		majVueEnCours = false;
	}
}
