package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Abstract class for an element within the SVG tree. It keeps the parent of the element and gives
 * access to the document through it.
 * 
 * @see TreeNode
 * 
 */
public abstract
class BaseNode implements TreeNode
{
	private static final String assertMessage =
	xorDecode(toXorChars(""));
	 
	
	/**
	 * Parent in the tree hierarchy, might be null.
	 */
	ParentNode parent;

	/**
	 * Default constructor.
	 */
	public BaseNode()
	{
	}

	/**
	 * Releases the parent.
	 */
	public
	void reset()
	{
		parent = null;
	}

	/**
	 * Set the parent of this element. The element is asserted not to have a parent yet.
	 * 
	 * @param pParent
	 *            {@link ParentNode}
	 */
	public
	void setParent(final ParentNode pParent)
	{
		DebugLog.logLine(parent == null, assertMessage);
		parent = pParent;
	}

	/**
	 * @see fr.pcsoft.wdjava.ui.svg.TreeNode#getDocument()
	 */
	@Override
	public final SvgLoader getDocument()
	{
		return parent != null ? parent.getDocument() : null;
	}

	/**
	 * @see fr.pcsoft.wdjava.ui.svg.TreeNode#getParent()
	 */
	@Override
	public final
	TreeNode getParent()
	{
		return parent;
	}

	/**
	 * @param pszText to decode.
	 */
	private static
	String xorDecode(final char[] pszText)
	{
		for (int i = 0, len = pszText.length; len > i; i++)
		{
			final char nChar = pszText[i];
			int nXor;
			switch (i % 5)
			{
			case 0:
				nXor = 0x04;
				break;
			case 1:
				nXor = 0x69;
				break;
			case 2:
				nXor = 0x64;
				break;
			case 3:
				nXor = 0x4A;
				break;
			default:
				nXor = 0x18;
			}
			pszText[i] = (char) (nChar ^ nXor);
		}
		return new String(pszText).intern();
	}

	/**
	 * @param pszText
	 * @return
	 */
	private static
	char[] toXorChars(String pszText)
	{
		final char[] pChars = pszText.toCharArray();
		if(pChars.length == 1)
		{
			pChars[0] ^= 0x18;
		}
		return pChars;
	}
}
