package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.LooperHelper;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteUtils;

/**
 * Boîtes de dialogue de l'application (messages, questions, saisies), affichées par-dessus l'activité
 * courante.
 * <p>
 * La fonction attend la réponse dans une boucle de messages imbriquée ({@link LooperHelper}) ; quand
 * cette boucle ne peut pas tourner, elle rend la main aussitôt, avec la valeur du bouton de fermeture, et
 * la réponse donnée ensuite n'est plus que reportée dans la valeur saisie.
 * </p>
 */
public final class DialogManager
{
	private static DialogManager instance;

	private DialogManager()
	{
	}

	public static DialogManager getInstance()
	{
		if (instance == null)
		{
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Affiche une boîte de dialogue et renvoie la valeur du bouton choisi. Une valeur à saisir donne un champ
	 * de saisie, qui reçoit la saisie quand on choisit un bouton. Sans boutons décrits, les boutons sont
	 * OK (1) et Annuler (0).
	 */
	public int afficherDialogue(String texte, WDObjet valeur, String[] boutons, int[] retours, int boutonParDefaut, int boutonFermeture, int icone, String son, int onde)
	{
		Activity activite = ActiviteUtils.getActiviteCourante();
		// Stays the close button's value if the nested loop returns before any button is clicked.
		final int[] resultat = { boutonFermeture };
		// A new request code for each dialog, so only this dialog's buttons end its wait.
		final int requete = ++LooperHelper.lastRequestCode;
		// Not cancelable, so the Back key cannot close the dialog without a button being chosen.
		AlertDialog.Builder constructeur = new AlertDialog.Builder(activite).setMessage(texte).setCancelable(false);
		String titre = WDProjet.getInstance().getTitreSuivant();
		if (!StringUtils.isEmpty(titre))
		{
			constructeur.setTitle(titre);
		}
		// The next title is used only once; it is cleared here even when it was empty.
		WDProjet.getInstance().setTitreSuivant("");
		final EditText saisie = valeur != null ? new EditText(activite) : null;
		if (saisie != null)
		{
			saisie.setText(valeur.getString());
			constructeur.setView(saisie);
		}
		if (boutons == null || boutons.length == 0)
		{
			boutons = new String[] { activite.getString(android.R.string.ok), activite.getString(android.R.string.cancel) };
			retours = new int[] { 1, 0 };
		}
		final int[] valeurs = retours;
		// AlertDialog has three slots (positive, negative and neutral), so buttons past the third
		// are ignored.
		for (int i = 0; i < boutons.length && i < 3; i++)
		{
			final int retour = valeurs[i];
			DialogInterface.OnClickListener clic = (dialogue, quel) -> {
				resultat[0] = retour;
				if (saisie != null)
				{
					// The entry is written back only when a button is chosen.
					valeur.setValeur(saisie.getText().toString());
				}
				LooperHelper.getHandler().sendEmptyMessage(requete);
			};
			if (i == 0)
			{
				constructeur.setPositiveButton(boutons[i], clic);
			}
			else if (i == 1)
			{
				constructeur.setNegativeButton(boutons[i], clic);
			}
			else
			{
				constructeur.setNeutralButton(boutons[i], clic);
			}
		}
		constructeur.show();
		LooperHelper.dispatchQueued(0, requete, 1, null);
		return resultat[0];
	}

	/** Affiche un message avec un bouton OK. */
	public void afficherMessage(int type, String texte, String[] parametres, int icone)
	{
		String ok = ActiviteUtils.getActiviteCourante().getString(android.R.string.ok);
		afficherDialogue(StringUtils.format(texte, parametres), null, new String[] { ok }, new int[] { 1 }, 0, 1, icone, "", 0);
	}
}
