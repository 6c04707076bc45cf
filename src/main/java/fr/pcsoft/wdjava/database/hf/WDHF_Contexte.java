package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.support.StringUtils;

/**
 * Le contexte des données de l'application : le répertoire des fichiers de données, les connexions et les
 * fichiers connus, désignés sans casse ni accents.
 */
public final class WDHF_Contexte implements HFDatabase
{
	private static WDHF_Contexte instance;

	/** Le répertoire des fichiers de données : celui de l'application. */
	public String dataDirectory = WDAppManager.getAppDirectory().getPath();
	public String host;
	private final List<WDHF_Connexion> connexions = new ArrayList<>();
	private final Map<String, Table> tables = new HashMap<>();

	private WDHF_Contexte()
	{
	}

	/**
	 * synchronized so that threads racing on first use all get the same context.
	 */
	public static synchronized WDHF_Contexte getInstance()
	{
		if (instance == null)
		{
			instance = new WDHF_Contexte();
		}
		return instance;
	}

	public void addConnection(WDHF_Connexion connexion)
	{
		connexions.add(connexion);
	}

	public void addTable(Table table)
	{
		// A table whose normalised name is already known replaces the earlier one.
		tables.put(StringUtils.normalize(table.name), table);
	}

	/** Le fichier de ce nom, sans casse ni accents ; null s'il n'est pas connu. */
	public Table getTable(String nom)
	{
		return tables.get(StringUtils.normalize(nom));
	}

	/**
	 * WDHF_Manager takes an empty context as the sign that the bundled base is not loaded yet.
	 */
	public boolean isVide()
	{
		return tables.isEmpty();
	}
}
