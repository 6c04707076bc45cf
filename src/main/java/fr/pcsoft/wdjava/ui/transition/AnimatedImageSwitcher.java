/*
 * Image switcher that listens to its own animation. It builds full-size views that show their
 * image centered, and uses the current activity as its context. When an animation ends, it removes
 * itself from that activity's window manager and delivers the result of its completion task. When
 * detached from the window, it recycles the bitmaps of its current and previous images and clears
 * its bounds and completion task.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import fr.pcsoft.wdjava.core.support.BackgroundTask;
import fr.pcsoft.wdjava.ui.activite.ActiviteUtils;

final class AnimatedImageSwitcher extends ImageSwitcher implements Animation.AnimationListener, ViewSwitcher.ViewFactory
{
  // LISTE DES CHAINES DE CARACTERES DE CETTE CLASSE
  private static final String []messages = {decode(toChars("")),decode(toChars(""))};
  
  /**
   * Task whose result is delivered when the animation ends; cleared on detach.
   */
  private BackgroundTask<Void> completion;
  /**
   * Drawable whose bitmap is recycled on detach, like previous.
   */
  private BitmapDrawable current;
  private BitmapDrawable previous;
  private Rect bounds;
  
  /**
   * Constructeur par défaut.
   */
  protected AnimatedImageSwitcher()
  {
    // The current activity becomes the context that onAnimationEnd later checks for a window
    // manager.
    super(ActiviteUtils.getActiviteCourante());
  }
  
  @Override
  public final View makeView()
  {
    // Each view fills the switcher and draws its image centered without scaling.
    ImageView view=new ImageView(ActiviteUtils.getActiviteCourante());
    view.setScaleType(ImageView.ScaleType.CENTER);
    view.setLayoutParams(new ImageSwitcher.LayoutParams(ImageSwitcher.LayoutParams.MATCH_PARENT, ImageSwitcher.LayoutParams.MATCH_PARENT));
    return view;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    Context context=getContext();
    // Only an Activity context exposes getWindowManager. removeView expects this view to have been
    // added to that manager as a window.
    if (context!=null && (context instanceof Activity))
    {
      Activity activite=(Activity)context;
      WindowManager manager=activite.getWindowManager();
      if (manager!=null) manager.removeView(this);      
    }
    // The result is delivered after removal, so its receiver runs once the switcher is already off
    // the window.
    if (completion!=null) completion.deliverResult();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
    /* pas d'utilisation ici */
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    /* pas d'utilisation ici */
  }

  @Override
  protected final void onDetachedFromWindow()
  {
    // The superclass detach runs before the bitmaps are freed.
    super.onDetachedFromWindow();
    // Nettoyage des images
    if (current!=null)
    {
      Bitmap bitmap=current.getBitmap();
      // Both bitmaps are recycled here, so these drawables must not be drawn after detach; the
      // references are dropped right after.
      if (!bitmap.isRecycled())
      {
        bitmap.recycle();
      }
      current=null;
    }
    if (previous!=null)
    {
      Bitmap bitmap=previous.getBitmap();
      if (!bitmap.isRecycled())
      {
        bitmap.recycle();
      }
      previous=null;
    }
    bounds=null;
    completion=null;
  }
  
  /**
   * XORs each char in place with a key that cycles over five values by index modulo 5, then
   * interns the result.
   */
  private static String decode(char[] ca)
  {
    int size=ca.length;
    int modulo=0;
    for (int i=0;size>i;++i)
    {
      switch (i%5)
      {
        case 0:
          modulo=73;
          break;
        case 1:
          modulo=65;
          break;
        case 2:
          modulo=49;
          break;
        case 3:
          modulo=11;
          break;
        default:
          modulo=85;
          break;
      }
      ca[i]=(char)(ca[i]^modulo);
    }
    return (new String(ca)).intern();
  }
  
  private static char[] toChars(String str)
  {
    // A single-char input is XORed with 85 before decode; longer inputs are passed through
    // unchanged.
    char []res=str.toCharArray();
    if (res.length==1)
    {
      res[0]^=85;
    }
    return res;
  }
}
