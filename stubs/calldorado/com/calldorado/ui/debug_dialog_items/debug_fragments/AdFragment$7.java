/*
 * Stand-in for the Calldorado SDK debug ad page's add-zone pick (not served): adds the picked zone.
 */
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import ads.AdZone;

public class AdFragment$7 implements AdapterView.OnItemClickListener {
    private final AdFragment fragment;
    private final List<String> zones;
    private final AlertDialog dialog;

    public AdFragment$7(AdFragment fragment, List<String> zones, AlertDialog dialog) {
        this.fragment = fragment;
        this.zones = zones;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.n.a().add(new AdZone(zones.get(position)));
        fragment.r();
        fragment.s();
        dialog.dismiss();
    }
}
