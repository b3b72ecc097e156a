/*
 * Extends DrawerLayout so that each NavigationView child becomes a direct child of the drawer
 * layout, while every other child is wrapped in a flat CardView inside one FrameLayout container.
 * updateCards takes a slide offset from 0 to 1 and looks up a DrawerStyle for the drawer's
 * absolute side in styleMap. It scales each card's corner radius, vertical margins, elevation and
 * horizontal shift by that offset, and switches the scrim and drawer elevation to the style's
 * values. openDrawer and onConfigurationChanged call updateCards with offset 1 or 0. The
 * setScrimColor and setDrawerElevation overrides record the defaults that are restored when no
 * style matches.
 */
package com.galdalio.drawercardbehaviour;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;

import unnamed.CardDrawerListener;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class CardDrawerLayout extends DrawerLayout {
    /**
     * Read from the base class in init and replaced by setDrawerElevation; restored by updateCards
     * when the gravity has no style.
     */
    public float defaultElevation;
    public int defaultScrimColor = 0x99000000;
    /**
     * updateCards casts every child of this container to CardView, so only the single-argument
     * addView should add to it.
     */
    public FrameLayout cardContainer;
    /**
     * Only onConfigurationChanged reads this; while it is null, a configuration change refreshes
     * no cards.
     */
    public View drawerView;
    public HashMap<Integer,DrawerStyle> styleMap = new HashMap<>();

    public CardDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    public CardDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The container is added through super.addView because the overriding addView would wrap it in
     * a CardView and try to add that card to the container itself.
     */
    public final void init(Context context) {
        defaultElevation = getDrawerElevation();
        addDrawerListener(new CardDrawerListener(this));
        cardContainer = new FrameLayout(context);
        super.addView(cardContainer);
    }

    /**
     * Stores the params on the child, then routes it through the single-argument addView so that
     * children added with params are wrapped the same way.
     */
    @Override public void addView(View child, ViewGroup.LayoutParams params) {
        child.setLayoutParams(params);
        addView(child);
    }

    // Non-navigation children are wrapped in cards inside the container
    @Override public void addView(View child) {
        if (child instanceof NavigationView) {
            super.addView(child);
        } else {
            // Radius and elevation start at 0 so the content looks flat until updateCards scales
            // them up with the slide offset.
            CardView cardView = new CardView(getContext());
            cardView.setRadius(0f);
            cardView.addView(child);
            cardView.setCardElevation(0f);
            cardContainer.addView(cardView);
        }
    }
    @Override
    public void openDrawer(final View drawerView, boolean animate) {

        super.openDrawer(drawerView, animate);
        // Posted so the cards update after the base call returns; the offset here is always
        // exactly 1 or 0, chosen by isDrawerOpen.
        post(new Runnable() {
            @Override
            public void run() {
                applyDrawerOffset(
                        CardDrawerLayout.this, drawerView, isDrawerOpen(drawerView) ? 1f : 0f);
            }
        });
    }

    public static void applyDrawerOffset(CardDrawerLayout drawer, View drawerView, float slideOffset) {
        drawer.updateCards(drawerView,slideOffset);
    }
    /**
     * Scrim and drawer elevation are set once per card with identical values; with an empty
     * container nothing is applied, not even the defaults.
     */
    public final void updateCards(View drawerView,float slideOffset) {
        final int gravityAbsoluteStart = toAbsoluteGravity(Gravity.START);
        int gravity = getDrawerGravity(drawerView);
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            CardView card = (CardView) cardContainer.getChildAt(i);
            // Keys are absolute horizontal gravities as returned by getDrawerGravity; without an
            // entry the defaults are restored and the cards are left as they are.
            DrawerStyle drawerStyle = styleMap.get(gravity);
            if (drawerStyle!=null) {
                // The int cast truncates, e.g. cornerRadius 24 at offset 0.3 gives 7.2, which
                // becomes 7.
                card.setRadius((int) (drawerStyle.cornerRadius * slideOffset));
                super.setScrimColor(drawerStyle.scrimColor);
                super.setDrawerElevation(drawerStyle.drawerElevation);
                // Example: offsetRatio 0.8 and height 1000 give 200; at offset 1 the top and
                // bottom margins are 100 each, and at offset 0.5 they are 50 each.
                float yTranslation = (1f - drawerStyle.offsetRatio) * getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
                layoutParams.topMargin =
                        layoutParams.bottomMargin = (int) ((yTranslation * slideOffset) / 2);
                card.setLayoutParams(layoutParams);
                card.setCardElevation(drawerStyle.cardElevation * slideOffset);

                // Example: drawer width 300 and cardElevation 8 give +308 for a start-side drawer,
                // pushing the card toward the end side, and -308 for the other side.
                float xTranslation =
                        (gravity == gravityAbsoluteStart)
                                ? drawerView.getWidth() + drawerStyle.cardElevation
                                : -drawerView.getWidth() - drawerStyle.cardElevation;
                ViewCompat.setTranslationX(
                        card,
                        (xTranslation) * slideOffset);
            }else{
                super.setScrimColor(defaultScrimColor);
                super.setDrawerElevation(defaultElevation);
            }
        }
    }

    public int getDrawerGravity(View drawerView) {
        // The cast requires drawerView to be a direct child of this layout.
        return toAbsoluteGravity(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity);
    }


    public int toAbsoluteGravity(final int gravity) {
        // Resolves relative gravity against the layout direction and keeps only horizontal bits,
        // e.g. START|TOP becomes LEFT in left-to-right and RIGHT in right-to-left.
        return GravityCompat.getAbsoluteGravity(
                gravity,  ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override public void setScrimColor(int color) {
        // updateCards writes style values through super, so only calls arriving here change the
        // defaults it restores.
        defaultScrimColor = color;
        super.setScrimColor(color);
    }

    @Override public void setDrawerElevation(float elevation) {
        defaultElevation = elevation;
        super.setDrawerElevation(elevation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View drawerView = this.drawerView;
        if (drawerView != null) {
            updateCards(drawerView,isDrawerOpen(drawerView) ? 1f : 0f);
        }
    }

    /**
     * Inner non-static class, so instances need an enclosing layout. Fields start at 0;
     * offsetRatio 0 gives margins of half the height each at full open, and 1 gives none.
     */
    public class DrawerStyle {
        public float cornerRadius;
        public int scrimColor;
        public float drawerElevation;
        public float cardElevation;
        public float offsetRatio;
    }
}
