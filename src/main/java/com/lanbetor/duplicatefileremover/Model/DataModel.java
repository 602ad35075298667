/*
 * Groups a section title with the list of duplicate files shown together under it.
 */
package com.lanbetor.duplicatefileremover.Model;

import java.util.ArrayList;

public class DataModel {
    public  String title;
    public ArrayList<Duplicate> duplicates;
}
