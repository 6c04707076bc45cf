/*
 * Path step that moves to the element of the current object at a fixed numeric position.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

final class IndexStep implements Step {

  private int index;

  IndexStep(int index) {
    this.index = index;
  }

  @Override
  public final WDObjet resolve(WDObjet target) {
    return target.get(index);
  }

  /**
   * Nothing to release, since the index is a primitive.
   */
  @Override
  public final void clear() {
  }
}
