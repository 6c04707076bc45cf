/*
 * Runs a DrawableLoadTask off the UI thread and hands the resulting Drawable to onDrawableLoaded
 * on the UI thread; when reading the result fails, it logs the error and passes null. An optional
 * progress bar set before execution is shown in onPreExecute, after the subclass attaches it if it
 * has no parent. The bar is removed from its parent on reset, which the default onDrawableLoaded
 * and onCancelled both call, and on cancelLoad.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.concurrent.RejectedExecutionException;

/**
 * Tâche de chargement asynchrone d'une image
 */
public abstract class ImageLoadTask extends AsyncTask {
    private static final String logTag;
    public ProgressBar progressBar = null;
    public DrawableLoadTask source = null;

    static {
        char[] chars = "".toCharArray();
        if( chars.length == 1 ) {
            chars[0] ^= 0x4f;
        }
        final int key[] = {0x60,0x43,0x59,0x32,0x4f};
        for( int i = 0; chars.length > i; i++ ) {
            chars[i] ^= key[i%5];
        }
        logTag = new String(chars).intern();
    }

    public ImageLoadTask(DrawableLoadTask source) {
        super();
        this.source = source;
    }

    private void detachProgressBar( ) {
        if (progressBar != null) {
            if (progressBar.getParent() != null) {
                ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            }
        }
        progressBar = null;
    }

    /**
     * Runs on the worker thread: run() does the loading, then getResult is read. A missing source
     * gives null.
     */
    private Drawable loadDrawableInBackground( ) {
        Drawable drawable = null;
        if( source != null ) {
            source.run();
            try {
                drawable = source.getResult();
            } catch( final Exception e ) {
                DebugLog.logError(logTag,e);
            }
        }
        return drawable;
    }

    public void reset( ) {
        source = null;
        detachProgressBar();
    }

    /**
     * The default only resets. An override that skips the reset leaves the progress bar in its
     * parent.
     */
    public void onDrawableLoaded( Drawable result ) {
        reset();
    }

    public abstract void showProgress( ProgressBar progressBar );
    public final String getSourceName( ) {
        return source != null ? source.getSource() : null;
    }
    public abstract void attachProgressBar( ProgressBar progressBar );

    /**
     * Removes the bar at once, then cancels with interruption. onCancelled later calls reset.
     */
    public final void cancelLoad( ) {
        detachProgressBar();
        cancel(true);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDrawableInBackground();
    }

    @Override
    protected void onCancelled( ) {
        reset();
    }

    @Override
    public void onPostExecute(Object result) {
        onDrawableLoaded((Drawable) result);
    }

    @Override
    protected void onPreExecute( ) {
        if (progressBar != null) {
            if (progressBar.getParent() == null) {
                attachProgressBar(progressBar);
            }
            showProgress(progressBar);
        }
    }


}
