/*
 * Stand-in for the Calldorado SDK debug ad page's add-provider pick (not served): adds the picked provider to the zone.
 */
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.calldorado.ad.data_models.AdProfileModel;

import ads.AdZone;

public class AdFragment$6 implements AdapterView.OnItemClickListener {
    private final AdFragment fragment;
    private final String[] items;
    private final String zone;
    private final AlertDialog dialog;

    public AdFragment$6(AdFragment fragment, String[] items, String zone, AlertDialog dialog) {
        this.fragment = fragment;
        this.items = items;
        this.zone = zone;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (AdZone adZone : fragment.n.a()) {
            if (adZone.getZoneName().equals(zone)) {
                adZone.getAdProfileList().add(new AdProfileModel(items[position]));
            }
        }
        if (fragment.q != null) {
            fragment.q.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
