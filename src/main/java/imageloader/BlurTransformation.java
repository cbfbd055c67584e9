/*
 * A Glide transformation that copies the decoded bitmap into an ARGB_8888 bitmap taken from the
 * pool, then blurs it with RenderScriptBlur. Equality, the hash and the disk cache key all depend
 * only on the radius, so Glide reuses a cached result for the same radius.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "imageloader.BlurTransformation";
    private static final int MAX_RADIUS = 25;

    private final Context context;
    private final int radius;

    public BlurTransformation(Context context) {
        this(context, MAX_RADIUS);
    }

    public BlurTransformation(Context context, int radius) {
        // Only the application context is kept, so a transformation that outlives its screen holds
        // no Activity.
        this.context = context.getApplicationContext();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The size comes from the source bitmap rather than outWidth and outHeight, and ARGB_8888
        // is used whatever the source's config.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(toTransform, 0, 0, null);
        return RenderScriptBlur.blur(context, bitmap, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // This key has to agree with equals. Radius 25, for example, writes the ID string followed
        // by "25".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
