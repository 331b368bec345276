/*
 * Expands list groups so that their child rows fade in. The view keeps the adapter it was given
 * only when that adapter is an AnimatedExpandableListAdapter. expandGroupWithAnimation marks a
 * group on that adapter and then expands it. The adapter's final getChildView builds each row
 * through getRealChildView, starts an alpha animation on rows of the marked group, and clears the
 * mark when the last child is requested. Collapsing uses the plain collapse with no animation.
 */
package com.jalmerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose groups fade their rows in when they are opened.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Fade length in milliseconds, as passed to Animation.setDuration.
     */
    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    /**
     * The adapter of this list: subclasses give the rows as the real child views and counts.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * The group whose rows fade in when they are next built, or -1 for none.
         * expandGroupWithAnimation sets it, and getChildView clears it once the last child of that
         * group has been built.
         */
        private int animatingGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Only rows of the marked group animate. For example, after
            // expandGroupWithAnimation(2), rows of group 2 fade from alpha 0 to 1 over 300 ms,
            // while rows of other groups appear at once.
            if (groupPosition == animatingGroup) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_DURATION);
                view.startAnimation(fadeIn);
                // Clearing the mark at the last child means later rebuilds of the same rows, such
                // as while scrolling, show them without fading again.
                if (isLastChild) animatingGroup = -1;
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // This method is final, so subclasses supply counts only through getRealChildrenCount.
            return getRealChildrenCount(groupPosition);
        }
    }

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves the field null, and expandGroupWithAnimation then behaves
        // as a plain expandGroup.
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        // The mark has to be set before expandGroup, because the child views built after expanding
        // read it.
        if (adapter != null) adapter.animatingGroup = groupPosition;
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        // Collapsing leaves animatingGroup unchanged and runs with no fade.
        return collapseGroup(groupPosition);
    }
}
