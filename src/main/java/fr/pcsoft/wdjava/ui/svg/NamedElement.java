package fr.pcsoft.wdjava.ui.svg;

/**
 * Element holding a name and a {@link Style}.
 * 
 */
final
class NamedElement extends BaseNode implements StyledNode
{
	/**
	 * Name given at construction.
	 */
	String name;

	/**
	 * Style of the element.
	 */
	private Style style;

	/**
	 * Default Constructor.
	 * 
	 * @param sName
	 */
	public NamedElement(String sName)
	{
		name = sName;
	}

	@Override
	public final Style getStyle()
	{
		return style;
	}
}
