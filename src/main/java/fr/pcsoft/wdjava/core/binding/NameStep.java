/*
 * Path step that moves to the named element of the current object through getElement.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

final class NameStep implements Step {

  private String name;

  NameStep(String name) {
    this.name = name;
  }

  @Override
  public final WDObjet resolve(WDObjet target) {
    return target.getElement(name);
  }

  /**
   * Drops the name so that a cleared step no longer holds the string.
   */
  @Override
  public final void clear() {
    name = null;
  }
}
