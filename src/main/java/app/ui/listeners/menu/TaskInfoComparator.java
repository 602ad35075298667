/*
 * Orders TaskInfo items alphabetically by label, ignoring case, through one shared stateless
 * instance.
 */
package app.ui.listeners.menu;

import com.zennolin.cleaner.model.TaskInfo;

import java.util.Comparator;

public final class TaskInfoComparator implements Comparator {
   public static final TaskInfoComparator INSTANCE =  new TaskInfoComparator();

   public final int compare(Object a, Object b) {
      String lhs;
      TaskInfo first = (TaskInfo) a;
      TaskInfo second = (TaskInfo) b;
      int i;
      lhs = first.getLabel();
      // Labels that differ only in case compare as 0, and a null label on either item throws.
      i = lhs.compareToIgnoreCase(second.getLabel());
      return i;
   }

}
