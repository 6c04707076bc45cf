package fr.pcsoft.wdjava.graphics.layer;

import android.view.View;

/**
 * Vues dont le dessin doit se faire sans accélération matérielle (découpage selon un chemin sur les
 * versions d'Android qui ne le font pas en accéléré).
 */
public final class HardwareLayerHelper
{
	private static final HardwareLayerHelper instance = new HardwareLayerHelper();

	private HardwareLayerHelper()
	{
	}

	public static HardwareLayerHelper getInstance()
	{
		return instance;
	}

	/** La vue se dessine désormais dans un calque logiciel. */
	public void register(View vue)
	{
		// Turns off hardware acceleration for this view only, for as long as the view lives. A
		// null paint keeps the default layer paint.
		vue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
