/*
 * Wraps Glide calls that load a resource, URL or Uri into an ImageView, some with a placeholder or
 * a fixed size. The rounded and circle variants run CenterCrop first and then Round. Round paints
 * the cropped bitmap through a BitmapShader into a rounded rectangle, and a negative radius means
 * a circle. Its id contains the radius, so Glide caches the corner and circle results apart.
 */
package main.java.com.yunmo.commonlib.utils.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading with Glide 3: plain, with rounded corners, or as a circle.
 */
public final class LoadImageUtils {
    /**
     * Measured in bitmap pixels, not dp, so the rounding is physically smaller on denser screens.
     */
    private static final float CORNER_RADIUS = 12f;

    public static void glideLoadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void glideLoadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void glideLoadCornerAllImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs first, so Round rounds the corners of the bitmap already cut to the
        // target size.
        Glide.with(context).load(url).transform(new CenterCrop(context), new Round(context, CORNER_RADIUS)).into(imageView);
    }

    public static void glideLoadCornerAllImage(Context context, String url, int placeholder, ImageView imageView) {
        // The same drawable shows while loading and after a failure.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new Round(context, CORNER_RADIUS)).into(imageView);
    }

    public static void glideCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        // A radius of -1 switches Round into circle mode.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new Round(context, -1)).into(imageView);
    }

    public static void glideCircleImage(Context context, Uri uri, int placeholder, ImageView imageView) {
        Glide.with(context).load(uri).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new Round(context, -1)).into(imageView);
    }

    public static void glideCircleImage(Context context, String url, int width, int height, ImageView imageView) {
        // override fixes the decoded size at width by height pixels instead of taking it from the
        // view.
        Glide.with(context).load(url).override(width, height)
                .transform(new CenterCrop(context), new Round(context, -1)).into(imageView);
    }

    /** Rounds the corners by the radius in px, or makes a circle when the radius is negative. */
    private static class Round extends BitmapTransformation {
        /**
         * A negative radius means a circle; zero gives square corners.
         */
        private final float radius;

        Round(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int width = source.getWidth(), height = source.getHeight();
            // A pooled bitmap of the same size and config is reused when the pool has one, and a
            // new one is allocated otherwise.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The rectangle below covers exactly the bitmap, so CLAMP never stretches edge pixels.
            // The shader only paints the source inside the rounded shape and leaves the corners
            // transparent.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // In circle mode the radius is half the shorter side, e.g. 75 for 200x150. A
            // non-square bitmap therefore gets a rounded-end shape, and only a square one becomes
            // a true circle.
            float r = radius < 0 ? Math.min(width, height) / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results by this id, so "round12.0" and "round-1.0" are stored
            // apart.
            return "round" + radius;
        }
    }
}
