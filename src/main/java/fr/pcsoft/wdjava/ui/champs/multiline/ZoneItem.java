package fr.pcsoft.wdjava.ui.champs.multiline;

/**
 * Ligne d'une zone multiligne, avec sa vue.
 */
public class ZoneItem
{
	/**
	 * A line keeps the same view for its whole life; getUI never creates a new one.
	 */
	private final ItemView vue;

	public ZoneItem(ItemView vue)
	{
		this.vue = vue;
	}

	public ItemView getUI()
	{
		return vue;
	}
}
