package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

/**
 * Cache des images décodées, limité au poids de leurs pixels : les moins récemment utilisées en sortent
 * d'abord. Une même image réduite ou tournée autrement est une autre entrée.
 */
final class LruBitmapCache implements BitmapCache<Bitmap>
{
	private final BitmapSizeCache cache = new BitmapSizeCache(this);

	/**
	 * Joins the three parts with '|': ("a.png", 2, 90) gives "a.png|2|90", so the same image at
	 * another scale or rotation is another entry.
	 */
	static String getKey(String key, int scale, int rotation)
	{
		return key + '|' + scale + '|' + rotation;
	}

	@Override
	public Bitmap get(String key, int scale, int rotation)
	{
		// The cast holds as long as only put fills the cache, since put stores Bitmap values.
		return (Bitmap) cache.get(getKey(key, scale, rotation));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void put(String key, Bitmap bitmap, int scale, int rotation)
	{
		cache.put(getKey(key, scale, rotation), bitmap);
	}

	@Override
	public void remove(String key, int scale, int rotation)
	{
		cache.remove(getKey(key, scale, rotation));
	}
}
