package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galdalio.drawercardbehaviour.CardDrawerLayout;

/**
 * Drawer listener of a CardDrawerLayout: as a drawer slides, it becomes the layout's drawerView and
 * its offset is applied to the layout's cards.
 */
public class CardDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final CardDrawerLayout drawer;

    public CardDrawerListener(CardDrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        drawer.drawerView = drawerView;
        CardDrawerLayout.applyDrawerOffset(drawer, drawerView, slideOffset);
    }
}
