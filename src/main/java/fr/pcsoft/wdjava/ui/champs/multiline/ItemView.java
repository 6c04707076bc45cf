package fr.pcsoft.wdjava.ui.champs.multiline;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Vue d'une ligne d'une zone multiligne.
 */
public class ItemView extends FrameLayout
{
	/**
	 * One per line, added to the zone's vertical layout.
	 */
	public ItemView(Context context)
	{
		super(context);
	}
}
