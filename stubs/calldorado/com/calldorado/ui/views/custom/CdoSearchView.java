/*
 * Stand-in for the Calldorado SDK's search field (not served): a text field (editText) and the text
 * searched (searchText). The SDK's search itself is not rebuilt.
 */
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CdoSearchView extends FrameLayout {
    public final Context context;
    public final EditText editText;
    public String searchText = "";

    public CdoSearchView(Context context) {
        super(context);
        this.context = context;
        this.editText = new EditText(context);
        addView(editText);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** Holders of the view for the callbacks the search posts. */
    public static class IconCallback {
        public final CdoSearchView searchView;

        public IconCallback(CdoSearchView searchView) {
            this.searchView = searchView;
        }
    }

    public static class SearchCallback {
        public final CdoSearchView searchView;

        public SearchCallback(CdoSearchView searchView) {
            this.searchView = searchView;
        }
    }

    public static class ClearCallback {
        public final CdoSearchView searchView;

        public ClearCallback(CdoSearchView searchView) {
            this.searchView = searchView;
        }
    }
}
