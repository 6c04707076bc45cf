package fr.pcsoft.wdjava.ui.champs.carte;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.ProcedureCallback;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

/**
 * Carte : ses marqueurs et la position sur laquelle elle est centrée. Le clic sur un marqueur exécute la
 * procédure nommée par sa propriété ActionClic, avec le marqueur. La vue est un {@link MapRenderer}.
 */
public abstract class MapField extends ChampField
{
	/** Côté de la vue d'un marqueur, en dp. */
	private static final int TAILLE_MARQUEUR = 24;

	/** Les marqueurs donnés par le code (null pour ceux ajoutés par une position) et leur copie affichée. */
	private final List<WDMarqueur> origines = new ArrayList<>();
	/**
	 * This list stays index-aligned with origines, and every add and clear changes both.
	 */
	private final List<WDMarqueur> marqueurs = new ArrayList<>();
	private WDGeoPosition centre;
	private LocationListener suivi;

	/** Centre la carte sur la position ; la procédure est ensuite appelée avec Vrai. */
	public void positionnerCarte(WDObjet position, boolean anime, ProcedureCallback procedure) throws GeoException
	{
		WDGeoPosition geoPosition = position.checkType(WDGeoPosition.class);
		if (geoPosition == null)
		{
			throw new GeoException(position.getString() + " n'est pas une position.");
		}
		// The map keeps a copy, so later changes to the given position do not move it.
		centre = (WDGeoPosition) geoPosition.getClone();
		updateUI_WL();
		if (procedure != null)
		{
			// The procedure is called with true once the centre is stored and the view refreshed.
			executerEvenement("positionnerCarte", () -> procedure.execute(new WDObjet[] { WDCallback.fromBoolean(true) }));
		}
	}

	/**
	 * Avec <code>suivre</code>, la carte se centre sur chaque nouvelle position de l'appareil, et la procédure
	 * est appelée avec cette position ; sinon le suivi s'arrête.
	 */
	public void suivreDeplacement(boolean suivre, ProcedureCallback procedure) throws GeoException
	{
		LocationManager service = (LocationManager) WDAppManager.getContext().getSystemService(Context.LOCATION_SERVICE);
		// Any earlier tracking is stopped first, so at most one listener is registered. With
		// suivre false, the call only stops tracking.
		if (suivi != null)
		{
			service.removeUpdates(suivi);
			suivi = null;
		}
		if (!suivre)
		{
			return;
		}
		// Only providers that are enabled now are considered, and the result is null if none are.
		String fournisseur = service.getBestProvider(new Criteria(), true);
		if (fournisseur == null)
		{
			throw new GeoException("Aucun fournisseur de position actif");
		}
		suivi = localisation -> {
			centre = new WDGeoPosition(localisation);
			updateUI_WL();
			if (procedure != null)
			{
				executerEvenement("suivreDeplacement", () -> procedure.execute(new WDObjet[] { new WDGeoPosition(localisation) }));
			}
		};
		try
		{
			// A minimum time and distance of 0 deliver every update. The main looper runs the
			// callback on the UI thread, where updateUI_WL touches views.
			service.requestLocationUpdates(fournisseur, 0, 0, suivi, Looper.getMainLooper());
		}
		catch (SecurityException e)
		{
			// This is cleared so that suivi only ever holds a registered listener.
			suivi = null;
			throw new GeoException(e.getMessage());
		}
	}

	/** Ajoute un marqueur sans nom ni action à cette position. */
	public void ajouterMarqueur(WDGeoPosition position) throws GeoException
	{
		WDMarqueur marqueur = new WDMarqueur();
		marqueur.getProp(EWDPropriete.PROP_POSITION).setValeur(position);
		// The null keeps origines aligned with marqueurs. Such a marker cannot be found by
		// modifierMarqueur.
		origines.add(null);
		marqueurs.add(marqueur);
		updateUI_WL();
	}

	/** Ajoute une copie du marqueur : la carte le montre tel qu'il est maintenant. */
	public void ajouterMarqueur(WDMarqueur marqueur) throws GeoException
	{
		origines.add(marqueur);
		// A copy is shown, so later changes to the given marker only appear through
		// modifierMarqueur.
		marqueurs.add((WDMarqueur) marqueur.getClone());
		updateUI_WL();
	}

	/** La carte montre le marqueur, ajouté auparavant, tel qu'il est maintenant. */
	public void modifierMarqueur(WDMarqueur marqueur) throws GeoException
	{
		// The marker's index in origines is also its index in marqueurs.
		int index = origines.indexOf(marqueur);
		if (index < 0)
		{
			throw new GeoException("Le marqueur n'est pas sur la carte.");
		}
		marqueurs.set(index, (WDMarqueur) marqueur.getClone());
		updateUI_WL();
	}

	public void supprimerTout()
	{
		origines.clear();
		marqueurs.clear();
		updateUI_WL();
	}

	@Override
	protected View creerVue(Context context)
	{
		return new MapRenderer(context);
	}

	/** Une vue par marqueur : l'image du marqueur quand son fichier existe, sinon un rond. */
	@Override
	protected void majVue(View vue)
	{
		MapRenderer carte = (MapRenderer) vue;
		// All marker views are rebuilt on each refresh, from the current copies.
		carte.vider();
		if (centre != null)
		{
			carte.centrer(centre.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), centre.getProp(EWDPropriete.PROP_LONGITUDE).getDouble());
		}
		for (WDMarqueur marqueur : marqueurs)
		{
			String image = marqueur.getProp(EWDPropriete.PROP_IMAGE).getString();
			View symbole;
			// A missing or unreadable image file falls back to a red circle.
			if (new File(image).isFile())
			{
				symbole = new ImageView(carte.getContext());
				((ImageView) symbole).setImageDrawable(Drawable.createFromPath(image));
			}
			else
			{
				ShapeDrawable rond = new ShapeDrawable(new OvalShape());
				rond.getPaint().setColor(Color.RED);
				symbole = new View(carte.getContext());
				symbole.setBackground(rond);
			}
			symbole.setContentDescription(marqueur.getProp(EWDPropriete.PROP_NOM).getString());
			// The click passes the displayed copy, not the marker the caller added.
			symbole.setOnClickListener(v -> clicMarqueur(marqueur));
			WDObjet position = marqueur.getProp(EWDPropriete.PROP_POSITION);
			carte.ajouterMarqueur(symbole, DisplayUtils.dpToPx(TAILLE_MARQUEUR), position.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), position.getProp(EWDPropriete.PROP_LONGITUDE).getDouble());
		}
	}

	/** Exécute la procédure nommée par l'action du marqueur, avec le marqueur ; sans action, rien. */
	private void clicMarqueur(WDMarqueur marqueur)
	{
		String procedure = marqueur.getProp(EWDPropriete.PROP_ACTIONCLIC).getString();
		// With an empty action, a click does nothing.
		if (procedure.length() > 0)
		{
			executerEvenement("clicMarqueur", () -> WDCallback.getCallback(new WDChaine(procedure)).execute(new WDObjet[] { marqueur }));
		}
	}
}
