package com.zennolin.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list whose groups open and close with a short fade of their rows. The adapter gives
 * its rows through getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    public static final long ANIMATION_DURATION = 300L;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Collapses the group. Returns false when it was already collapsed.
     */
    public boolean b(int groupPosition) {
        return collapseGroup(groupPosition);
    }

    /**
     * Expands the group; its rows fade in as they are bound. Returns false when it was already
     * expanded.
     */
    public boolean c(int groupPosition) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter instanceof AnimatedExpandableListAdapter) {
            ((AnimatedExpandableListAdapter) adapter).animatedGroup = groupPosition;
        }
        return expandGroup(groupPosition);
    }

    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * The group whose rows fade in on their next bind, or -1.
         */
        public int animatedGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (groupPosition == animatedGroup) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_DURATION);
                view.startAnimation(fadeIn);
                if (isLastChild) {
                    animatedGroup = -1;
                }
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
