/*
 * Base state for a view: the owning Control, which starts null until assigned, and a visibility
 * flag that starts true.
 */
package fr.pcsoft.wdjava.ui.view;

import fr.pcsoft.wdjava.ui.Control;

public abstract class ViewBase
{
	public Control	owner	= null;
	protected boolean	visible	= true;
}
