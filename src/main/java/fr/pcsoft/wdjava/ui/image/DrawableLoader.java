/*
 * Turns an image reference (a path, resource name, network URL or raw bytes) into a Drawable, and
 * reuses decoded bitmaps through a shared cache built on first use. loadDrawableWithOptions tries
 * these sources in order: the cache, a project SVG shape, an application resource, a file or URL
 * through loadBitmap, and then the project SVG lookup again. It returns null when none of them
 * works. Each BitmapFactory decode follows the same steps: a bounds-only pass when DecodeOptions
 * asks for one, then computeSampleSize, then the real decode, then applyPostProcessing.
 * createDrawable wraps the result, and when scaleX or scaleY is above 1 it cuts the bitmap into
 * animation frames. A load writes into the DecodeOptions it is given (orientation, density, decode
 * flags), so each load needs its own copy, which creerOption provides.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.project.version.ProjectVersions;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.file.PathUtils;
import fr.pcsoft.wdjava.ui.drawable.GravityBitmapDrawable;
import fr.pcsoft.wdjava.ui.drawable.ReflectiveAnimationDrawable;
import fr.pcsoft.wdjava.ui.svg.BitmapShapeDrawable;
import fr.pcsoft.wdjava.ui.svg.SvgLoader;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

@SuppressWarnings("unchecked")
public final class DrawableLoader {

    /**
     * Shared by all loads through getCache. It holds decoded bitmaps keyed by path or byte
     * checksum, together with scale and rotation.
     */
    private static BitmapCache<Bitmap> bitmapCache = null;
    /**
     * Template for creerOption. Only duplicates of it leave this class, so changes a load makes to
     * its options never reach the defaults.
     */
    private static final DecodeOptions defaultOptions = new DecodeOptions();

    /**
     * Creates the cache on the first call and returns the same instance on later calls.
     */
    private static BitmapCache<Bitmap> getCache( ) {
        if( bitmapCache == null ) {
            bitmapCache = new LruBitmapCache();
        }
        return bitmapCache;
    }

    /**
     * Returns the string's characters for decode. A string of one character first has that
     * character XORed with 55.
     */
    private static final char[] toChars(String string) {
        char[] chars = string.toCharArray();
        if( chars.length == 1 ) {
            chars[0] ^= 55;
        }
        return chars;
    }

    /**
     * XORs each character in place with a five-entry key chosen by index modulo 5 (index 7 uses
     * key[2]). It returns the interned string, so equal results share one instance.
     */
    private static final String decode(final char[] chars) {
        final int key[] = {0x3b,0x12,0x27,0x0e,0x37};
        final int strlen = chars.length;
        char crypted = 0;
        for( int i = 0; strlen > i; i++ ) {
            crypted = chars[i];
            crypted ^= key[i%5];
            chars[i] = crypted;
        }
        return new String(chars).intern();
    }

    /**
     * Constant strings used below only by index: log prefixes, a message id and a permission name
     * for network loads, and path fragments for the density lookup. They are built once when the
     * class loads.
     */
    private static final String strings[] = { decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")) };

    /**
     * A grid of frames is used when either scale factor is above 1. Otherwise the bitmap becomes a
     * GravityBitmapDrawable when the caller asks for a mutable result, or a BitmapDrawable bound
     * to the application resources so that screen density applies.
     */
    private static Drawable createDrawable(Bitmap bitmap, DecodeOptions options) {
        Drawable drawable = null;
        if ((options.scaleY > 1) || (options.scaleX > 1)) {
            drawable = createAnimationDrawable(bitmap, options);
        } else {
            if (options.mutableResult) {
                drawable = new GravityBitmapDrawable(bitmap);
            } else {
                drawable = new BitmapDrawable(WDAppManager.getResources(), bitmap);
            }
        }
        return drawable;
    }

    /**
     * Charge une image (image source) via son chemin d'accès fourni et crée un
     * objet BitmapDrawable associé à cette image.
     * 
     * @param pathName Chemin d'accès du fichier a charger
     * @return L'objet Drawable correspondant à la source ou <code>null</code> sila
     *         source ne peut être trouvée.
     * @see #loadDrawableWithOptions(String, DecodeOptions)
     */
    public static Drawable loadDrawable(String pathName) {
        // Uses a fresh copy of the default options, so nothing set during this load carries into
        // later calls.
        return loadDrawableWithOptions(pathName, creerOption());
    }

    /**
     * Returns null for an empty path, when no source gives an image, or when any step throws; the
     * exception is logged with the path. A null options is replaced by a copy of the defaults, and
     * any other options object is changed in place.
     */
    public static Drawable loadDrawableWithOptions(String pathName, DecodeOptions options) {
        Drawable drawable = null;
        if (!StringUtils.isEmpty(pathName)) {
            if (options == null) {
                // Creation des options par defaut
                options = creerOption();
            }

            // early caching
            String cacheKey = null;
            // Only scale-enabled loads use the cache. The key is the path, with the sample size
            // appended when one is set: "a.png" with sample size 2 gives "a.png2". Scale and
            // rotation are passed alongside as further parts of the key.
            if (options.scaleEnabled) {
                if( DecodeOptions.hasSampleSize(options) ) {
                    cacheKey = pathName + options.inSampleSize;
                } else {
                    cacheKey = pathName;
                }
                final BitmapCache<Bitmap> cache = getCache();
                final Bitmap bitmap = cache.get(cacheKey, options.scale, options.rotation);
                if (bitmap != null) {
                    // A recycled bitmap can no longer be drawn, so its entry is dropped and the
                    // image is loaded again below.
                    if (!bitmap.isRecycled()) {
                        // return drawable from bitmap
                        return createDrawable(bitmap, options);
                    }
                    cache.remove(cacheKey, options.scale, options.rotation);
                }
            }

            // Orientation is read from the file's EXIF data before any decoding and stored in the
            // options that the later decode steps receive.
            if (options.applyOrientation) {
                options.orientation = ExifOrientationReader.readOrientationFromPath(pathName);
            }

            try {
                // Compares, ignoring case, the path part that extractPathPart returns for selector
                // 8 with a fixed string. The result decides whether project SVG shapes are tried
                // first.
                final boolean fromProject = PathUtils.extractPathPart(pathName, 8).equalsIgnoreCase(strings[3]);
                if (fromProject) {
                    // A null result does not end the load, because the path may still be a
                    // resource, file or URL.
                    drawable = loadFromProject(pathName, options);
                    if (drawable != null) {
                        return drawable;
                    }
                }
                Bitmap bitmap = null;
                // A positive id means the name matched an application resource. Otherwise loading
                // goes straight to files and URLs.
                int resourceID = ResourceLoader.getResourceId(pathName);
                if (resourceID > 0) {
                    final Resources res = WDAppManager.getResources();
                    // A '?' in the path loads the resource through Resources.getDrawable, which
                    // keeps drawable types such as animation lists, instead of decoding it as a
                    // bitmap. Drawables loaded this way are not cached.
                    final boolean isResourceProvider = pathName.indexOf('?') >= 0;
                    if (isResourceProvider) {
                        drawable = res.getDrawable(resourceID);
                        if (drawable != null) {
                            // With flag 1, an AnimationDrawable is rebuilt as a
                            // ReflectiveAnimationDrawable using sampleMode and flags 8, 2 and 4.
                            // Any other drawable is returned as it is. A null drawable falls
                            // through to the SVG attempt below.
                            if (options.hasFlag(1)) {
                                if (drawable instanceof AnimationDrawable) {
                                    return ReflectiveAnimationDrawable.createFrom((AnimationDrawable) drawable, options.sampleMode,
                                            options.hasFlag(8), options.hasFlag(2),
                                            options.hasFlag(4));
                                }
                                return drawable;
                            } else {
                                return drawable;
                            }
                        }
                    } else {
                        // Asks BitmapFactory for purgeable, input-shareable pixels. These flags
                        // stay set on the caller's options.
                        options.inInputShareable = true;
                        options.inPurgeable = true;

                        // With inJustDecodeBounds set, decodeResource fills only outWidth and
                        // outHeight and returns no pixels, which lets computeSampleSize choose
                        // inSampleSize. The flag must be cleared again, or the real decode would
                        // also return no bitmap.
                        if (DecodeOptions.needsBoundsPass(options)) {
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeResource(res, resourceID, options);
                            options.computeSampleSize();
                            options.inJustDecodeBounds = false;
                        }
                        bitmap = options.applyPostProcessing(BitmapFactory.decodeResource(res, resourceID, options));
                    }
                    // A resource that BitmapFactory cannot decode is tried as an SVG drawable. If
                    // that also fails, loading goes on to files.
                    if (bitmap == null) {
                        drawable = SvgLoader.loadDrawable(resourceID);
                        if (drawable != null) {
                            return drawable;
                        }
                    }
                }

                // load from file or URL
                if (bitmap == null) {
                    // Reached when the name is not a resource or its decode failed. loadBitmap
                    // handles network URLs, project SVGs and files.
                    bitmap = loadBitmap(pathName, options);
                }

                if (bitmap != null) {
                    drawable = createDrawable(bitmap, options);
                    // cache if necessary
                    if (options.scaleEnabled) {
                        // Stored under the key built before decoding, so a later load with the
                        // same path, sample size, scale and rotation gets this bitmap back.
                        getCache().put(cacheKey, bitmap, options.scale, options.rotation);
                    }
                    return drawable;
                }
                // Last attempt: the project SVG lookup runs again whatever the earlier project
                // check decided, so it covers paths that matched neither a resource nor a file.
                drawable = loadFromProject(pathName, options);
                if( drawable != null ) {
                    return drawable;
                }
            } catch (final Exception ue) {
                // An error from any source is logged with the path, and the method returns null
                // instead of throwing.
                DebugLog.logError(strings[2]+pathName, ue);
            }
            drawable = null;
        }
        return drawable;
    }

    /**
     * Runs the same steps as loadDrawableWithOptions on data in memory: EXIF orientation, cache
     * lookup, two-pass decode, post-processing and caching. An SVG attempt follows when the bytes
     * are not a bitmap that BitmapFactory can decode. The options object is changed in place
     * unless it is null.
     */
    public static final Drawable loadDrawableFromBytes(byte[] data, DecodeOptions options) {
        if (options == null) {
            options = creerOption();
        }
        if (options.applyOrientation) {
            options.orientation = ExifOrientationReader.readOrientationFromBytes(data);
        }

        String cacheKey = null;
        Bitmap bitmap = null;
        // Bytes have no name, so the key is built from their length and CRC32 checksum, plus the
        // sample size when one is set.
        if (options.scaleEnabled) {
            final CRC32 crc = new CRC32();
            crc.update(data);
            final long crc32 = crc.getValue();
            // For example, 2048 bytes with checksum 305419896 and sample size 4 give the key
            // "2048|305419896|4". Without a sample size the key is "2048|305419896".
            final StringBuilder sb = new StringBuilder().append(data.length).append('|').append(crc32);
            if (DecodeOptions.hasSampleSize(options)) {
                sb.append('|').append(options.inSampleSize);
            }
            cacheKey = sb.toString();
            final BitmapCache<Bitmap> cache = getCache();
            bitmap = cache.get(cacheKey, options.scale, options.rotation);
            // A recycled hit is removed and treated as a miss, so the data is decoded again.
            if (bitmap != null && bitmap.isRecycled()) {
                cache.remove(cacheKey, options.scale, options.rotation);
                bitmap = null;
            }
        }
        if (bitmap == null) {
            options.inInputShareable = true;
            options.inPurgeable = true;
            // When the caller has set no source density, the bytes are treated as 160 dpi pixels,
            // the platform's baseline density.
            if (options.inDensity == 0) {
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            }
            // Bounds pass: reads only the dimensions so computeSampleSize can set inSampleSize,
            // then clears inJustDecodeBounds before the pixels are decoded.
            if (DecodeOptions.needsBoundsPass(options)) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.computeSampleSize();
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
            bitmap = options.applyPostProcessing(bitmap);
            if (bitmap != null) {
                // Only decoded, post-processed bitmaps are cached, and only when a key was built
                // above.
                if (options.scaleEnabled && cacheKey != null) {
                    getCache().put(cacheKey, bitmap, options.scale, options.rotation);
                }
            }
        }

        Drawable drawable = null;
        // Bytes that BitmapFactory could not decode go to the SVG loader. A null from the SVG
        // loader becomes this method's null result.
        if (bitmap != null) {
            drawable = createDrawable(bitmap, options);
        } else {
            // image en svg ?
            drawable = SvgLoader.loadDrawableBytes(data);
        }

        return drawable;
    }

    /**
     * Renvoie une copie des options de décodage par défaut.
     */
    public static final DecodeOptions creerOption( ) {
        // Each call returns its own duplicate, so a load can change its options without touching
        // the defaults or any other load.
        return defaultOptions.duplicate();
    }

    /**
     * Cuts the bitmap into a grid of scaleX columns by scaleY rows and plays the cells as frames,
     * left to right, then top to bottom.
     */
    private static AnimationDrawable createAnimationDrawable(Bitmap bitmap, DecodeOptions options) {
        final Drawable[] drawables = new Drawable[options.scaleY * options.scaleX];
        // Cell size uses integer division, so leftover edge pixels are dropped. A 310 by 200 image
        // with scaleX 3 and scaleY 2 gives 103 by 100 cells, and its last pixel column is never
        // used.
        final int deltaX = bitmap.getWidth() / options.scaleX;
        final int deltaY = bitmap.getHeight() / options.scaleY;
        Bitmap cacheBmp = null;
        for (int j = 0; j < options.scaleY; ++j) {
            final int dy = j * deltaY;
            for (int i = 0; i < options.scaleX; ++i) {
                final int dx = i * deltaX;
                cacheBmp = Bitmap.createBitmap(bitmap, dx, dy, deltaX, deltaY);
                // Frames are stored row by row. With scaleX 3, the cell at row 1, column 2 lands
                // at index 3*1+2 = 5.
                drawables[options.scaleX * j + i] = new BitmapDrawable(WDAppManager.getResources(), cacheBmp);
            }
        }
        // sampleMode and flags 8, 2 and 4 are passed unchanged to ReflectiveAnimationDrawable.
        return new ReflectiveAnimationDrawable(drawables, options.sampleMode, options.hasFlag(8),
                options.hasFlag(2), options.hasFlag(4));
    }

    /**
     * Looks the path up as a project SVG shape and returns null when there is none. A grid request
     * renders the shape to a bitmap and cuts it into frames. Otherwise, flag 16 gives a
     * BitmapShapeDrawable sized to the maximum width and height, and without that flag the SVG
     * loader builds the drawable.
     */
    private static Drawable loadFromProject(String pathName, DecodeOptions options) {
        Drawable drawable = null;
        SvgLoader svgShape = SvgLoader.loadByName(pathName);
        if (svgShape != null) {
            if ((options.scaleY > 1) || (options.scaleX > 1)) {
                RectF r = svgShape.getBounds(DisplayUtils.getDensityDpi());
                double rapport = 1;
                int width,height;
                if( DecodeOptions.getMaxWidth(options) > 0 && DecodeOptions.getMaxHeight(options) > 0 ) {
                    // Fits one frame into the maximum size. Shape bounds of 200 by 100 with scaleX
                    // 2 and scaleY 1 give a 100 by 100 frame. With maxima of 50 by 50 the ratio is
                    // min(50/100, 50/100) = 0.5, so a 100 by 50 bitmap is rendered and each frame
                    // is 50 by 50.
                    rapport = Math.min((double) DecodeOptions.getMaxWidth(options)/(r.width() / options.scaleX),(double) DecodeOptions.getMaxHeight(options) /(r.height() / options.scaleY));
                    width = (int) Math.round(r.width()*rapport);
                    height = (int) Math.round(r.height()*rapport);
                } else {
                    // Without both maxima, the shape's bounds at screen density are used, cut down
                    // to whole pixels.
                    width = (int) r.width();
                    height = (int) r.height();
                }

                Bitmap bitmap = SvgLoader.renderBitmap(svgShape, width, height);
                drawable = createAnimationDrawable(bitmap, options);
            } else {
                if( options.hasFlag(16)) {
                    int width = DecodeOptions.getMaxWidth(options);
                    int height = DecodeOptions.getMaxHeight(options);
                    drawable = new BitmapShapeDrawable(svgShape,width,height);
                } else {
                    drawable = SvgLoader.loadDrawableFrom(svgShape);
                }
            }
        }
        return drawable;
    }

    /**
     * Loads a raster bitmap from a network URL, from a project SVG rendered to the maximum size,
     * or from a file, trying a density-specific copy first. Returns null for an empty or missing
     * path. Exceptions, including network errors, are logged and also give null.
     */
    private static Bitmap loadBitmap(String pathName, DecodeOptions options) {
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(pathName)) {
            try {
                if (options == null) {
                    options = new DecodeOptions();
                }
                // tester le type de l'image
                final boolean fromProject = PathUtils.extractPathPart(pathName, 8).equalsIgnoreCase(strings[3]);
                // Image sur réseau ?
                if (URLUtil.isNetworkUrl(pathName)) {
                    // Network URLs are checked before the project test, so a URL never reaches the
                    // SVG or file branches.
                    return loadBitmapFromUrl(pathName, options);
                }
                if (fromProject) {
                    // A project path is rendered from SVG first. A null result falls through to
                    // reading the path as a file.
                    bitmap = SvgLoader.loadBitmap(pathName, DecodeOptions.getMaxWidth(options),DecodeOptions.getMaxHeight(options));
                    if (bitmap != null) {
                        return bitmap;
                    }
                }

                // Chargement depuis un fichier
                int dpi = DisplayUtils.getDensityDpi();
                // Tries a file in the directory for the screen density before the path as given.
                File imgFile = getAbsoluteFileForDpi(pathName, dpi);
                if (imgFile == null) {
                    imgFile = PathUtils.toAbsoluteFile(pathName);
                    if (!imgFile.exists()) {
                        // A missing file returns null at once and skips post-processing.
                        return bitmap;
                    }
                    // Only the plain file gets the 160 dpi default. A density-specific file keeps
                    // whatever density the caller set.
                    if (options.inDensity == 0) {
                        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                    }
                }
                // From here on pathName is the resolved absolute path, and any error after this
                // point logs that path.
                pathName = imgFile.getPath();
                if( DecodeOptions.needsBoundsPass(options)) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(pathName, options);
                    options.computeSampleSize();
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(pathName,options);
                } else {
                    bitmap = BitmapFactory.decodeFile(pathName,options);
                }
            } catch (final Exception ue) {
                bitmap = null;
                DebugLog.logError(strings[2]+pathName, ue);
            }
            // Also runs after the catch, so post-processing receives a null bitmap when decoding
            // failed.
            bitmap = options.applyPostProcessing(bitmap);
        }
        return bitmap;
    }

    /**
     * Looks for a density-specific copy of the file. It finds the fragment strings[12] (not at
     * position 0) and takes the text from there up to the next '.'. If that text matches one of
     * the five isDrawable or five isMipMap fragments, it is replaced with the fragment for the
     * given density, stepping down one density at a time until a file exists. Returns null when
     * nothing matches or no copy exists.
     */
    private static File getAbsoluteFileForDpi(String pathName, int dpi) {
        File result = null;
        int pos = pathName.indexOf(strings[12]);
        if (pos > 0) {
            int end = pathName.indexOf('.', pos);
            if (end > 0) {
                // Lowercased so the match ignores case in the path.
                String test = pathName.substring(pos, end).toLowerCase();
                boolean isDrawable = test.equals(strings[13]) ||
                        test.equals(strings[5]) ||
                        test.equals(strings[15]) ||
                        test.equals(strings[7]) ||
                        test.equals(strings[14]);

                boolean isMipMap = test.equals(strings[10]) ||
                        test.equals(strings[4]) ||
                        test.equals(strings[6]) ||
                        test.equals(strings[11]) ||
                        test.equals(strings[9]);

                if (isDrawable || isMipMap) {
                    StringBuilder builder = new StringBuilder(pathName);
                    // The builder now holds the path without the segment. Each density fragment is
                    // inserted at pos and removed again when that file is missing.
                    builder.delete(pos, end);
                    // descend d'une densité tant que le fichier n'existe pas
                    while (true) {
                        // Fallback order is 640 or 560 dpi, then 480, 420 or 400, then 320 or 280,
                        // then 240 or 213, then 160. For example, a 420 dpi screen tries the
                        // fragment for 480 first, then those for 320, 240 and 160.
                        switch (dpi) {
                            case DisplayMetrics.DENSITY_XXXHIGH:
                            case DisplayMetrics.DENSITY_560:
                                builder.insert(pos, isDrawable ? strings[14] : strings[9]);
                                result = PathUtils.toAbsoluteFile(builder.toString());
                                if (!result.exists()) {
                                    builder.delete(pos, pos + (isDrawable ? strings[14].length() : strings[9].length()));
                                    dpi = DisplayMetrics.DENSITY_XXHIGH;
                                    continue;
                                }
                                return result;
                            case DisplayMetrics.DENSITY_XXHIGH:
                            case DisplayMetrics.DENSITY_420:
                            case DisplayMetrics.DENSITY_400:
                                builder.insert(pos, isDrawable ? strings[7] : strings[11]);
                                result = PathUtils.toAbsoluteFile(builder.toString());
                                if (!result.exists()) {
                                    builder.delete(pos, pos + (isDrawable ? strings[7].length() : strings[11].length()));
                                    dpi = DisplayMetrics.DENSITY_XHIGH;
                                    continue;
                                }
                                return result;
                            case DisplayMetrics.DENSITY_XHIGH:
                            case DisplayMetrics.DENSITY_280:
                                builder.insert(pos, isDrawable ? strings[15] : strings[6]);
                                result = PathUtils.toAbsoluteFile(builder.toString());
                                if (!result.exists()) {
                                    builder.delete(pos, pos + (isDrawable ? strings[15].length() : strings[6].length()));
                                    dpi = DisplayMetrics.DENSITY_HIGH;
                                    continue;
                                }
                                return result;
                            case DisplayMetrics.DENSITY_HIGH:
                            case DisplayMetrics.DENSITY_TV:
                                builder.insert(pos, isDrawable ? strings[5] : strings[4]);
                                result = PathUtils.toAbsoluteFile(builder.toString());
                                if (!result.exists()) {
                                    builder.delete(pos, pos + (isDrawable ? strings[5].length() : strings[4].length()));
                                    dpi = DisplayMetrics.DENSITY_MEDIUM;
                                    continue;
                                }
                                return result;
                            case DisplayMetrics.DENSITY_MEDIUM:
                                builder.insert(pos, isDrawable ? strings[13] : strings[10]);
                                result = PathUtils.toAbsoluteFile(builder.toString());
                                if (!result.exists()) {
                                    // This is the lowest step. If this file is also missing the
                                    // search ends with null, and the caller falls back to the
                                    // unchanged path.
                                    result = null;
                                }
                                return result;
                            // Densities outside the listed values, such as 120 dpi, are logged and
                            // get no density-specific copy.
                            default:
                                DebugLog.log(strings[8]);
                                return null;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Downloads and decodes an image over HTTP or HTTPS. The permission named by strings[1] must
     * be granted, or an IOException is thrown. Once a connection exists, it is disconnected
     * whether decoding succeeds or throws.
     */
    private static Bitmap loadBitmapFromUrl(String urlString, DecodeOptions options) throws IOException {
        HttpURLConnection connection = null;
        try {
            if (WDAppManager.getContext().checkCallingOrSelfPermission(strings[1]) != PackageManager.PERMISSION_GRANTED) {
                throw new IOException(Messages.getFormattedMessage(strings[0], strings[1]));
            }

            options.inPurgeable = true;
            if (options.inDensity == 0) {
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            }

            final URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Without a bounds pass, the stream is decoded once, directly from the connection.
            if (!DecodeOptions.needsBoundsPass(options)) {
                return options.applyPostProcessing(BitmapFactory.decodeStream(new BufferedInputStream(connection.getInputStream()), null, options));
            }
            BufferedInputStream input = null;
            // Projects not compatible with IMAGE_STREAM_BUFFERING read through
            // MarkLimitInputStream. Other projects use a plain BufferedInputStream.
            if( !WDProjet.getInstance().isVersionCompatible(ProjectVersions.IMAGE_STREAM_BUFFERING) ) {
                input = new MarkLimitInputStream(connection.getInputStream());
            } else {
                input = new BufferedInputStream(connection.getInputStream());
            }
            // Marks up to 131072 bytes (128 KiB) so the stream can be rewound after the bounds
            // pass reads the header.
            if( input.markSupported() ) {
                input.mark(128*1024);
            }
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            options.computeSampleSize();
            options.inJustDecodeBounds = false;
            // Rewinds to the mark so the real decode starts at the first byte of the image.
            if( input.markSupported() ) {
                input.reset();
            }
            return options.applyPostProcessing(BitmapFactory.decodeStream(input, null, options));
        } finally {
            // Runs even when decoding throws, so the HTTP connection is released on every path out
            // of the method.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
