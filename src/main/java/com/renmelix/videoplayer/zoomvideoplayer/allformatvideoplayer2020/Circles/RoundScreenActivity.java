/*
 * An ImageView that passes its image, and its background when border overlay is on, through
 * RoundDrawable wrappers and pushes its corner radii, border width and color, oval flag, tile
 * modes and scale type onto them. The three-argument constructor reads these settings from the
 * CircleImageView styleable attributes and applies them once all are read. setScaleType and the
 * tile-mode setters re-style the image via applyImageScale and the background via updateBorder.
 * The image setters keep the wrapped drawable in imageDrawable before handing it to the base view,
 * so later styling reaches the drawable being shown. applyToDrawable also recurses into
 * LayerDrawable layers.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Circles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import unnamed.RoundDrawable;

public class RoundScreenActivity extends ImageView {
    /**
     * Log tag for the warnings written when a background or image resource id can't be loaded.
     */
    public static final String SCREEN_TAG = "Round_App_Compact";
    /**
     * Indexed by the integer value of the scaleType attribute in the constructor, so the order
     * matters: for example, value 6 selects CENTER_CROP.
     */
    public static final ImageView.ScaleType[] SCALE_TYPES = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;
    /**
     * True when assertions are off for this class; setScaleType checks for null only when this is
     * false.
     */
    public static final boolean assertionsDisabled;

    static {
        assertionsDisabled = !RoundScreenActivity.class.desiredAssertionStatus();
    }

    /**
     * Radii in pixels, passed in this order to RoundDrawable.setCornerRadius in applyToDrawable.
     */
    public final float[] cornerRadii = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
    /**
     * Initial value only; every constructor assigns borderColor again.
     */
    public ColorStateList borderColor = ColorStateList.valueOf(android.R.color.background_light);
    public float borderWidth = 0.0F;
    /**
     * Scale type the caller asked for; the base ImageView may hold FIT_XY instead, and this value
     * is what the drawables get.
     */
    public ScaleType scaleType;
    /**
     * Last background resource id requested, so setBackgroundResource can skip a repeat; 0 after a
     * failed load so the same id can be retried.
     */
    public int backgroundResId;
    public Drawable backgroundDrawable;
    /**
     * Same role as backgroundResId, for setImageResource; setImageBitmap and setImageDrawable
     * reset it to 0.
     */
    public int imageResId;
    public Drawable imageDrawable;
    public ColorFilter colorFilter = null;
    /**
     * Set by setColorFilter and never cleared here, so once a filter has been set, every
     * applyColorFilter call applies it again.
     */
    public boolean colorFilterChanged = false;
    public boolean hasColorFilter = false;
    public boolean oval = false;
    /**
     * When true, the background is also wrapped and styled with FIT_XY by updateBorder.
     */
    public boolean borderOverlay = false;
    public Shader.TileMode tileModeX;
    public Shader.TileMode tileModeY;

    {
        // Instance initializer runs before each constructor body, so both tile modes start as
        // CLAMP unless attributes or setters change them.
        tileModeY = tileModeX = DEFAULT_TILE_MODE;
    }

    /**
     * Code-only constructor: cornerRadii stay 0, and scaleType is never assigned here, so
     * getScaleType returns null until setScaleType is called.
     */
    public RoundScreenActivity(Context context) {
        super(context);
        this.borderColor = context.getResources().getColorStateList(android.R.color.background_light);
    }

    public RoundScreenActivity(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundScreenActivity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed as the default style attribute, so a theme style can supply these
        // values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        // -1 marks an absent attribute and leads to FIT_CENTER below.
        int index = typedArray.getInt(R.styleable.CircleImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }

        // The common radius is only a fallback; -1 when absent is turned into 0 below.
        float parseRadius = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_corner_radius, -1);
        // Slots 0..3 are filled top left, top right, bottom right, bottom left, so slot 2 comes
        // from the bottom-right attribute and slot 3 from the bottom-left one.
        this.cornerRadii[0] = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_corner_radius_top_left, -1);
        this.cornerRadii[1] = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_corner_radius_top_right, -1);
        this.cornerRadii[2] = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_corner_radius_bottom_right, -1);
        this.cornerRadii[3] = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_corner_radius_bottom_left, -1);

        boolean overrideRadius = false;
        int corner;

        // Absent corners read as -1 and are clamped to 0; any corner given on its own sets
        // overrideRadius. For example, only top_left=8 with round_corner_radius=20 gives {8, 0, 0,
        // 0}, and the 20 is ignored.
        for (int i = 0, length = this.cornerRadii.length; i < length; ++i) {
            if (this.cornerRadii[i] < 0.0F) {
                this.cornerRadii[i] = 0.0F;
            } else {
                overrideRadius = true;
            }
        }

        // No corner given on its own: use the common radius for all corners.
        if (!overrideRadius) {
            if (parseRadius < 0.0F) {
                parseRadius = 0.0F;
            }

            for (corner = 0; corner < this.cornerRadii.length; ++corner) {
                this.cornerRadii[corner] = parseRadius;
            }
        }

        // Absent width reads as -1 and becomes 0, which means no border.
        this.borderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_border_width, -1);
        if (this.borderWidth < 0.0F) {
            this.borderWidth = 0.0F;
        }

        this.borderColor = typedArray.getColorStateList(R.styleable.CircleImageView_round_border_color);
        if (this.borderColor == null) {
            this.borderColor = context.getResources().getColorStateList(android.R.color.background_light);
        }

        this.borderOverlay = typedArray.getBoolean(R.styleable.CircleImageView_round_border_overlay, false);
        this.oval = typedArray.getBoolean(R.styleable.CircleImageView_round_oval, false);
        // round_tile_mode sets both axes first, so the per-axis round_tile_mode_x and
        // round_tile_mode_y read after it win. -2 means absent.
        int tileMode = typedArray.getInt(R.styleable.CircleImageView_round_tile_mode, -2);
        if (tileMode != -2) {
            this.setUserTileModeX(toTileMode(tileMode));
            this.setUserTileModeY(toTileMode(tileMode));
        }

        tileMode = typedArray.getInt(R.styleable.CircleImageView_round_tile_mode_x, -2);
        if (tileMode != -2) {
            this.setUserTileModeX(toTileMode(tileMode));
        }

        tileMode = typedArray.getInt(R.styleable.CircleImageView_round_tile_mode_y, -2);
        if (tileMode != -2) {
            this.setUserTileModeY(toTileMode(tileMode));
        }

        // Styling runs only after every attribute is read, so the drawables see the final values;
        // updateBorder(true) wraps the background when overlay is on.
        this.applyImageScale();
        this.updateBorder(true);
        // updateBorder may have replaced backgroundDrawable with a wrapper, so the base view is
        // given that wrapper.
        if (this.borderOverlay) {
            super.setBackgroundDrawable(this.backgroundDrawable);
        }

        // No attribute is read after this line; the TypedArray is handed back.
        typedArray.recycle();
    }

    /**
     * Maps attribute values 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value returns null,
     * which the tile-mode setters store unchanged.
     */
    public static Shader.TileMode toTileMode(int tileMode) {
        switch (tileMode) {
            case 0:
                return Shader.TileMode.CLAMP;
            case 1:
                return Shader.TileMode.REPEAT;
            case 2:
                return Shader.TileMode.MIRROR;
            default:
                return null;
        }
    }

    /**
     * Styles the current image with the caller's scale type rather than the base view's; does
     * nothing while no image is set.
     */
    public final void applyImageScale() {
        this.applyToDrawable(this.imageDrawable, this.scaleType);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Forces a redraw on every drawable-state change, such as pressed or focused.
        this.invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public void setBackground(Drawable background) {
        // Routed through setBackgroundDrawable so the overlay wrapping applies here too.
        this.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundDrawable = new ColorDrawable(color);
        this.setBackgroundDrawable(this.backgroundDrawable);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // With overlay on, updateBorder(true) replaces this field with
        // RoundDrawable.fromDrawable's result, and that result is what the base view receives.
        this.backgroundDrawable = background;
        this.updateBorder(true);
        super.setBackgroundDrawable(this.backgroundDrawable);
    }

    @Override
    public void setBackgroundResource(int backgroundDrawableId) {
        // A repeated id does nothing, including 0 while the field is still 0.
        if (this.backgroundResId != backgroundDrawableId) {
            this.backgroundResId = backgroundDrawableId;
            Resources res = getResources();
            Drawable drawable = null;
            if (res != null) {
                // Id 0 leaves drawable null, and the null still goes through fromDrawable.
                if (this.backgroundResId != 0) {
                    try {
                        drawable = res.getDrawable(this.backgroundResId);
                    } catch (Exception e) {
                        Log.w(SCREEN_TAG, new StringBuilder("Unable to find resource: ").append(this.backgroundResId).toString(), e);
                        // Reset so that a later call with the same id is not skipped and tries the
                        // load again.
                        this.backgroundResId = 0;
                    }
                }

                // The background is wrapped here whether or not overlay is on.
                drawable = RoundDrawable.fromDrawable(drawable);
            }

            // When getResources returns null, null is stored without wrapping.
            this.backgroundDrawable = drawable;
            this.setBackgroundDrawable(this.backgroundDrawable);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference, so passing the same filter object again is ignored.
        if (this.colorFilter != cf) {
            this.colorFilter = cf;
            // Set even when cf is null, so applyColorFilter then passes null on to the image
            // drawable.
            this.hasColorFilter = true;
            this.colorFilterChanged = true;
            this.applyColorFilter();
            this.invalidate();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the id lets a later setImageResource with the previous id reload instead of
        // being skipped.
        this.imageResId = 0;
        this.imageDrawable = RoundDrawable.fromBitmap(bm);
        this.applyImageScale();
        // The base view gets the wrapper, so it draws the styled drawable.
        super.setImageDrawable(this.imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.imageResId = 0;
        this.imageDrawable = RoundDrawable.fromDrawable(drawable);
        this.applyImageScale();
        super.setImageDrawable(this.imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        if (this.imageResId != resId) {
            this.imageResId = resId;
            Resources res = getResources();
            Drawable drawable = null;
            if (res != null) {
                if (this.imageResId != 0) {
                    try {
                        drawable = res.getDrawable(this.imageResId);
                    } catch (Exception e) {
                        Log.w(SCREEN_TAG, new StringBuilder("Unable to find resource: ").append(this.imageResId).toString(), e);
                        this.imageResId = 0;
                    }
                }

                drawable = RoundDrawable.fromDrawable(drawable);
            }

            this.imageDrawable = drawable;
            this.applyImageScale();
            super.setImageDrawable(this.imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // The base view loads the URI first; its drawable is then sent through setImageDrawable to
        // be wrapped and styled.
        super.setImageURI(uri);
        this.setImageDrawable(this.getDrawable());
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (!assertionsDisabled && scaleType == null) {
            throw new AssertionError();
        } else {
            if (this.scaleType != scaleType) {
                this.scaleType = scaleType;
                // The drawable does the scaling itself, so the view only stretches it.
                switch (scaleType) {
                    case CENTER:
                    case CENTER_CROP:
                    case CENTER_INSIDE:
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                    case FIT_XY:
                        super.setScaleType(ScaleType.FIT_XY);
                        break;
                    // Only MATRIX reaches this branch, and it is passed through unchanged.
                    default:
                        super.setScaleType(scaleType);
                        break;
                }

                this.applyImageScale();
                // false: the background is re-styled with the new settings but not wrapped again.
                this.updateBorder(false);
                this.invalidate();
            }

        }
    }

    /**
     * Same value does nothing; otherwise the image and background are re-styled and redrawn. A
     * null from toTileMode is stored like any other value.
     */
    public void setUserTileModeX(Shader.TileMode tm) {
        if (this.tileModeX != tm) {
            this.tileModeX = tm;
            this.applyImageScale();
            this.updateBorder(false);
            this.invalidate();
        }
    }

    public void setUserTileModeY(Shader.TileMode tm) {
        if (this.tileModeY != tm) {
            this.tileModeY = tm;
            this.applyImageScale();
            this.updateBorder(false);
            this.invalidate();
        }
    }

    /**
     * forced re-wraps backgroundDrawable before styling it; with overlay off the background is
     * left as it is.
     */
    public final void updateBorder(boolean forced) {
        if (this.borderOverlay) {
            if (forced) {
                this.backgroundDrawable = RoundDrawable.fromDrawable(this.backgroundDrawable);
            }

            this.applyToDrawable(this.backgroundDrawable, ScaleType.FIT_XY);
        }

    }

    public final void applyColorFilter() {
        if (this.imageDrawable != null && this.colorFilterChanged) {
            // mutate() gives the image drawable its own state, so the filter does not reach other
            // drawables that share it.
            this.imageDrawable = this.imageDrawable.mutate();
            if (this.hasColorFilter) {
                this.imageDrawable.setColorFilter(this.colorFilter);
            }
        }

    }

    public final void applyToDrawable(Drawable drawable, ScaleType scaleType) {
        if (drawable != null) {
            // Only RoundDrawable instances take the settings; LayerDrawable layers are handled one
            // by one, and any other type is left unchanged.
            if (drawable instanceof RoundDrawable) {
                RoundDrawable roundDrawable = (RoundDrawable) drawable;
                roundDrawable.setScaleType(scaleType).setBorderWidth(this.borderWidth).setBorderColor(this.borderColor).setOval(this.oval).setTileModeX(this.tileModeX).setTileModeY(this.tileModeY);
                if (this.cornerRadii != null) {
                    roundDrawable.setCornerRadius(this.cornerRadii[0], this.cornerRadii[1], this.cornerRadii[2], this.cornerRadii[3]);
                }

                // Acts on imageDrawable whichever drawable was just styled, so styling the
                // background also re-applies the image filter.
                this.applyColorFilter();
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int numOfLayers = layerDrawable.getNumberOfLayers();

                for (int i = 0; i < numOfLayers; ++i) {
                    // Recursion covers nested LayerDrawables at any depth.
                    this.applyToDrawable(layerDrawable.getDrawable(i), scaleType);
                }
            }
        }

    }
}
