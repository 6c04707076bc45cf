package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Element holding a list of child elements.
 * 
 */
abstract
class GroupShape extends PaintableShape implements ParentNode
{
	static final String messageKey =
	xorDecode(toXorChars(""));

	/**
	 * List of children.
	 * 
	 * <p>
	 * Instantiated when the first child is added.
	 * </p>
	 * 
	 * @see #getChildren()
	 */
	LinkedList<BaseNode> children = null;

	/**
	 * No-op constructor.
	 */
	public GroupShape()
	{
	}

	/**
	 * Resets and releases the children.
	 */
	@Override
	public void reset()
	{
		super.reset();
		if(children != null)
		{
			for(BaseNode b : children)
			{
				b.reset();
			}
			children.clear();
			children = null;
		}
	}

	/**
	 * @see fr.pcsoft.wdjava.ui.svg.ParentNode#addChild(fr.pcsoft.wdjava.ui.svg.BaseNode)
	 */
	@Override
	public void addChild(BaseNode c)
	{
		if(children == null)
		{
			children = new LinkedList<BaseNode>();
		}
		children.add(c);
	}

	/**
	 * @see fr.pcsoft.wdjava.ui.svg.ParentNode#getChildren()
	 */
	@Override
	public List<BaseNode> getChildren()
	{
		return children != null ? children : Collections.<BaseNode> emptyList();
	}

	/**
	 * @return the number of children in this group.
	 */
	public final int getChildCount()
	{
		return children != null ? children.size() : 0;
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
				nXor = 0x15;
				break;
			case 1:
				nXor = 0x0A;
				break;
			case 2:
				nXor = 0x14;
				break;
			case 3:
				nXor = 0x20;
				break;
			default:
				nXor = 0x0A;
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
			pChars[0] ^= 0x0A;
		}
		return pChars;
	}
}
