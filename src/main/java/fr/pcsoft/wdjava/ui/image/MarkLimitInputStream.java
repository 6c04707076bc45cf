/*
 * Buffered stream whose mark always keeps at least 131072 bytes available for reset, even when a
 * smaller limit is requested.
 */
package fr.pcsoft.wdjava.ui.image;

import java.io.BufferedInputStream;
import java.io.InputStream;

final class MarkLimitInputStream extends BufferedInputStream {
   MarkLimitInputStream(InputStream in) {
      super(in);
   }

   @Override
   public final synchronized void mark(int readLimit) {
      super.mark(Math.max(readLimit, 131072));
   }
}
