package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.database.hf.HFConnection;

/**
 * Interface d'interrogation d'un objet gérant un wdcontext propre a l'objet
 *  
 */
public interface ContextHolder {

	/**
	 * Récuperer le wdcontext de l'objet
	 * @return le wdcontext affecté a l'objet
	 */
	public ContextManager getContext();
	
	/**
	 * Récuperer la database de l'objet
	 * @return la database affecté a l'objet
	 */
	public <T extends HFConnection> T getDatabase();
	
	/** 
	 * Récuperer le context parent
	 * @return le context parent (ContextHolder identifiant le parent)
	 */
	public ContextHolder getParent();
	
	/**
	 * Récuperer l'objet contenant le wdcontext
	 * @return l'objet qui contient le wdcontext
	 */
	public WDObjet getObject();
}
