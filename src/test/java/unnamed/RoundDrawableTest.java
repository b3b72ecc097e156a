/*
 * Draws RoundDrawable into a 40×40 bitmap and reads pixels to check corner clipping, oval shape
 * and border colour.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native mode makes Canvas really rasterize; the pixel reads depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundDrawableTest {

    static Bitmap draw(RoundDrawable d) {
        Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 40, 40);
        d.draw(new Canvas(out));
        return out;
    }

    @Test
    public void drawsRoundedAndOvalWithBorder() {
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // FIT_XY stretches the 20×20 red to 40×40; (1,1) is about 12.7 px from arc centre (10,10),
        // past radius 10, so it is transparent.
        Bitmap rounded = draw(RoundDrawable.fromBitmap(red).setScaleType(ImageView.ScaleType.FIT_XY).setCornerRadius(10, 10, 10, 10));
        assertEquals(0, Color.alpha(rounded.getPixel(1, 1)));
        assertEquals(Color.RED, rounded.getPixel(20, 1));
        assertEquals(Color.RED, rounded.getPixel(20, 20));
        // (2,2) is outside the oval, (20,1) inside the 4-px border, (20,20) at the fill's centre.
        Bitmap oval = draw(RoundDrawable.fromBitmap(red).setOval(true).setBorderWidth(4).setBorderColor(ColorStateList.valueOf(Color.BLUE)));
        assertEquals(0, Color.alpha(oval.getPixel(2, 2)));
        assertEquals(Color.BLUE, oval.getPixel(20, 1));
        assertEquals(Color.RED, oval.getPixel(20, 20));
    }
}
