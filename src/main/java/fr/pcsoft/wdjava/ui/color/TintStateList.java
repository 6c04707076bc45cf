/*
 * Builds a ColorStateList that shows disabled views in grey and otherwise uses the given tint,
 * with an optional separate tint when pressed.
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class TintStateList extends ColorStateList
{
	public TintStateList( int __color )
	{
		// The negated attribute matches when state_enabled is absent; the first matching set wins,
		// so the empty catch-all set must come last.
		super( new int[][] { new int[] { -android.R.attr.state_enabled }, new int[] {} }, new int[] { Color.GRAY, __color } );
	}

	public TintStateList( int __color, int __colorPressed )
	{
		super( new int[][] { new int[] { -android.R.attr.state_enabled }, new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] {
				Color.GRAY, __colorPressed, __color } );
	}
}
