package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Fenêtre interne : ses champs s'affichent dans un champ d'une autre fenêtre, la fenêtre hôte, à qui
 * ils appartiennent.
 */
public abstract class WDFenetreInterne extends WDFenetre
{
	/**
	 * Null until ouvrirDans runs; the getters below that delegate to the host need it.
	 */
	private WDFenetre hote;

	/** Construit la fenêtre interne dans la fenêtre hôte, comme une fenêtre qu'on ouvre. */
	public void ouvrirDans(WDFenetre hote, WDObjet[] parametres)
	{
		this.hote = hote;
		// The host is passed as the mother, so closing with prevenirMere notifies the host.
		ouvrir(hote, parametres);
	}

	/** Les champs de la fenêtre interne sont des champs de la fenêtre hôte. */
	@Override
	public WDFenetre getWDFenetreThis()
	{
		return hote;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return hote;
	}

	@Override
	public int getModeActionBar()
	{
		return hote.getModeActionBar();
	}

	@Override
	public int getModeBarreSysteme()
	{
		return hote.getModeBarreSysteme();
	}

	@Override
	public String getNomGabarit()
	{
		return hote.getNomGabarit();
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	@Override
	public boolean isMaximisee()
	{
		return false;
	}

	@Override
	public boolean isThemeDark()
	{
		return hote.isThemeDark();
	}
}
