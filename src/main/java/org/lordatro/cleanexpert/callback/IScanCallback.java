/*
 * Hears a junk scan's start, each found item, then the final list.
 */
package org.lordatro.cleanexpert.callback;

import org.lordatro.cleanexpert.model.JunkInfo;

import java.util.ArrayList;

public interface IScanCallback {
    void onBegin();

    void onProgress(JunkInfo info);

    void onFinish(ArrayList<JunkInfo> infos);
}
