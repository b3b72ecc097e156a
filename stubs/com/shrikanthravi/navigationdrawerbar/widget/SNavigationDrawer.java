// Stand-in for the SNavigationDrawer library view (not served from any repository): a FrameLayout
// that holds the screen's content (the views declared inside it in the layout), a "Menu" button at
// its top start corner and a menu panel listing the items' titles. The button opens and closes the
// panel at once, with no animation; tapping a title reports its position and closes the panel.
package com.shrikanthravi.navigationdrawerbar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.MenuItemModel;

public class SNavigationDrawer extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_CLOSING = 3;

    public final LinearLayout menuPanel;
    public final TextView menuButton;
    public OnMenuItemClickListener onMenuItemClickListener;
    public DrawerListener drawerListener;
    public boolean drawerOpen = false;

    public SNavigationDrawer(Context context) {
        this(context, null);
    }

    public SNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuPanel = new LinearLayout(context);
        menuPanel.setOrientation(LinearLayout.VERTICAL);
        menuPanel.setBackgroundColor(Color.parseColor("#263238"));
        // the titles start below the button, which stays on top to close the panel again
        menuPanel.setPadding(0, dp(56), 0, 0);
        menuPanel.setClickable(true);
        menuPanel.setVisibility(View.GONE);
        addView(menuPanel, new LayoutParams(dp(240), LayoutParams.MATCH_PARENT, Gravity.START));

        menuButton = new TextView(context);
        menuButton.setText("Menu");
        menuButton.setTextColor(Color.WHITE);
        menuButton.setGravity(Gravity.CENTER);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerOpen) {
                    closeDrawer();
                } else {
                    openDrawer();
                }
            }
        });
        addView(menuButton, new LayoutParams(dp(56), dp(56), Gravity.TOP | Gravity.START));
    }

    /**
     * The layout's own children are added after the constructor, so the panel and the button are
     * raised above them here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuPanel.bringToFront();
        menuButton.bringToFront();
    }

    public void setMenuItemList(List<MenuItemModel> menuItems) {
        menuPanel.removeAllViews();
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(menuItems.get(i).title);
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClicked(position);
                    }
                    closeDrawer();
                }
            });
            menuPanel.addView(item);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    public boolean isDrawerOpen() {
        return drawerOpen;
    }

    public void openDrawer() {
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(STATE_OPENING);
            drawerListener.onDrawerOpening();
        }
        menuPanel.setVisibility(View.VISIBLE);
        drawerOpen = true;
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(STATE_OPEN);
            drawerListener.onDrawerOpened();
        }
    }

    public void closeDrawer() {
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(STATE_CLOSING);
            drawerListener.onDrawerClosing();
        }
        menuPanel.setVisibility(View.GONE);
        drawerOpen = false;
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(STATE_CLOSED);
            drawerListener.onDrawerClosed();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The library's menu-item click listener. */
    public interface OnMenuItemClickListener {
        void onMenuItemClicked(int position);
    }

    /** The library's drawer listener. */
    public interface DrawerListener {
        void onDrawerOpening();

        void onDrawerOpened();

        void onDrawerClosing();

        void onDrawerClosed();

        void onDrawerStateChanged(int newState);
    }
}
