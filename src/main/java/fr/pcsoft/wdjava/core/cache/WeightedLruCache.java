/*
 * A size-capped cache that keeps key-value pairs in access order and evicts the least recently
 * used entries once their summed weight passes maxWeight. get, put, remove and clear all lock on
 * the instance, and that lock guards both the map and currentWeight. put adds the new value's
 * weight and then loops, evicting from the head of the map until the total fits. weigh returns 1
 * by default, so weight equals entry count unless a subclass overrides it.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeightedLruCache<C, V> implements Cache<C, V> {
   /**
    * Built once at class load; index 0 is logged by the constructor, index 1 when the cache
    * resets, and index 2 when a null key or value is rejected.
    */
   private static final String[] messages = {
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))
   };
   /**
    * Running sum of the stored values' weights, updated by put, remove, clear and eviction.
    */
   private int currentWeight = 0;
   private int maxWeight = 0;
   private final LinkedHashMap<C, V> entries;

   public WeightedLruCache() {
      // The filtered flag is true, so DebugLog.logLine prints nothing for this call.
      DebugLog.logLine(true, messages[0]);
      this.maxWeight = 10485760;
      // The third argument, true, selects access order, so every get or put moves the entry to the
      // tail and the head is the eviction candidate.
      this.entries = new LinkedHashMap<>(0, 0.75F, true);
   }

   /**
    * XORs each char in place with one of five masks, chosen by index mod 5, and interns the
    * result; for example, index 7 gives 7 % 5 = 2 and mask 68.
    */
   private static String decode(char[] values) {
      int length = values.length;

      for(int index = 0; length > index; ++index) {
         char value = values[index];
         int mask;
         switch(index % 5) {
         case 0:
            mask = 8;
            break;
         case 1:
            mask = 8;
            break;
         case 2:
            mask = 68;
            break;
         case 3:
            mask = 15;
            break;
         default:
            mask = 66;
         }

         values[index] = (char)(value ^ mask);
      }

      return (new String(values)).intern();
   }

   /**
    * A single-char source gets an extra XOR with 66 before decode; longer sources pass through
    * unchanged.
    */
   private static char[] toChars(String source) {
      char[] values = source.toCharArray();
      if (values.length == 1) {
         values[0] = (char)(values[0] ^ 66);
      }

      return values;
   }

   @Override
   public final V get(C key) {
      // A null key returns null without taking the lock.
      if (key == null) {
         return null;
      }
      // Even reads need the lock, because get on an access-ordered LinkedHashMap reorders the
      // links.
      synchronized(this) {
         return this.entries.get(key);
      }
   }

   @Override
   public final V put(C key, V value) {
      if (key != null && value != null) {
         V oldEntry;
         synchronized(this) {
            // The new weight is added first, then the replaced value's weight is removed, so with
            // the default weigh a key overwrite nets +1 - 1 = 0.
            this.currentWeight += Math.abs(this.weigh(value));
            oldEntry = this.entries.put(key, value);
            if (oldEntry != null) {
               this.currentWeight -= Math.abs(this.weigh(oldEntry));
            }
         }

         // Each pass retakes the lock and evicts at most one entry; with maxWeight 3 holding A, B,
         // C, putting D raises the weight to 4, A is evicted, the weight drops to 3, and put
         // returns.
         while(true) {
            synchronized(this) {
               // Valid state means a non-negative weight, and a zero weight whenever the map is
               // empty.
               if (this.currentWeight >= 0 && (!this.entries.isEmpty() || this.currentWeight == 0)) {
                  // Evict the least recently used entry while over the weight limit
                  if (this.currentWeight > this.maxWeight && !this.entries.isEmpty()) {
                     Map.Entry<C, V> lastEntry = this.entries.entrySet().iterator().next();
                     C entryKey = lastEntry.getKey();
                     V entryValue = lastEntry.getValue();
                     this.entries.remove(entryKey);
                     this.currentWeight -= this.weigh(entryValue);
                     continue;
                  }
               } else {
                  // Inconsistent weight accounting: reset the cache
                  DebugLog.log(messages[1]);
                  // After the reset, control falls through to the return with the map empty.
                  this.currentWeight = 0;
                  this.entries.clear();
               }
            }
            // Returns the value previously stored under the key, or null if there was none.
            return oldEntry;
         }
      } else {
         // Rejected puts leave the map and weight unchanged.
         DebugLog.log(messages[2]);
         return null;
      }
   }

   @Override
   public final synchronized void clear() {
      if (this.entries != null) {
         this.entries.clear();
      }

      this.currentWeight = 0;
   }

   @Override
   public final V remove(C key) {
      if (key == null) {
         return null;
      } else {
         V entry = null;
         synchronized(this) {
            entry = this.entries.remove(key);
            if (entry != null) {
               this.currentWeight -= this.weigh(entry);
            }
            return entry;
         }
      }
   }

   /**
    * A subclass can override this to weigh by size; put uses its absolute value.
    */
   public int weigh(V value) {
      return 1;
   }
}
