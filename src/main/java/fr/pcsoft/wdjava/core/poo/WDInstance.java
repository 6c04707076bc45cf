/*
 * A variable that stands for another object and forwards reads, assignments and properties to it,
 * with getValeur handing back the target itself.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Instance d'une classe ou d'un type avancé : une variable qui désigne un objet. Lectures, affectations
 * et propriétés vont à l'objet désigné.
 */
public class WDInstance extends WDObjet
{
	private WDObjet objet;

	public WDInstance(WDObjet objet)
	{
		this.objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return objet;
	}

	@Override
	public String getString()
	{
		return objet.getString();
	}

	@Override
	public double getDouble()
	{
		return objet.getDouble();
	}

	@Override
	public boolean getBoolean()
	{
		return objet.getBoolean();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The value is assigned into the target, so the instance keeps the same object.
		objet.setValeur(valeur);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return objet.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		objet.setProp(propriete, valeur);
	}

	@Override
	public <T> T checkType(Class<T> classe)
	{
		// The wrapper answers first when it fits the class, and otherwise the target is checked.
		return classe.isInstance(this) ? classe.cast(this) : objet.checkType(classe);
	}

	@Override
	public WDObjet getClone()
	{
		// The clone gets its own copy of the target.
		return new WDInstance(objet.getClone());
	}

	@Override
	public String getNomType()
	{
		return objet.getNomType();
	}
}
