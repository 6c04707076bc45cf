package fr.pcsoft.wdjava.geo.map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

/**
 * Marqueur d'une carte (type 111) : un nom, une description, une position, une image et la procédure
 * appelée quand on clique dessus.
 */
public class WDMarqueur extends WDObjet
{
	private String nom = "";
	private String description = "";
	private String image = "";
	private String actionClic = "";
	/**
	 * Never null: created with the marker and replaced only by a clone in getClone.
	 */
	private WDGeoPosition position = new WDGeoPosition();

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_NOM:
				return new WDChaine(nom);
			case PROP_DESCRIPTION:
				return new WDChaine(description);
			case PROP_IMAGE:
				return new WDChaine(image);
			case PROP_ACTIONCLIC:
				return new WDChaine(actionClic);
			case PROP_POSITION:
				// la position du marqueur elle-même : ses propriétés se modifient à travers elle
				return position;
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// There is no case for PROP_POSITION: the position changes through the object that getProp
		// returns. Every other value is stored as its getString text.
		switch (propriete)
		{
			case PROP_NOM:
				nom = valeur.getString();
				break;
			case PROP_DESCRIPTION:
				description = valeur.getString();
				break;
			case PROP_IMAGE:
				image = valeur.getString();
				break;
			case PROP_ACTIONCLIC:
				actionClic = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	/** Une copie qui ne partage pas sa position avec le marqueur copié. */
	@Override
	public WDObjet getClone()
	{
		// The string fields are immutable and can stay shared. Only the position is mutable, so
		// only it is cloned.
		WDMarqueur copie = (WDMarqueur) super.getClone();
		copie.position = (WDGeoPosition) position.getClone();
		return copie;
	}
}
