/*
 * An abstract checked exception that carries a message and an optional detail string. Its
 * accessors return neutral defaults (zero, empty, false or null), and subclasses override them.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class BaseException extends Exception {
   private String detail = null;

   public BaseException(String message) {
      // A null message becomes empty here; the two-argument constructor passes its message
      // unchanged.
      super(message == null ? "" : message);
   }

   public BaseException(String message, String detail) {
      super(message);
      this.detail = detail;
   }

   public double getDoubleValue() {
      return 0.0D;
   }

   public long getLongValue() {
      return 0L;
   }

   public int getIntValue() {
      return 0;
   }

   public String getTitle() {
      return "";
   }

   public String getHint() {
      return "";
   }

   public boolean isRetryable() {
      return false;
   }

   public boolean isFatal() {
      return false;
   }

   public int getCode() {
      return 0;
   }

   public WDObjet getObjet() {
      return null;
   }

   public String getDetail() {
      // Returns an empty string when no detail was given.
      return this.detail != null ? this.detail : "";
   }
}
