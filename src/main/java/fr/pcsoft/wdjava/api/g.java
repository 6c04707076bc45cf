package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.types.WDBooleen;

public class g
{
	/** Ouvre un lien : {@link Commands#executerCommande(String)}. */
	public static WDBooleen a(String sLien)
	{
		return Commands.executerCommande(sLien);
	}
}
