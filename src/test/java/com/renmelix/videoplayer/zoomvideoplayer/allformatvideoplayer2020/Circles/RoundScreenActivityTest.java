/*
 * Builds the RoundScreenActivity view from an attribute set and gives it a bitmap. It then reads
 * the fields of the RoundDrawable that now holds the bitmap, to check that each attribute lands in
 * its matching drawable field.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Circles;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.widget.ImageView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RoundDrawable;

@RunWith(RobolectricTestRunner.class)
public class RoundScreenActivityTest {

    /** Each R.styleable.CircleImageView index the view reads finds its own attribute. */
    @Test
    public void xmlAttributesReachTheDrawable() {
        // A real activity gives the view a themed context.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RoundScreenActivity view = new RoundScreenActivity(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.scaleType, "centerCrop")
                .addAttribute(R.attr.round_corner_radius_bottom_left, "4px")
                .addAttribute(R.attr.round_border_width, "3px")
                .addAttribute(R.attr.round_oval, "true")
                .addAttribute(R.attr.round_tile_mode_y, "mirror")
                .build());
        // Setting the bitmap is what makes the view create the RoundDrawable that the cast below
        // expects.
        view.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        RoundDrawable drawable = (RoundDrawable) view.getDrawable();
        assertEquals(ImageView.ScaleType.CENTER_CROP, drawable.scaleType);
        // radii holds x,y pairs for top-left, top-right, bottom-right and bottom-left; only
        // bottom-left was set, so 4 sits at indexes 6 and 7.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 4, 4}, drawable.radii, 0);
        assertEquals(3f, drawable.borderWidth, 0);
        assertTrue(drawable.oval);
        // Only the y tile mode was given; x keeps CLAMP.
        assertEquals(Shader.TileMode.CLAMP, drawable.tileModeX);
        assertEquals(Shader.TileMode.MIRROR, drawable.tileModeY);
    }
}
