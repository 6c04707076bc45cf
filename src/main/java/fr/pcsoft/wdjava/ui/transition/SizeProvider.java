/*
 * Supplies a requested size and a capacity, as SizeLimit does.
 */
package fr.pcsoft.wdjava.ui.transition;

public interface SizeProvider
{
  int getRequested();
  
  int getCapacity();
}
