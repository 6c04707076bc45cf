package fr.pcsoft.wdjava.ui.svg;

/**
 * Associates a label with another {@link Resettable}.
 */
final
class LabelledNode implements Resettable
{
	/**
	 * Label.
	 */
	String label;

	/**
	 * Labelled instance.
	 */
	Resettable child;

	/**
	 * Default constructor.
	 * 
	 * @param sName
	 * @param pGradient
	 *            original value.
	 */
	public LabelledNode(String sName, Resettable pGradient)
	{
		label = sName;
		child = pGradient;
	}

	/**
	 * Releases the label and resets the labelled instance.
	 */
	@Override
	public final void reset() {
		label = null;
		if(child != null)
		{
			child.reset();
			child = null;
		}
	}
}
