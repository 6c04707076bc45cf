/*
 * Contract for a generic accessor that is bound to a cell expression, resolved against a
 * PageSource, and read by position.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

public interface Accessor<T> {

  void bind(String cellExpr);

  BindingParent getParent();

  WDObjet resolve(PageSource pages);

  boolean isEmpty();

  String getName();

  Object get(int pos);

  void reset();

  void close();

  int count();
}
