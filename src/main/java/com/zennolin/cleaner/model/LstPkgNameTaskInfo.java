/*
 * Wraps a list of package names in a Serializable object, keeping the given list reference.
 */
package com.zennolin.cleaner.model;

import java.io.Serializable;
import java.util.List;

public class LstPkgNameTaskInfo implements Serializable {
    public List<String> packageNames;

    public LstPkgNameTaskInfo(List<String> packageNames) {
        this.packageNames = packageNames;
    }

}
