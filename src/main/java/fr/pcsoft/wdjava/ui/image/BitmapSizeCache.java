/*
 * Sizes entries of a weighted LRU bitmap cache by their pixel memory, and keeps a reference to the
 * LruBitmapCache that created it.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.WeightedLruCache;

final class BitmapSizeCache extends WeightedLruCache {
    final LruBitmapCache owner;

    BitmapSizeCache(LruBitmapCache lruBitmapCache) {
        super();
        owner = lruBitmapCache;
    }

    @Override
    public final int weigh(Object value) {
        final Bitmap bm = (Bitmap) value;
        // Weight is bytes per row times rows: 400 row bytes by 300 rows weighs 120000, and a null
        // value weighs 0.
        return bm != null ? bm.getRowBytes() * bm.getHeight() : 0;
    }
}
