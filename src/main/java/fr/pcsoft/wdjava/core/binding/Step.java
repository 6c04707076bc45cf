/*
 * Contract for one step of a binding path: it maps the current object to the next one and can
 * release its data.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

public interface Step {

  WDObjet resolve(WDObjet target);

  void clear();
}
