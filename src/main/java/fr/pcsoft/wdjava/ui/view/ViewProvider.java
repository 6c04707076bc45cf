package fr.pcsoft.wdjava.ui.view;

import android.view.View;

public interface ViewProvider {

	/**
	 * Retourne la vue associée à l'implémentation.
	 * 
	 * @return la vue associée.
	 */
	View getView();

}
