/*
 * Gives out one shared ViewBase object through getInstance, creating it on the first call; the
 * private constructor keeps other code from building more.
 */
package fr.pcsoft.wdjava.ui.view;

public final class DefaultViewState extends ViewBase
{
	protected static DefaultViewState	instance	= null;

	private DefaultViewState()
	{
		super();
	}

	public static final DefaultViewState getInstance()
	{
		if( instance == null )
		{
			instance = new DefaultViewState();
		}
		return instance;
	}

}
