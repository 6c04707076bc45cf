/*
 * Activity listener that, when the activity finishes, overrides its exit transition with the
 * animation pair for its stored code and then unregisters itself from the owner's window.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.res.Resources;

import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;

final class TransitionFinishListener extends WDActivityListener
{
  final FenetreActivite owner;
  /**
   * Transition code passed to resolveAnimationId; -1 leaves both enter and leave at 0.
   */
  final int animationId;

  /**
   * Créé un nouveau listener en lui affectant la transition à appliquer.
   * @param pAnimationId
   */
  TransitionFinishListener(int pAnimationId,FenetreActivite pOwner)
  {
    super();
    animationId=pAnimationId;
    owner=pOwner;
  }
  
  @Override
  public final void onFinish(Activity activite)
  {
    try
    {
      int enter=0;
      int leave=0;
      Resources resources=activite.getResources();
      if (animationId!=-1)
      {
        enter=TransitionHelper.resolveAnimationId(resources, animationId,true);
        leave=TransitionHelper.resolveAnimationId(resources, animationId,false);
      }
      // Resolved identifiers are 0 or positive, so the override is applied. With code -1 the call
      // is overridePendingTransition(0, 0).
      if (enter>=0 && leave>=0)
      {
        activite.overridePendingTransition(enter, leave);
      }
    }
    finally
    {
      // On supprime le listener qui ne sert plus
      if (owner!=null && owner.getFenetre()!=null)
      {
        owner.getFenetre().supprimerEcouteurActivite(this);      
      }
    }
  }
}
