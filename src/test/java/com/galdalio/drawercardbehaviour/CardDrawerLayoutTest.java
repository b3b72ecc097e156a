/*
 * Robolectric tests of CardDrawerLayout's card effect. Each test builds the drawer with a
 * full-size content view and a 300 px NavigationView, puts a DrawerStyle in styleMap, sets the
 * drawer as the activity's content and drives settling by hand, then reads the card that wraps the
 * content from cardContainer. The card's radius, elevation, top and bottom margins and horizontal
 * shift are checked while open and after closing, along with whether the style's scrim and
 * elevation replace the drawer's own. style must run before show, because show needs a laid-out
 * drawer.
 */
package com.galdalio.drawercardbehaviour;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CardDrawerLayoutTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own activity,
     * drawer and drawer view.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final CardDrawerLayout drawer = new CardDrawerLayout(activity);
    private final NavigationView nav = new NavigationView(activity);
    private CardView card;

    /** The README's example: a content view, a start NavigationView and a style for the start gravity. */
    private void example() {
        style(GravityCompat.START, Gravity.LEFT);
        show();
    }

    private void style(int gravity, int key) {
        drawer.addView(new View(activity), new DrawerLayout.LayoutParams(-1, -1));
        // 300 px wide and full height at the given gravity; the card is later shifted by this
        // view's width.
        drawer.addView(nav, new DrawerLayout.LayoutParams(300, -1, gravity));
        // DrawerStyle is an inner class, so it is created through the drawer instance.
        CardDrawerLayout.DrawerStyle style = drawer.new DrawerStyle();
        style.cornerRadius = 24;
        style.cardElevation = 10;
        style.offsetRatio = 0.75f;
        style.scrimColor = 0x33000000;
        style.drawerElevation = 3;
        // The key is the absolute side (LEFT or RIGHT), while the view itself is laid out with the
        // relative START or END.
        drawer.styleMap.put(key, style);
    }

    private void show() {
        activity.setContentView(drawer);
        idle();
        // The card exists only once the drawer has been laid out; it is the first child of
        // cardContainer.
        card = (CardView) drawer.cardContainer.getChildAt(0);
        assertTrue(drawer.getHeight() > 0);
    }

    /** A second of frames: Robolectric draws nothing, so the drawer's settling is driven here. */
    private void idle() {
        for (int i = 0; i < 60; i++) {
            // Nothing draws, so nothing calls computeScroll; each of the 60 steps of 16 ms
            // advances the settling by hand, about a second in all.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void assertCard(float radius, float elevation, int margin, float shift) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) card.getLayoutParams();
        assertEquals(radius, card.getRadius(), 0.01);
        assertEquals(elevation, card.getCardElevation(), 0.01);
        assertEquals(margin, lp.topMargin);
        assertEquals(margin, lp.bottomMargin);
        assertEquals(shift, card.getTranslationX(), 0.01);
    }

    private int scrim() throws Exception {
        // The scrim colour is read from DrawerLayout's private field by reflection.
        Field f = DrawerLayout.class.getDeclaredField("mScrimColor");
        f.setAccessible(true);
        return f.getInt(drawer);
    }

    @Test
    public void openingStylesTheCardAndClosingRestoresIt() {
        example();
        drawer.openDrawer(GravityCompat.START);
        idle();
        assertTrue(drawer.isDrawerOpen(nav));
        // The margin is (1 - offsetRatio) times half the height: with 0.75 and a height of 400
        // that is 0.25 * 400 / 2 = 50. The shift is the drawer view's width plus the card
        // elevation of 10.
        assertCard(24, 10, (int) (0.25f * drawer.getHeight() / 2), nav.getWidth() + 10);
        drawer.closeDrawer(GravityCompat.START);
        idle();
        // Once closed, every card value is back to zero.
        assertCard(0, 0, 0, 0);
    }

    @Test
    public void withoutStyleCardsStayAndDefaultsApply() throws Exception {
        example();
        drawer.setScrimColor(0x80FF0000);
        drawer.setDrawerElevation(7);
        drawer.openDrawer(GravityCompat.START);
        idle();
        // While open, the style's scrim 0x33000000 and elevation 3 win over the values set just
        // before.
        assertEquals(0x33000000, scrim());
        assertEquals(3, drawer.getDrawerElevation(), 0.01);
        drawer.closeDrawer(GravityCompat.START);
        idle();
        // With no style for the side, opening leaves the card unchanged and the drawer's own scrim
        // and elevation apply again.
        drawer.styleMap.clear();
        drawer.openDrawer(GravityCompat.START);
        idle();
        assertCard(0, 0, 0, 0);
        assertEquals(0x80FF0000, scrim());
        assertEquals(7, drawer.getDrawerElevation(), 0.01);
    }

    @Test
    public void endDrawerOpenedBeforeFirstLayoutShiftsCardsTowardStart() {
        style(GravityCompat.END, Gravity.RIGHT);
        // The drawer is opened before it is attached to the window, so the style has to take
        // effect on the first layout.
        drawer.openDrawer(GravityCompat.END);
        show();
        // An end drawer shifts the card the other way, by minus the width minus the elevation.
        assertCard(24, 10, (int) (0.25f * drawer.getHeight() / 2), -nav.getWidth() - 10);
    }
}
