/*
 * A stateless comparator for ChildItem values, shared through INSTANCE; arguments are cast, so
 * other types throw ClassCastException.
 */
package app.allatix.listeners;

import com.zennolin.cleaner.model.ChildItem;

import java.util.Comparator;

// Orders items by size, largest first
public final class ChildSizeDescComparator implements Comparator {
   public static final ChildSizeDescComparator INSTANCE = new ChildSizeDescComparator();

   @Override
   public final int compare(Object o1, Object o2) {
      // Sizes 5 and 9 give a positive result, so 9 sorts first.
      return Long.compare(((ChildItem)o2).size, ((ChildItem)o1).size);
   }
}
