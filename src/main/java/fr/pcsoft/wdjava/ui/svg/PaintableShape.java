package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Base class of the elements that carry an id, style settings and bounds.
 * 
 * <p>
 * Attribute values are passed through {@link #setFloat(PropertyType, float)},
 * {@link #setRect(PropertyType, RectF)}, {@link #setPath(PropertyType, Path)},
 * {@link #setString(PropertyType, String)}, and {@link #setLength(PropertyType, Length)}; this class
 * only logs them as unsupported.
 * </p>
 * 
 */
public abstract
class PaintableShape extends BaseNode
{
	private static final String[] messages = {
	// 0
	xorDecode(toXorChars("")),
	// 1
	xorDecode(toXorChars("")) };

	/**
	 * Identifier of the element.
	 */
	String id = null;

	/**
	 * Current element style settings (if any).
	 */
	StyleSettings style = null;

	/**
	 * Bounds of the shape.
	 */
	RectF bounds = null;

	/**
	 * Default constructor. Instantiates a shape.
	 */
	public PaintableShape()
	{
	}

	/**
	 * Releases the id and the style settings, unless they are the default ones.
	 */
	@Override
	public
	void reset()
	{
		super.reset();
		id = null;
		if(style != null)
		{
			StyleSettings style = this.style;
			boolean bDefault = this.style == StyleSettings.defaultInstance;
			if(!bDefault)
			{
				if(style.fill != null)
				{
					style.fill.reset();
					style.fill = null;
				}
				if(style.stroke != null)
				{
					style.stroke.reset();
					style.stroke = null;
				}
				if(style.strokeDash != null)
				{
					style.strokeDash.unit = null;
					style.strokeDash = null;
				}
				style.cap = null;
				style.join = null;
				style.dashArray = null;
				style.dashOffset = null;
				if(style.fontFamilies != null)
				{
					style.fontFamilies.clear();
					style.fontFamilies = null;
				}
				if(style.fontSize != null)
				{
					style.fontSize.unit = null;
					style.fontSize = null;
				}
				if(style.clipPath != null)
				{
					style.clipPath.reset();
					style.clipPath = null;
				}
			}
			this.style = null;
		}
	}

	public
	void setFloat(final PropertyType eSubTag, float fValue) throws DrawException
	{
		DebugLog.log(messages[0] + eSubTag.name() + messages[1] + getClass().getName());
	}

	public
	void setPath(final PropertyType eSubTag, Path pPath) throws DrawException
	{
		DebugLog.log(messages[0] + eSubTag.name() + messages[1] + getClass().getName());
	}

	public
	void setRect(final PropertyType eSubTag, final RectF pRect) throws DrawException
	{
		DebugLog.log(messages[0] + eSubTag.name() + messages[1] + getClass().getName());
	}

	public
	void setLength(PropertyType eSubTag, Length pValue) throws DrawException
	{
		DebugLog.log(messages[0] + eSubTag.name() + messages[1] + getClass().getName());
	}

	public
	void setString(final PropertyType eSubTag, String pszValue) throws DrawException
	{
		DebugLog.log(messages[0] + eSubTag.name() + messages[1] + getClass().getName());
	}

	/**
	 * @return the style settings, created on first access.
	 */
	public final
	StyleSettings getStyleSettings()
	{
		if(style == null)
		{
			style = new StyleSettings();
		}
		return style;
	}

	/**
	 * @param pszText
	 * @return
	 */
	private static
	String xorDecode(final char[] pszText)
	{
		final int len = pszText.length;
		for (int i = 0; len > i; i++)
		{
			char nChar = pszText[i];
			int nXor = 0;
			switch (i % 5)
			{
			case 0:
				nXor = 0x65;
				break;
			case 1:
				nXor = 0x34;
				break;
			case 2:
				nXor = 0x70;
				break;
			case 3:
				nXor = 0x5B;
				break;
			default:
				nXor = 0x51;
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
			pChars[0] ^= 0x51;
		}
		return pChars;
	}
}
