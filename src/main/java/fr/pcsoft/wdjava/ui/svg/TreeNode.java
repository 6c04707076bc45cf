package fr.pcsoft.wdjava.ui.svg;

/**
 * Element in the tree implementing the SVG model.
 * 
 */
public
interface TreeNode
{
	/**
	 * @return The parent of this element or null.
	 */
	TreeNode getParent();

	/**
	 * @return The {@link SvgLoader} to which this element belongs to or null.
	 */
	SvgLoader getDocument();
}
