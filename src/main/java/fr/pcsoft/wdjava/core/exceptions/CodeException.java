/*
 * A final BaseException whose getCode returns its own code field, which starts at zero.
 */
package fr.pcsoft.wdjava.core.exceptions;

public final class CodeException extends BaseException {
   private int code = 0;

   public CodeException() {
      super("");
   }

   public CodeException(String message) {
      super(message);
   }

   @Override
   public final int getCode() {
      return this.code;
   }
}
