/*
 * Handles the spinner adapter's callback for entry i of fragment.s. The last index opens an "Add
 * zone" dialog listing the fixed zone names that are not yet in fragment.o. AdFragment$7 handles
 * the pick, and AdProfileCancelListener restores the profile list if the dialog is cancelled. Any
 * other index passes its name to fragment.n.a().p and then calls fragment.r() and fragment.s(). It
 * then points adapter fragment.q at the first zone's profile list, or at a new empty AdProfileList
 * when fragment.o is empty.
 */
package app.debug.fragments.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ads.AdZone;

import com.calldorado.ad.Eur;
import com.calldorado.ad.data_models.AdProfileList;
import com.calldorado.ad.s4K;
import com.calldorado.android.R;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment$7;
import com.calldorado.ui.debug_dialog_items.waterfall.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ZoneDeleteClickListener implements SpinnerAdapter.OnDeleteClickListener {
    private final AdFragment fragment;

    public ZoneDeleteClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int i) {
        AdFragment fragment = this.fragment;
        // Only the final index takes this path: with five names in fragment.s, i == 4 opens the
        // dialog and i == 3 goes to the code below.
        if (i == fragment.s.size() - 1) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(Eur.h(s4K.t53.INCOMING));
            arrayList.add("aftercall_enter_interstitial");
            arrayList.add("aftercall_exit_interstitial");
            arrayList.add("settings_enter_interstitial");
            arrayList.add("settings_exit_interstitial");
            ArrayList arrayList2 = new ArrayList();
            Iterator<AdZone> it = fragment.o.iterator();
            while (it.hasNext()) {
                arrayList2.add(it.next().getZoneName());
            }
            // removeAll drops every candidate whose name matches a zone in fragment.o, so no
            // existing zone is offered again; if all five already exist, the dialog shows an empty
            // list.
            arrayList.removeAll(arrayList2);
            AlertDialog create = new AlertDialog.Builder(fragment.b).create();
            View inflate = fragment.getLayoutInflater().inflate(R.layout.cdo_list, null);
            create.setView(inflate);
            create.setTitle("Add zone");
            ListView listView = (ListView) inflate.findViewById(R.id.listView1);
            listView.setAdapter(new ArrayAdapter(fragment.b, 17367043, arrayList));
            listView.setOnItemClickListener(new AdFragment$7(fragment, arrayList, create));
            create.setOnCancelListener(new AdProfileCancelListener(fragment));
            create.show();
            return;
        }
        final String str = fragment.s.get(i);
        fragment.n.a().p(str);
        fragment.r();
        fragment.s();
        if (fragment.o.size() > 0) {
            fragment.m = fragment.o.get(0).getAdProfileList();
            fragment.q.a = fragment.m;
            fragment.q.notifyDataSetChanged();
            fragment.q.notifyDataSetChanged();
            return;
        }
        fragment.q.a = new AdProfileList();
        fragment.q.notifyDataSetChanged();
        fragment.q.notifyDataSetChanged();
    }
}
