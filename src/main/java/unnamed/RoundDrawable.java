package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

/**
 * Draws a bitmap inside a rounded rectangle (one radius per corner) or an oval, with a border of
 * the given width and colour. The bitmap is placed in the bounds by the scale type; when a tile
 * mode is not CLAMP it is drawn unscaled from the top left and tiled over the bounds instead.
 */
public class RoundDrawable extends Drawable {

    public final Bitmap bitmap;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Path borderPath = new Path();
    /** Radii of the top-left, top-right, bottom-right and bottom-left corners, x and y each. */
    public final float[] radii = new float[8];
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public float borderWidth = 0f;
    public ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    public boolean oval = false;
    public Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    public Shader.TileMode tileModeY = Shader.TileMode.CLAMP;
    /** Set when a setting or the bounds change; the shape is rebuilt on the next draw. */
    public boolean dirty = true;

    public RoundDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public static RoundDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundDrawable(bitmap);
    }

    /**
     * A bitmap drawable becomes a RoundDrawable of its bitmap, a LayerDrawable a new LayerDrawable
     * of its wrapped layers; any other drawable (null included) is returned as it is.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return fromBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable[] layers = new Drawable[layerDrawable.getNumberOfLayers()];
            for (int i = 0; i < layers.length; i++) {
                layers[i] = fromDrawable(layerDrawable.getDrawable(i));
            }
            return new LayerDrawable(layers);
        }
        return drawable;
    }

    public RoundDrawable setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return changed();
    }

    public RoundDrawable setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return changed();
    }

    public RoundDrawable setBorderColor(ColorStateList borderColor) {
        this.borderColor = borderColor;
        return changed();
    }

    public RoundDrawable setOval(boolean oval) {
        this.oval = oval;
        return changed();
    }

    public RoundDrawable setTileModeX(Shader.TileMode tileModeX) {
        this.tileModeX = tileModeX;
        return changed();
    }

    public RoundDrawable setTileModeY(Shader.TileMode tileModeY) {
        this.tileModeY = tileModeY;
        return changed();
    }

    public RoundDrawable setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        return changed();
    }

    public RoundDrawable changed() {
        dirty = true;
        invalidateSelf();
        return this;
    }

    /** Places the bitmap in the bounds and builds the shader and the shape and border paths. */
    public void rebuild() {
        RectF bounds = new RectF(getBounds());
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shape = new RectF(bounds);
        Matrix matrix = new Matrix();
        if (tileModeX != Shader.TileMode.CLAMP || tileModeY != Shader.TileMode.CLAMP) {
            matrix.setTranslate(bounds.left, bounds.top);
        } else {
            float scaleX = bounds.width() / image.width();
            float scaleY = bounds.height() / image.height();
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                    float scale = scaleType == ImageView.ScaleType.CENTER ? 1f
                            : scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY)
                            : Math.min(1f, Math.min(scaleX, scaleY));
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(bounds.centerX() - image.centerX() * scale, bounds.centerY() - image.centerY() * scale);
                    break;
                case FIT_START:
                    matrix.setRectToRect(image, bounds, Matrix.ScaleToFit.START);
                    break;
                case FIT_CENTER:
                    matrix.setRectToRect(image, bounds, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_END:
                    matrix.setRectToRect(image, bounds, Matrix.ScaleToFit.END);
                    break;
                default:
                    matrix.setRectToRect(image, bounds, Matrix.ScaleToFit.FILL);
                    break;
            }
            // The shape covers the placed bitmap, cut to the bounds.
            matrix.mapRect(shape, image);
            shape.intersect(bounds);
        }
        BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);

        // The border's stroke is centred on a line half its width inside the shape's edge.
        RectF border = new RectF(shape);
        border.inset(borderWidth / 2, borderWidth / 2);
        path.reset();
        borderPath.reset();
        if (oval) {
            path.addOval(shape, Path.Direction.CW);
            borderPath.addOval(border, Path.Direction.CW);
        } else {
            path.addRoundRect(shape, radii, Path.Direction.CW);
            borderPath.addRoundRect(border, radii, Path.Direction.CW);
        }
        dirty = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            rebuild();
        }
        canvas.drawPath(path, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor.getColorForState(getState(), borderColor.getDefaultColor()));
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        dirty = true;
    }

    /** The border colour is still null while the ImageView constructor sets a first drawable. */
    @Override
    public boolean isStateful() {
        return borderColor != null && borderColor.isStateful();
    }

    /** The border colour is picked for the current state at each draw. */
    @Override
    public boolean onStateChange(int[] state) {
        return isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
