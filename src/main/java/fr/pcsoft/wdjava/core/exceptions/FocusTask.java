/*
 * A Runnable posted by FocusError.requestFocus; when run, it calls prendreFocus on the captured
 * control, and it also holds the FocusError that created it.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.ui.Control;

final class FocusTask implements Runnable {
   final FocusError owner;
   final Control control;

   FocusTask(FocusError owner, Control control) {
      this.owner = owner;
      this.control = control;
   }

   @Override
   public final void run() {
      this.control.prendreFocus();
   }
}
