/*
 * Binds a list control to a collection variable found by name. bind looks up the variable and
 * keeps it only if it is a collection. close rebinds from the stored name and adds one binding
 * item to the control for each element. resolve returns an element of that collection for a page
 * whose first binding targets the same instance, after applying the binding's steps. get reads
 * items from the control and raises errors for out-of-range indexes. The control, collection, name
 * and position are shared by these calls.
 */
package fr.pcsoft.wdjava.ui.binding.collection;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Binding;
import fr.pcsoft.wdjava.core.binding.BindingParent;
import fr.pcsoft.wdjava.core.binding.PageList;
import fr.pcsoft.wdjava.core.binding.PageSource;
import fr.pcsoft.wdjava.core.binding.Step;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.ui.binding.BindingSource;
import fr.pcsoft.wdjava.ui.champs.ChampListe;

public final class CollectionBinding implements BindingSource<WDCollection>
{
  
  /**
   * Message keys built at class load and formatted through Messages.getFormattedMessage; get and
   * bind index into this table.
   */
  private static final String []messages = {decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};
  
  private ChampListe champ;
  private WDCollection collection;
  /**
   * Collection index read by resolve; bind rewinds it to 0 when it drops a collection, and close
   * restarts it at 0 and advances it with each added item.
   */
  private int position;
  
  /**
   * Name last passed to bind, stored untrimmed; close rebinds with it and getName returns it.
   */
  private String key;
  /**
   * Reported unchanged by isEmpty.
   */
  public boolean ready;

  /**
   * Element count captured by close and used as the number of binding items to add.
   */
  private long count;

  /** La source de liaison du champ liste : les éléments d'une collection. */
  public CollectionBinding(ChampListe champ)
  {
    this.champ=champ;
  }

  
  @Override
  public final WDObjet resolve(PageSource page)
  {
    // Returned when the page is not a PageList or no binding matches this collection.
    WDObjet result=PageSource.EMPTY;
    
    if (page instanceof PageList)
    {
      PageList pages=(PageList)page;
      // load runs first because the first entry of pages is read right after.
      pages.load();
      Binding bind=null;
      if (pages.pages!=null && pages.pages.size()>0)
      {
        bind=pages.pages.get(0);
      }
      if (bind!=null)
      {
        WDObjet objet=(bind.target!=null)?bind.target.get():null;
        // A target that is gone or released is cleared on the binding, so later calls see null
        // instead of a stale object.
        if (objet==null || objet.isReleased())
        {
          bind.target=null;
          objet=null;
        }
        // Reference equality: only a binding whose target is this exact collection instance yields
        // an element.
        if (objet==collection)
        {
          WDObjet element=collection.getElement(position);
          if (element!=null)
          {
            if (bind.steps != null)
            {
              // Steps run in order, each on the previous result, so the returned value is the end
              // of the chain that starts from the element.
              for (Step step : bind.steps)
              {
                element=step.resolve(element);
              }
            }
            return element;
          }
        }
        
      }
    }
    
    return result;
  }

  
  @Override
  public final Object get(int pIndice)
  {
    Object resultat=null;
    int nbItems=champ.getItemCount();
    // Indexes are 0-based with range [0, nbItems); for example, with 3 items, index 3 goes to the
    // error branch.
    if (pIndice>=0 && pIndice<nbItems)
    {
      resultat=champ.getItemAt(pIndice);
    }
    else
    {
      // An empty control first raises an error built from two messages. If raiseError returns, the
      // general out-of-range error below is raised as well.
      if (champ.getItemCount()==0)
      {
        WDErreurManager.raiseError(Messages.getFormattedMessage(messages[3])+""+Messages.getFormattedMessage(messages[1], champ.getName(),String.valueOf(Conversions.toDisplayIndex(pIndice))));
      }
      WDErreurManager.raiseError(Messages.getFormattedMessage(messages[2], champ.getName())+""+Messages.getFormattedMessage(messages[0], ""+Conversions.toDisplayIndex(pIndice),champ.getName(),"",String.valueOf(nbItems)));
    }
    // Stays null when the index was out of range and raiseError returned.
    return resultat;
  }

  
  @Override
  public final void reset()
  {
    // Drops the control, collection and name; position and count keep their values.
    collection=null;
    champ=null;
    key=null;
  }

  
  @Override
  public final void bind(String pName)
  {
    // The name is stored before any lookup, so close can retry with it even when this lookup
    // fails.
    key=pName;
    // A previous collection is forgotten and position rewound before the lookup, so a failed
    // lookup leaves no old collection behind.
    if (collection!=null) 
    {
      position=0;
      collection=null;
    }
    
    if (!StringUtils.isEmpty(pName))
    {
      pName=pName.trim();
      if (pName.startsWith(""))
      {
        pName=pName.substring(1);
      }
      WDObjet variable=WDIndirection.rechercherVariable(pName,5);
      if (variable!=null)
      {
        // A null result from checkType means the variable is not a collection; this is reported
        // with both the variable name and the control name.
        collection=variable.checkType(WDCollection.class);
        if (collection==null)
        {
          WDErreurManager.raiseError(Messages.getFormattedMessage(messages[4], pName,champ.getName()));
        }
      }
    }
  }

  
  @Override
  public final BindingParent getParent()
  {
    return BindingParent.DEFAULT;
  }

  
  @Override
  public final boolean isEmpty()
  {
    return ready;
  }

  
  @Override
  public final String getName()
  {
    return key;
  }

  
  @Override
  public final void close()
  {
    // On rafraichit le champ
    bind(key);

    if (collection!=null)
    {
      // initLiaisonsBinding runs before any items are added.
      champ.initLiaisonsBinding();
      
      if (collection!=null)
      {
        count=this.collection.getCount();
      }
      
      if (collection!=null)
      {
        // New items are appended after the existing ones; for example, with 2 items present and 3
        // elements, positions 2, 3 and 4 are added.
        int pos=champ.getItemCount();
        position=0;
        for (long i=0;i<count;i++,++position,pos++)
        {
          champ.addBindingItem(pos);
        }
      }
      
    }
  }
  
  @Override
  public final int count()
  {
    // The long count is narrowed to int; it is 0 when no collection is bound.
    return collection!=null?(int)collection.getCount():0;
  }

  /**
   * XORs each char in place with a key that cycles over five values by index modulo 5, then
   * interns the resulting string.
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
          modulo=77;
          break;
        case 1:
          modulo=95;
          break;
        case 2:
          modulo=36;
          break;
        case 3:
          modulo=105;
          break;
        default:
          modulo=51;
          break;
      }
      ca[i]=(char)(ca[i]^modulo);
    }
    return (new String(ca)).intern();
  }
  
  private static char[] toChars(String str)
  {
    // A single-char input is XORed with 51 before decode; longer inputs are passed through
    // unchanged.
    char []res=str.toCharArray();
    if (res.length==1)
    {
      res[0]^=51;
    }
    return res;
  }
}
