/*
 * Holds a requested size as given and a capacity, where 0 means 300 and any other value is clamped
 * to the range 20 to 5000.
 */
package fr.pcsoft.wdjava.ui.transition;

public final class SizeLimit implements SizeProvider
{
  private int requested=0;
  private int capacity=300;

  /**
   * @param pRequested
   * @param pCapacity 0 pour la valeur par défaut (300), sinon bornée entre 20 et 5000
   */
  public SizeLimit(int pRequested,int pCapacity)
  {
    super();
    // For example, 0 becomes 300, 10 and any negative value become 20, 9000 becomes 5000, and 150
    // stays 150.
    if (pCapacity==0) pCapacity=300;
    if (pCapacity!=0)
    {
      if (pCapacity<20)
      {
        pCapacity=20;
      }
      else 
      if (pCapacity>5000)
      {
        pCapacity=5000;
      }
    }
    capacity=pCapacity;
    requested=pRequested;
  }
  
  @Override
  public final int getRequested()
  {
    return requested;
  }

  @Override
  public final int getCapacity()
  {
    return capacity;
  }

}
