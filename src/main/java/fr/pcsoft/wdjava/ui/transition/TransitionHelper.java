/*
 * Maps transition codes to activity animation pairs. applyTransition picks an opening and a
 * closing code, overrides the pending transition with the opening pair, and registers a
 * TransitionFinishListener that carries the closing code. resolveAnimationId turns a code into an
 * enter or leave resource identifier: either a platform fade or a resource looked up by name in
 * the application's root package. Those names are built from the labels table at class load.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.champs.ChampListe;
import fr.pcsoft.wdjava.ui.champs.radio.BoutonRadio;
import fr.pcsoft.wdjava.ui.champs.zml.OutilCommande;

public final class TransitionHelper
{

  private static AnimatedImageSwitcher animationView=null;
  
	// LISTE DES CHAINES DE CARACTERES DE CETTE CLASSE
  private static final String []labels = {
										     /* 0 */decode(toChars("")),
										     /* 1 */decode(toChars("")),
										     /* 2 */decode(toChars("")),
										     /* 3 */decode(toChars("")),
										     /* 4 */decode(toChars("")),
										     /* 5 */decode(toChars("")),
										     /* 6 */decode(toChars("")),
										     /* 7 */decode(toChars("")),
										     /* 8 */decode(toChars("")),
										     /* 9 */decode(toChars("")),
										    /* 10 */decode(toChars("")),
										    /* 11 */decode(toChars("")),
										    /* 12 */decode(toChars("")),
										    /* 13 */decode(toChars("")),
										    /* 14 */decode(toChars("")),
										    /* 15 */decode(toChars(""))
										    };

  /**
   * Applique la transition à l'ouverture de la fenêtre et enregistre celle à jouer à sa fermeture.
   * @param activite
   * @param transition
   */
  public static final void applyTransition(FenetreActivite activite,int transition)
  {
    // The closing code is handed to TransitionFinishListener; -1 means no closing animation.
    int transitionFermeture=-1;
    int transitionOuverture=0;

    // -1 disables both. 65536 opens with 3 and closes with 2. 131072 opens with 8 and closes with
    // 15. 196608 uses 16 for both. 0 and unknown codes take the default path.
    switch (transition)
    {
      case (-1): {
        transitionFermeture=-1;
        transitionOuverture=-1;
        break;
      }
      default:
        // Unknown codes are logged, then fall through into the case 0 path.
        DebugLog.log(labels[0]);
        // poursuit avec la transition par défaut
      case (0): {
        // A transition is kept only for a maximized window whose current control is a ChampField
        // that is, or lies inside, a radio button or command tool and is not inside a list.
        boolean sansTransition=true;
        // Pas de transition sauf pour une fenêtre maximisée ouverte depuis certains champs
        if (activite.getFenetre()!=null && activite.getFenetre().isMaximisee())
        {
          Control control=WDAppelContexte.getContexte().getCurrentControl();
          if (control!=null)
          {
            ChampField champ=control.checkType(ChampField.class);
            if (champ!=null)
            {
              if (champ.checkType(BoutonRadio.class)==null &&
                  champ.checkType(OutilCommande.class)==null &&
                  champ.getChampParent(BoutonRadio.class)==null &&
                  champ.getChampParent(OutilCommande.class)==null)
              {
                sansTransition=true;
              }
              else
              {
                sansTransition=champ.getChampParent(ChampListe.class)!=null;
              }
            }
          }
        }
        if (sansTransition)
        {
          // Returning here skips both the override and the finish listener, so no custom animation
          // plays on closing either.
          return;
        }
        transitionFermeture=2;
        transitionOuverture=3;
        break;
      }
      case (65536): {
        transitionFermeture=2;
        transitionOuverture=3;
        break;
      }
      case (131072): {
        transitionFermeture=15;
        transitionOuverture=8;
        break;
      }
      case (196608): {
        transitionFermeture=16;
        transitionOuverture=16;
        break;
      }
    }
      
    Resources resources=activite.getActivite().getResources();
    int enter=0;
    int leave=0;
    // For -1, enter and leave stay 0, so overridePendingTransition(0, 0) is still called.
    if (transitionOuverture!=-1)
    {
      enter=TransitionHelper.resolveAnimationId(resources, transitionOuverture,true);
      leave=TransitionHelper.resolveAnimationId(resources, transitionOuverture,false);
    }
    // A failed lookup yields 0 from getIdentifier, which passes this check.
    if (enter>=0 && leave>=0)
    {
      activite.getActivite().overridePendingTransition(enter, leave);
    }
    // On associe le listener de notification de fin de l'activité à l'activité
    // courante
    if (activite.getFenetre()!=null)
    {
      // Reached by every path except the early return, including -1, where the listener will later
      // override with 0, 0.
      activite.getFenetre().ajouterEcouteurActivite(new TransitionFinishListener(transitionFermeture, activite));
    }
  }

  /**
   * Renvoie l'identifiant de la ressource d'animation d'entrée ou de sortie.
   * @param resources
   * @param animation
   * @param enter true pour l'animation d'entrée, false pour celle de sortie
   * @return
   */
  static final int resolveAnimationId(Resources resources,int animation,boolean enter)
  {
    String prefix="";
    switch (animation)
    {
      case 1:
        // Code 1 uses the platform fade animations with no name lookup.
        return enter?android.R.anim.fade_in:android.R.anim.fade_out;
      case 2:
        prefix=labels[5];
        break;
      case 3:
        prefix=labels[4];
        break;
      case 4:
        prefix=labels[14];
        break;
      case 5:
        prefix=labels[10];
        break;
      case 6:
        prefix=labels[11];
        break;
      case 7:
        prefix=labels[2];
        break;
      case 8:
        prefix=labels[12];
        break;
      case 9:
        prefix=labels[8];
        break;
      case 15:
        prefix=labels[6];
        break;
      case 16:
        prefix=labels[13];
        break;
      default:
        // Unknown codes are logged and the lookup still runs, using an empty prefix.
        DebugLog.log(labels[0]);
        break;
    }
    // Ressource recherchée dans le package de l'application
    return resources.getIdentifier(prefix+(enter?labels[3]:labels[9]), labels[7],
        WDProjet.getInstance().getPackageRacine());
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
          modulo=62;
          break;
        case 1:
          modulo=71;
          break;
        case 2:
          modulo=76;
          break;
        case 3:
          modulo=69;
          break;
        default:
          modulo=89;
          break;
      }
      ca[i]=(char)(ca[i]^modulo);
    }
    return (new String(ca)).intern();
  }

  private static char[] toChars(String str)
  {
    // A single-char input is XORed with 89 before decode; longer inputs are passed through
    // unchanged.
    char []res=str.toCharArray();
    if (res.length==1)
    {
      res[0]^=89;
    }
    return res;
  }
}
