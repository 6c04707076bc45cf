/*
 * Path step that reads a fixed property of the current object through getProp; the parser creates
 * it for a segment that follows "..".
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

final class PropertyStep implements Step {

  private EWDPropriete property;

  PropertyStep(EWDPropriete property) {
    this.property = property;
  }

  @Override
  public final WDObjet resolve(WDObjet target) {
    return target.getProp(property);
  }

  /**
   * Releases the property so that a cleared step no longer holds it.
   */
  @Override
  public final void clear() {
    property = null;
  }
}
