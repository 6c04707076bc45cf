package fr.pcsoft.wdjava.ui.svg;

/**
 * Élément SVG qui se rattache lui-même à son parent.
 */
abstract class SvgElement extends BaseNode
{
	/**
	 * Rattache l'élément à son parent.
	 *
	 * @param parent le parent.
	 * @throws DrawException si l'élément ne peut pas être placé sous ce parent.
	 */
	public void attach(ParentNode parent) throws DrawException
	{
		// Any parent is accepted here; the throws clause leaves room for an override to refuse
		// one.
		setParent(parent);
	}
}
