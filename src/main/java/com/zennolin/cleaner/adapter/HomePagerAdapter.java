package com.zennolin.cleaner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import engine.app.campaign.CampaignHandler;

/**
 * The home tab's campaign pager: one page per small campaign card the engine server sent
 * (CampaignHandler), in the order of its list; no campaigns, no pages.
 */
public class HomePagerAdapter extends PagerAdapter {
    private final Activity activity;

    public HomePagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return CampaignHandler.getInstance().loadSmallCampaignList().size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = CampaignHandler.getInstance().getAllSmallAdsView(activity, position);
        if (page == null) {
            page = new View(activity);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
