/*
 * Orders TaskInfo entries so flagged ones come first, reading only the selected field; both
 * arguments are cast, so input that is not a TaskInfo throws ClassCastException.
 */
package app.appselect;

import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;

import java.util.Comparator;

public final class SelectedFirstComparator implements Comparator {
    public static final SelectedFirstComparator INSTANCE = new SelectedFirstComparator();

    /**
     * The arguments are swapped in Boolean.compare: if first is selected and second is not,
     * compare(false, true) gives -1, so first sorts earlier.
     */
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        TaskInfo firstInfo = (TaskInfo) first;
        TaskInfo secondInfo = (TaskInfo) second;
        int flag = AppSelectActivity.DEFAULT_FLAG;
        // Selected apps are ordered before unselected ones.
        return Boolean.compare(secondInfo.selected, firstInfo.selected);
    }
}
