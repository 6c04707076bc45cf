package fr.pcsoft.wdjava.persistence;

/**
 * Information persistante associée à un controle
 * 
 *
 */
public final class PersistedValue {

	/**
	 * valeur persistée du controle
	 */
	public String value = "";

	/**
	 * flags associés
	 */
	public int flags = 0;

	/**
	 * quid associé (0 par défaut)
	 */
	public long quid = 0;

	/**
	 * checksum associé ("0" par défaut)
	 */
	public String checksum = "0";

}
