/*
 * Stand-in for the Calldorado SDK's ad page of its debug dialog (not served): the zones and ad profiles
 * the page's listeners edit, kept in memory. The page's own view is not rebuilt.
 */
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileList;
import com.calldorado.configs.Configs;
import com.calldorado.ui.debug_dialog_items.waterfall.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

import ads.AdZone;

public class AdFragment extends Fragment {
    public static final String a = "AdFragment";
    public Context b;
    public CalldoradoApplication j;
    public Configs k;
    public ScrollView l;
    public AdProfileList m;
    public final Zones n = new Zones();
    public List<AdZone> o = new ArrayList<>();
    public RecyclerListAdapter q;
    public Spinner r;
    public List<String> s = new ArrayList<>();
    public LinearLayout u;
    public boolean v;

    public Context i() {
        return getActivity();
    }

    /** Reads the zones again from the zone list. */
    public void r() {
        o = new ArrayList<>(n.a());
    }

    /** Rebuilds the spinner names: one per zone, then the entry that adds a zone. */
    public void s() {
        s = new ArrayList<>();
        for (AdZone zone : o) {
            s.add(zone.getZoneName());
        }
        s.add("New zone");
    }

    public static class Zones {
        private final ZoneList zones = new ZoneList();

        public ZoneList a() {
            return zones;
        }
    }

    public static class ZoneList extends ArrayList<AdZone> {
        /** Removes the zone of that name. */
        public void p(String zoneName) {
            for (int i = size() - 1; i >= 0; i--) {
                if (get(i).getZoneName().equals(zoneName)) {
                    remove(i);
                }
            }
        }
    }
}
