package fr.pcsoft.wdjava.datasource;

import fr.pcsoft.wdjava.database.hf.HFDatabase;

/**
 * Fournisseur d'une base de données
 * 
 *
 */
public interface DatabaseProvider {

	/**
	 * @return la base de donnée associée
	 */
	HFDatabase getDatabase();

}
