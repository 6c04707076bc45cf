package fr.pcsoft.wdjava.database.hf;

/**
 * Connexion décrite par l'analyse : le serveur, son port et l'accès à la base.
 */
public class WDHF_Connexion implements HFConnection
{
	/**
	 * name and port are fixed at creation; the access fields are set afterwards.
	 */
	public final String name;
	public final int port;
	public String user;
	public String password;
	public String schema;
	public String database;

	public WDHF_Connexion(String name, int port)
	{
		this.name = name;
		this.port = port;
	}
}
