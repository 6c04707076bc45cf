/*
 * A concrete BaseException that only passes its message up, with null becoming empty.
 */
package fr.pcsoft.wdjava.core.exceptions;

public final class SimpleException extends BaseException {
   public SimpleException(String message) {
      super(message);
   }
}
