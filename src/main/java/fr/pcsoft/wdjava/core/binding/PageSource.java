/*
 * Contract for objects that expose their query source text and can release their state, with a
 * shared empty string constant.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.types.WDChaine;

public interface PageSource {

  public static WDChaine EMPTY = Allocator.newChaine("");

  String getSource();

  void clear();
}
