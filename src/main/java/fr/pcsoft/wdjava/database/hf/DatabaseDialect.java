package fr.pcsoft.wdjava.database.hf;

/**
 * Ce qui parle à une base ou la décrit : les pilotes, les dialectes SQL et les fonctions qui les emploient.
 */
public interface DatabaseDialect
{
	/** Un nom de table ou de rubrique écrit entre les délimiteurs de la base. */
	default String quoteIdentifier(String name)
	{
		// Names pass unchanged unless a dialect overrides this.
		return name;
	}
}
