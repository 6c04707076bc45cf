/*
 * Provides fixed RGB values for named theme roles as shared ThemeColor objects, each created on
 * first request, along with a helper that builds a ColorStateList for text. Some roles are
 * aliases: windowColor and backgroundColor return paper(), textColor returns ink(), and faceColor
 * returns buttonFace(), so they yield the very same object. ArgbColor.fromCode maps its theme
 * codes onto these methods.
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

public final class ThemeColor extends ArgbColor
{
	private static ThemeColor	blackCache		= null;
	private static ThemeColor	whiteCache		= null;
	private static ThemeColor	darkGrayCache	= null;
	private static ThemeColor	grayCache		= null;
	private static ThemeColor	buttonFaceCache	= null;
	private static ThemeColor	titleBlueCache	= null;

	/**
	 * Private, so instances come only from the factory methods below; the three-channel ArgbColor
	 * constructor always sets alpha to 255.
	 */
	private ThemeColor( int __red, int __green, int __blue )
	{
		super( __red, __green, __blue );
	}

	public static final ColorStateList textColorStateList( TextView __textView )
	{
		// States are matched in order: selected text turns white, and any other state falls to the
		// empty set, keeping the view's default text colour as read at this call.
		return new ColorStateList( new int[][] { new int[] { android.R.attr.state_selected }, new int[] {} }, new int[] { Color.WHITE, __textView
				.getTextColors().getDefaultColor() } );
	}

	public static ArgbColor unset()
	{
		// Returns null to mean that no colour is set.
		return null;
	}

	public final static ThemeColor ink()
	{
		if( blackCache == null )
		{
			blackCache = new ThemeColor( 0, 0, 0 );
		}
		return blackCache;
	}

	public final static ThemeColor paper()
	{
		if( whiteCache == null )
		{
			whiteCache = new ThemeColor( 255, 255, 255 );
		}
		return whiteCache;
	}

	public final static ThemeColor mediumGray()
	{
		if( grayCache == null )
		{
			grayCache = new ThemeColor( 128, 128, 128 );
		}
		return grayCache;
	}

	public final static ThemeColor dimGray()
	{
		if( darkGrayCache == null )
		{
			darkGrayCache = new ThemeColor( 64, 64, 64 );
		}
		return darkGrayCache;
	}

	public final static ThemeColor windowColor()
	{
		return paper();
	}

	public final static ThemeColor buttonFace()
	{
		if( buttonFaceCache == null )
		{
			buttonFaceCache = new ThemeColor( 212, 208, 200 );
		}
		return buttonFaceCache;
	}

	public final static ThemeColor textColor()
	{
		return ink();
	}

	public final static ThemeColor backgroundColor()
	{
		return paper();
	}

	public final static ThemeColor faceColor()
	{
		return buttonFace();
	}

	public final static ThemeColor titleBlue()
	{
		if( titleBlueCache == null )
		{
			titleBlueCache = new ThemeColor( 10, 36, 106 );
		}
		return titleBlueCache;
	}
}
