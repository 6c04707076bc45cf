package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

import lombok.Getter;

/**
 * Élément nommé d'une base : un fichier (table) ou une de ses rubriques (colonnes).
 */
public abstract class HFItem extends WDObjet
{
	@Getter
	public final String name;

	protected HFItem(String name)
	{
		this.name = name;
	}

	/** Le nom SQL de l'élément, entre les délimiteurs du dialecte quand quoted est vrai. */
	public String getQualifiedName(boolean quoted, DatabaseDialect dialect)
	{
		// Without a dialect, the plain name is returned even when quoted is true.
		return quoted && dialect != null ? dialect.quoteIdentifier(name) : name;
	}
}
