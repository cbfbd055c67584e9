/*
 * Collects the settings for one image load through chainable setters that each return this, and
 * leaves running the load to a subclass through getFile, fetchDrawable and loadInto. The field
 * defaults (zero sizes and resource ids, NONE scaleType, normal priority, generic cache) are the
 * values at which GlideImageRequest applies no change of its own. The blur, crop and rounding
 * setters also append to an ordered transformation list, which GlideImageRequest uses instead of
 * scaleType once it exists. Setters can be called in any order before the load method.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public abstract class ImageRequest {
    protected final Context context;
    protected final ImageLoader loader;
    protected final String url;
    /**
     * This stays null until the first addTransformation call, and after that it holds the entries
     * in the order they were added.
     */
    protected Transformation[] transformations;
    protected int width;
    protected int height;
    protected Priority priority = Priority.NORMAL;
    /**
     * 0 marks a URL load: the URL constructor passes 0, and the resource constructor passes the
     * id.
     */
    protected int resourceId = 0;
    protected boolean cacheDisabled = false;

    protected ImageRequest.Transformation scaleType =
        ImageRequest.Transformation.NONE;
    protected String cacheKey = null;
    protected String extension = null;
    protected String label = null;
    protected ImageLoaders.CacheMode cacheMode =
        ImageLoaders.CacheMode.GENERIC_CACHE;
    protected com.bumptech.glide.load.DecodeFormat decodeFormat = com.bumptech.glide.load.DecodeFormat.DEFAULT;
    protected int errorResId = 0;
    protected int roundedRadius = 0;
    protected int blurRadius = 0;
    protected int placeholderResId = 0;
    protected boolean asBitmap = false;
    protected boolean overrideOriginal = false;

    public ImageRequest(Context context, ImageLoader loader, String url, int resId) {
        this.url = url;
        this.context = context;
        this.loader = loader;
        this.resourceId = resId;
    }

    /**
     * Each call copies the entries into an array one slot longer, so call order is kept and
     * duplicates stay in; for example, centerCrop() then setRoundedRadius(8) gives [CENTER_CROP,
     * ROUNDED].
     */
    public ImageRequest addTransformation(ImageRequest.Transformation transformation) {
        if (this.transformations != null) {
            ImageRequest.Transformation[] newTransformations =
                new ImageRequest.Transformation[this.transformations.length + 1];

            System.arraycopy(
                this.transformations,
                0,
                newTransformations,
                0,
                this.transformations.length);
            newTransformations[this.transformations.length] = transformation;
            this.transformations = newTransformations;
        } else {
            this.transformations = new ImageRequest.Transformation[]{ transformation };
        }

        return this;
    }

    public ImageRequest disableCache() {
        cacheDisabled = true;
        return this;
    }

    /**
     * blur() and setBlurRadius both append BLUR, so calling both adds two blur passes to the list.
     */
    public ImageRequest blur() {
        this.scaleType = ImageRequest.Transformation.BLUR;
        addTransformation(scaleType);
        return this;
    }

    public ImageRequest setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        this.scaleType = ImageRequest.Transformation.BLUR;
        addTransformation(scaleType);
        return this;
    }

    public ImageRequest setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public ImageRequest centerCrop() {
        this.scaleType = ImageRequest.Transformation.CENTER_CROP;
        addTransformation(scaleType);
        return this;
    }

    public ImageRequest circleCrop() {
        this.scaleType = ImageRequest.Transformation.CIRCLE_CROP;
        addTransformation(scaleType);
        return this;
    }

    public ImageRequest enableCache() {
        this.cacheDisabled = false;
        return this;
    }

    public ImageRequest setAsBitmap(boolean value) {
        this.asBitmap = value;
        return this;
    }

    public ImageRequest setErrorResId(int resId) {
        this.errorResId = resId;
        return this;
    }

    /**
     * GlideImageRequest applies this after the size override, so true takes precedence over any
     * size set with setOverrideSize.
     */
    public ImageRequest setOverrideOriginal(boolean overrideOriginal) {
        this.overrideOriginal = overrideOriginal;
        return this;
    }

    /**
     * Glide keeps its own sizing when both values are 0 or less; a single positive value is enough
     * for both to be passed as the override.
     */
    public ImageRequest setOverrideSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public abstract File getFile() throws InterruptedException, ExecutionException, CancellationException;

    public abstract void fetchDrawable(final ArticleDetailState state);

    public abstract void loadInto(ImageView view, ImageLoadCallback<Drawable> callback);

    /**
     * Loads without a callback, so success and failure are not reported to anyone.
     */
    public void display(ImageView view) {
        loadInto(view, null);
    }

    /**
     * Unlike the blur and crop setters, this leaves scaleType unchanged; the radius is in dp and
     * is converted to pixels when the load is built.
     */
    public ImageRequest setRoundedRadius(int radius) {
        this.roundedRadius = radius;
        addTransformation(ImageRequest.Transformation.ROUNDED);
        return this;
    }

    public ImageRequest setOfflineCacheKey(String cacheKey) {
        // setCacheKey on its own keeps the generic cache mode; this method switches the mode and
        // stores the key in one call.
        this.cacheMode = ImageLoaders.CacheMode.OFFLINE_CACHE;

        return setCacheKey(cacheKey);
    }

    public enum Transformation {
        FIT_CENTER,
        CENTER_CROP,
        CIRCLE_CROP,
        BLUR,
        NONE,
        ROUNDED
    }

    protected boolean onlyFromCache = false;

    /**
     * With true, the load reads only what the cache holds and fetches nothing.
     */
    public ImageRequest setOnlyFromCache(boolean onlyFromCache) {
        this.onlyFromCache = onlyFromCache;
        return this;
    }
}
