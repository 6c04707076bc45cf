package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.drawing.stroke.StrokeCap;
import fr.pcsoft.wdjava.ui.drawing.stroke.StrokeJoin;

import java.util.LinkedList;
import java.util.List;

/**
 * Style settings class.
 */
public final
class StyleSettings implements Cloneable
{
	/**
	 * Clone error log tag.
	 */
	private final static String cloneErrorTag =
	xorDecode(toXorChars(""));	
	
	public final static String tagName =
	xorDecode(toXorChars(""));

	/**
	 * Bits of {@link #flags}: the properties given on the element itself (the others are inherited).
	 */
	static final long FILL = 1, FILL_OPACITY = 1 << 1, STROKE = 1 << 2, STROKE_WIDTH = 1 << 3, CAP = 1 << 4,
			JOIN = 1 << 5, MITER_LIMIT = 1 << 6, DASH_ARRAY = 1 << 7, DASH_OFFSET = 1 << 8, OPACITY = 1 << 9,
			STROKE_OPACITY = 1 << 10, VISIBLE = 1 << 11, ENABLED = 1 << 12;

	/**
	 * The default style.
	 */
	static StyleSettings defaultInstance = null;

	/**
	 * The fill.
	 */
	Resettable fill;

	/**
	 * Opacity of the fill. Default: 1.
	 */
	float fillOpacity;

	/**
	 * The stroke. Default: none
	 */
	Resettable stroke;

	/**
	 * Default: 1
	 */
	float strokeWidth;

	/**
	 * Default: 1
	 */
	Length strokeDash;

	/**
	 * Stroke cap.
	 */
	StrokeCap cap;

	/**
	 * Stroke joins.
	 */
	StrokeJoin join;

	/**
	 * Miter join limit. Default: 4
	 */
	float miterLimit;

	/**
	 * Dash patterns. Default: null (none)
	 */
	Length[] dashArray;

	/**
	 * Default: 0
	 */
	Length dashOffset;

	/**
	 * Opacity. Default 1.
	 */
	float opacity;

	Resettable shadow;

	/**
	 * Names of the font families.
	 */
	List<String> fontFamilies;

	/**
	 * Size of the font. Default: 12
	 */
	Length fontSize;

	/**
	 * Font weight. Default: 400
	 */
	int fontWeight;

	/**
	 * Default: 0
	 */
	int textAlign;

	/**
	 * Default: 0
	 */
	int textDecoration;

	/**
	 * Default: true
	 */
	boolean visible;

	/**
	 * Default: true
	 */
	boolean enabled;

	Resettable clipPath;

	/**
	 * Default: 1
	 */
	float strokeOpacity;

	/**
	 * Bit field tested by {@link #hasFlag(long)}; all bits are set in the default style.
	 */
	long flags = 0;

	static
	StyleSettings getDefault()
	{
		if(defaultInstance == null)
		{
			defaultInstance = new StyleSettings();
			defaultInstance.flags = -1;
			defaultInstance.fill = ColorPaint.DEFAULT;
			defaultInstance.fillOpacity = 1;
			defaultInstance.stroke = null;
			defaultInstance.strokeWidth = 1;
			defaultInstance.strokeDash = new Length(1);
			defaultInstance.cap = StrokeCap.DEFAULT;
			defaultInstance.join = StrokeJoin.DEFAULT;
			defaultInstance.miterLimit = 4;
			defaultInstance.dashArray = null;
			defaultInstance.dashOffset = new Length(0);
			defaultInstance.opacity = 1;
			defaultInstance.shadow = ColorPaint.DEFAULT;
			defaultInstance.fontFamilies = null;
			defaultInstance.fontSize = new Length(12, LengthUnit.PT);
			defaultInstance.fontWeight = 0x190;
			defaultInstance.textAlign = 0;
			defaultInstance.textDecoration = 0;
			defaultInstance.visible = true;
			defaultInstance.enabled = true;
			defaultInstance.clipPath = ColorPaint.DEFAULT;
			defaultInstance.strokeOpacity = 1;

		}
		return defaultInstance;
	}

	/**
	 * Creates a shallow clone of the style object, with its own copies of the dash array and of the
	 * font family list.
	 * 
	 * @return A shallow clone than can be modified safely.
	 */
	public
	Object clone()
	{
		StyleSettings pStyle;
		try
		{
			/**
			 * The superclass implementation of this method obeys the following: <br/>
			 * <br/>
			 * (1) {@code x.clone() != x} <br/>
			 * (2) {@code x.clone().getClass() == x.getClass()} <br/>
			 * <br/>
			 * Those aren't precise requirements, but they will generally be satisfied.
			 */
			pStyle = (StyleSettings) super.clone();
			
			if(dashArray != null)
			{
				pStyle.dashArray = dashArray.clone();
			}
			
			if(fontFamilies != null)
			{
				pStyle.fontFamilies = new LinkedList<>(fontFamilies);
			}
		}
		catch(CloneNotSupportedException pEx)
		{
			// should not happen
			DebugLog.logError(cloneErrorTag, pEx);
			pStyle = new StyleSettings();
		}
		return pStyle;
	}

	/**
	 * @param flag
	 * @return boolean indicating that this bitfield has the specified value.
	 * 
	 * @see #flags
	 */
	public
	boolean hasFlag(long flag)
	{
		return (this.flags & flag) != 0;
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
				nXor = 124;
				break;
			case 1:
				nXor = 67;
				break;
			case 2:
				nXor = 49;
				break;
			case 3:
				nXor = 47;
				break;
			default:
				nXor = 31;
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
			pChars[0] ^= 0x1f;
		}
		return pChars;
	}
}
