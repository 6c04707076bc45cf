package fr.pcsoft.wdjava.ui.image;

/**
 * Cache d'images décodées, par clé, facteur de réduction et rotation.
 */
public interface BitmapCache<T>
{
	/**
	 * scale and rotation are part of the key, so each combination is a separate entry.
	 */
	T get(String key, int scale, int rotation);

	void put(String key, T bitmap, int scale, int rotation);

	void remove(String key, int scale, int rotation);
}
