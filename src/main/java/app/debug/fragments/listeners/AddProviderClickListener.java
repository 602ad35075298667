/*
 * Opens an "Add provider" dialog for the zone currently selected in fragment.r. The dialog lists
 * the interstitial item array when the zone name contains "interstitial" in any letter case, and
 * the default item array otherwise. AdFragment$6 handles the picked item and receives the array,
 * the zone name and the dialog.
 */
package app.debug.fragments.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calldorado.android.R;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment$6;

public final class AddProviderClickListener implements View.OnClickListener {
    private final AdFragment fragment;

    public AddProviderClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String[] strArr;
        AdFragment fragment = this.fragment;
        // A selected label containing "New" opens no dialog. The zone name is read from fragment.s
        // at the selected position, so fragment.s must line up index for index with the items in
        // fragment.r.
        if (!((String) fragment.r.getSelectedItem()).contains("New")) {
            String str = fragment.s.get(fragment.r.getSelectedItemPosition());
            if (str.toLowerCase().contains("interstitial")) {
                strArr = fragment.getResources().getStringArray(R.array.interstitial_items);
            } else {
                strArr = fragment.getResources().getStringArray(R.array.default_items);
            }
            AlertDialog create = new AlertDialog.Builder(fragment.getContext()).create();
            View inflate = fragment.getLayoutInflater().inflate(R.layout.cdo_list, null);
            create.setView(inflate);
            create.setTitle("Add provider");
            ListView listView = (ListView) inflate.findViewById(R.id.listView1);
            listView.setAdapter(new ArrayAdapter(fragment.getContext(), 17367043, strArr));
            listView.setOnItemClickListener(new AdFragment$6(fragment, strArr, str, create));
            create.show();
        }
    }
}
