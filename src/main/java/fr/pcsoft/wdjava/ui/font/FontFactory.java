/*
 * Converts font sizes between points and pixels and hands out LoadedFont objects through a cache
 * keyed by face name, size and style. Cached fonts are held by weak references, so an entry lasts
 * only while something else keeps the font alive. Dead entries are swept after an insert whenever
 * the map size is a multiple of five. The static HashMap is shared by all callers.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.ChampField;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public final class FontFactory
{
	public final static HashMap<Integer, WeakReference<LoadedFont>>	fontCache	= new HashMap<Integer, WeakReference<LoadedFont>>(10);

	public final static float pointsToPixels( int __points, ChampField __champ )
	{
		// Uses 4/3 pixels per point, rounded, so 12 pt gives 16 px; this doubles to 32 when the
		// control's display unit is 1, or, with no control, when the project does not use logical
		// display units.
		float pixelsF = Math.round( __points * 1.3333334F );
		if( __champ != null && __champ.getDisplayUnitWL() == 1
				|| __champ == null && !WDProjet.getInstance().isUniteAffichageLogique() )
		{
			pixelsF *= 2F;
		}
		return pixelsF;
	}

	public final static int pixelsToPoints( float __pixels, ChampField __champ )
	{
		// Inverse of pointsToPixels: 32 px gives 24, then 12 after halving, and the result is
		// truncated to int.
		float pointsF = Math.round( 0.75F * __pixels );
		if( __champ != null && __champ.getDisplayUnitWL() == 1
				|| __champ == null && !WDProjet.getInstance().isUniteAffichageLogique() )
		{
			pointsF /= 2F;
		}
		return (int)pointsF;
	}

	public final static LoadedFont getFont( String __faceName, float __size, int __styleBits )
	{
		int size = Math.round( __size );
		// The key combines the face-name hash, the rounded size shifted left by 8 and the style
		// bits by XOR; a null face name throws here.
		int hash = __faceName.hashCode() ^ ( size << 8 ) ^ __styleBits;
		LoadedFont font = null;

		WeakReference<LoadedFont> reference = fontCache.get( hash );
		if( reference != null )
		{
			// The referent may already have been cleared by the garbage collector; in that case
			// the code falls through, builds a new font and overwrites the entry.
			font = reference.get();
			if( font != null )
			{
				return font;
			}
		}

		font = new LoadedFont( __faceName, __styleBits, size );
		fontCache.put( hash, new WeakReference<LoadedFont>( font ) );
		// Keys are removed through the iterator so that the sweep does not throw
		// ConcurrentModificationException while walking the map.
		if( fontCache.size() % 5 == 0 )
		{
			/**
			 * Purge des références nulles
			 */
			for( Iterator<Integer> iter = fontCache.keySet().iterator(); iter.hasNext(); )
			{
				hash = iter.next();
				if( fontCache.get( hash ).get() == null )
				{
					iter.remove();
				}
			}
		}
		return font;
	}
}
