/*
 * Stand-in for the design library's TabLayout, which no registry here serves: a row of tabs, each
 * with a text, an icon and an optional custom view layout. The first tab added is selected; a tap
 * or select() selects a tab and tells the listener. The selected tab is drawn on a tinted
 * background.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    /**
     * The selected tab is drawn on this tinted background in this stub, unlike the design
     * library's TabLayout, which marks the selected tab with an indicator strip under it.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#C5CAE9");
    private static final int UNSELECTED_COLOR = Color.parseColor("#FAFAFA");

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.view.setBackgroundColor(UNSELECTED_COLOR);
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            previous.view.setBackgroundColor(UNSELECTED_COLOR);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setSelected(true);
        tab.view.setBackgroundColor(SELECTED_COLOR);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        private final LinearLayout view;
        private CharSequence text;
        private Drawable icon;
        private View customView;
        private int position = -1;

        Tab() {
            view = new LinearLayout(getContext());
            view.setOrientation(VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            update();
            return this;
        }

        public Tab setIcon(int resId) {
            this.icon = getContext().getDrawable(resId);
            update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            customView = LayoutInflater.from(getContext()).inflate(layoutResId, view, false);
            update();
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }

        private void update() {
            view.removeAllViews();
            TextView textView;
            ImageView iconView;
            if (customView != null) {
                view.addView(customView);
                textView = (TextView) customView.findViewById(android.R.id.text1);
                iconView = (ImageView) customView.findViewById(android.R.id.icon);
            } else {
                iconView = new ImageView(getContext());
                textView = new TextView(getContext());
                view.addView(iconView);
                view.addView(textView);
            }
            if (textView != null) {
                textView.setText(text);
            }
            if (iconView != null) {
                iconView.setImageDrawable(icon);
            }
        }
    }
}
