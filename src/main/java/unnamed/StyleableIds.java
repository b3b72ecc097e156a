package unnamed;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

/**
 * Attribute arrays read by index. A generated R.styleable array is sorted by attribute id, so
 * these are written out in the order their readers use.
 */
public final class StyleableIds {

    /** RoundScreenActivity's attributes (values/attrs.xml), indices 0 to 12. */
    public static final int[] CircleImageView = {
            android.R.attr.scaleType,
            R.attr.round_corner_radius,
            R.attr.round_corner_radius_top_left,
            R.attr.round_corner_radius_top_right,
            R.attr.round_corner_radius_bottom_left,
            R.attr.round_corner_radius_bottom_right,
            R.attr.round_border_width,
            R.attr.round_border_color,
            R.attr.round_border_overlay,
            R.attr.round_oval,
            R.attr.round_tile_mode,
            R.attr.round_tile_mode_x,
            R.attr.round_tile_mode_y,
    };
}
