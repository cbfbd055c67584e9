/*
 * Turns the options gathered on an ImageRequest into a Glide request and runs it in one of three
 * ways: into an ImageView, into a sized custom target that hands the drawable to an
 * ArticleDetailState, or as a blocking download that returns a file. buildRequestParams is where
 * fields such as url, resourceId, cache mode, size, transformations and error resource become
 * Glide RequestOptions, and both buildRequest and getFile start from it. A resourceId of zero
 * marks a URL load; the resource constructor passes an empty url instead. Load outcomes reach the
 * caller's ImageLoadCallback through ImageRequestListener.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.utils.AppContextHolder;
import app.utils.CrashLog;
import app.utils.Logger2;
import app.utils.UiHelper;

import com.bumptech.glide.Glide;
import com.dorvoza.readawrite.utils.imageloader.ImageUrlResolver;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class GlideImageRequest extends ImageRequest {
    public GlideImageRequest(Context context, ImageLoader loader, String url) {
        super(context, loader, url, 0);
    }

    /**
     * Clears Glide's disk cache through the application context, so it affects entries from every
     * loader, not just this request; Glide requires this call to run off the main thread.
     */
    public static void clearDiskCache() {
        Glide
                .get(AppContextHolder.getInstance().getContext())
                .clearDiskCache();
    }

    /**
     * The url stays empty here, and the non-zero resId is what buildRequestParams checks to choose
     * a resource load.
     */
    public GlideImageRequest(Context context, ImageLoader loader, int resId) {
        super(context, loader, "", resId);
    }

    /**
     * Bundles the three results of buildRequestParams so that buildRequest and getFile read the
     * same url, resource id and options.
     */
    private class RequestParams {
        public final String url;
        public final int resourceId;
        public final com.bumptech.glide.request.RequestOptions options;

        public RequestParams(String url, int resourceId, com.bumptech.glide.request.RequestOptions options) {
            this.url = url;
            this.resourceId = resourceId;
            this.options = options;
        }
    }

    /**
     * Applies the entries in list order, so each one works on the output of the one before it.
     */
    private com.bumptech.glide.load.MultiTransformation buildMultiTransformation() {
        return new com.bumptech.glide.load.MultiTransformation(createTransformations());
    }

    /**
     * For a URL load the returned resId is 0, and for a resource load the returned url is empty;
     * buildRequest uses that zero to pick which Glide load call to make.
     */
    private RequestParams buildRequestParams() {
        String urlToFetch = "";
        int resId = 0;

        if (resourceId == 0) {
            Uri uri = Uri.parse(this.url);
            urlToFetch = this.url;
            // getLastPathSegment returns null for a URL with no path, which the null check below
            // guards against.
            String lastPath = uri.getLastPathSegment();

            // A last path segment without a dot gets a ".gif" segment appended
            if (lastPath != null && !lastPath.contains(".") && extension != null) {
                urlToFetch = android.net.Uri.withAppendedPath(uri, extension + ".gif").toString();
            }
        } else {
            resId = resourceId;
        }

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

        // The offline key becomes part of Glide's cache key, so the same URL saved under two
        // different keys is cached as two separate entries.
        if (cacheMode.equals(ImageLoaders.CacheMode.OFFLINE_CACHE)) {
            options = options.signature(new OfflineCacheKey(this.cacheKey));
        }

        // Disabling the cache turns off both the disk cache and the memory cache; otherwise Glide
        // chooses the disk strategy automatically.
        if (!cacheDisabled) {
            options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
        } else {
            options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
        }

        if (placeholderResId != 0) {
            options.placeholder(placeholderResId);
        }

        // One positive dimension is enough to trigger the override, and both values are passed;
        // setOverrideSize(200, 0) sends width 200 and height 0.
        if (this.width > 0 || this.height > 0) {
            options.override(this.width, this.height);
        }

        // Runs after the size override, so when both are set Integer.MIN_VALUE, Glide's
        // original-size value, replaces the width and height.
        if (overrideOriginal) {
            options.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        options.priority(priority);
        options.format(decodeFormat);

        // Without a transformation list, scaleType picks at most one transformation; any scaleType
        // not matched below gets rounded corners if roundedRadius is positive, and no
        // transformation otherwise.
        if (transformations == null) {
            if (this.scaleType == Transformation.FIT_CENTER) {
                options.fitCenter();
            } else if (this.scaleType == Transformation.CENTER_CROP) {
                options.centerCrop();
            } else if (this.scaleType == Transformation.CIRCLE_CROP) {
                options.circleCrop();
            } else if (this.scaleType == Transformation.BLUR) {
                if (this.blurRadius > 0) {
                    options.transform(new BlurTransformation(context, blurRadius));
                } else {
                    options.transform(new BlurTransformation(context));
                }
            } else if (this.roundedRadius > 0) {
                // roundedRadius is given in dp; UiHelper.dpToPx converts it to pixels, and the
                // cast truncates the result to an int.
                options.transform(new RoundedCorners(
                    (int) UiHelper.dpToPx(
                        this.roundedRadius,
                        AppContextHolder.getInstance().getContext())));
            }
        } else {
            // Once the list exists, scaleType is ignored and every entry becomes one step of the
            // MultiTransformation.
            options.transform(buildMultiTransformation());
        }

        if (errorResId != 0) {
            options.error(errorResId);
        }

        options.onlyRetrieveFromCache(onlyFromCache);

        if (asBitmap) {
            options.decode(android.graphics.Bitmap.class);
        }

        return new RequestParams(urlToFetch, resId, options);
    }

    /**
     * After logging, this returns null when Glide throws IllegalStateException while the load is
     * being set up, so both callers check for null before using the builder.
     */
    private RequestBuilder<Drawable> buildRequest() {
        RequestParams requestParams = buildRequestParams();
        com.bumptech.glide.request.RequestOptions options = requestParams.options;
        String urlToFetch = requestParams.url;
        int resourceId = requestParams.resourceId;
        Logger2.logTagged("testImageLoader request", options.getOptions().toString());
        try {
            if (resourceId == 0) {
                return Glide
                        .with(context)
                        .load(urlToFetch)
                        .apply(options);
            } else {
                return Glide
                        .with(context)
                        .load(resourceId)
                        .apply(options);
            }
        } catch (IllegalStateException e) {
            Logger2.logCheck("ImageLoader Error downloading image" + e);

            return null;
        }
    }

    /**
     * The output array matches the input length one to one. An entry with no matching case (NONE)
     * gets a no-op transformation in that slot.
     */
    private com.bumptech.glide.load.Transformation<Bitmap>[] createTransformations() {
        // i tracks the output slot; for example, [CENTER_CROP, ROUNDED] with roundedRadius 8 gives
        // [CenterCrop, RoundedCorners of 8 dp converted to px].
        int i = 0;
        com.bumptech.glide.load.Transformation<Bitmap>[] transformations = new com.bumptech.glide.load.Transformation[this.transformations.length];
        for (Transformation transformation : this.transformations) {
            if (transformation == Transformation.BLUR) {
                // A blur radius of 0 or less falls back to BlurTransformation's constructor
                // without a radius.
                if (this.blurRadius > 0) {
                    transformations[i] = new BlurTransformation(this.context, this.blurRadius);
                } else {
                    transformations[i] = new BlurTransformation(this.context);
                }
            } else if (transformation == Transformation.CENTER_CROP) {
                transformations[i] = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
            } else if (transformation == Transformation.ROUNDED) {
                transformations[i] = new RoundedCorners(
                    (int) UiHelper.dpToPx(
                        this.roundedRadius,
                        AppContextHolder.getInstance().getContext()));
            } else if (transformation == Transformation.CIRCLE_CROP) {
                transformations[i] = new CircleCrop();
            } else if (transformation == Transformation.FIT_CENTER) {
                transformations[i] = new FitCenter();
            } else {
                transformations[i] = com.bumptech.glide.load.resource.UnitTransformation.get();
            }
            i++;
        }

        return transformations;
    }

    @Override
    public File getFile() throws InterruptedException, ExecutionException, CancellationException {
        // This blocks the calling thread until Glide finishes the download, which Glide only
        // permits on a background thread, and then returns the file Glide has stored.
        RequestParams requestParams = buildRequestParams();
        File file = Glide
                .with(context)
                .downloadOnly()
                .load(requestParams.url)
                .apply(requestParams.options)
                .submit().get();
        // An offline-keyed download is kept in its key's own folder, apart from the image cache.
        if (cacheMode.equals(ImageLoaders.CacheMode.OFFLINE_CACHE) && cacheKey != null) {
            File folder = ImageUrlResolver.resolveFolder(cacheKey);
            folder.mkdirs();
            // The copy keeps Glide's file name, and REPLACE_EXISTING lets a repeated call
            // overwrite the earlier copy instead of failing.
            File target = new File(folder, file.getName());
            try {
                java.nio.file.Files.copy(file.toPath(), target.toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                // The IOException is wrapped in ExecutionException so that callers only have to
                // handle the exceptions this method already declares.
                throw new ExecutionException(e);
            }
            return target;
        }
        return file;
    }

    @Override
    public void fetchDrawable(ArticleDetailState state) {
        // Only URL loads run here: a resource-only request or an empty url does nothing and
        // reports nothing to the state.
        if (url != null && !url.isEmpty()) {
            try {
                RequestBuilder<Drawable> request = buildRequest();
                if (request != null) {
                    // The target takes its size from the state's width and height, so Glide
                    // decodes the image at that size before passing it to state.onDrawableLoaded.
                    request.into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(state.getWidth(), state.getHeight()) {
                        @Override
                        public void onResourceReady(
                            Drawable resource,
                            com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            state.onDrawableLoaded(resource);
                        }

                        // Nothing needs to be released here, because the target keeps no reference
                        // to the drawable after passing it to the state.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception thrown while building or starting the load is logged and
                // swallowed, and the state gets no call for it.
                CrashLog.logError("ImageLoader Error downloading image", e);
            }
        }
    }

    @Override
    public void loadInto(final ImageView view, final ImageLoadCallback<Drawable> callback) {
        // Unlike fetchDrawable, a resource id on its own is enough to start a load here.
        if ((url != null && !url.isEmpty()) || resourceId != 0) {
            try {
                RequestBuilder<Drawable> request = buildRequest();

                if (request != null) {
                    // The listener is attached before into(view) starts the load, so it receives
                    // the outcome of this load.
                    request.listener(new ImageRequestListener(this, view, callback));
                    request.into(view);
                }
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught here; any other exception reaches the
                // caller.
                CrashLog.logError("ImageLoader Error downloading image", e);
            }
        } else if (callback != null) {
            // With neither a url nor a resource id, the callback gets an error straight away; with
            // a null callback the call does nothing.
            callback.onError(new Exception("Image uri is null or empty"), url);
        }
    }

    /**
     * Passes Glide's outcome on to the callback, and its return value tells Glide whether to skip
     * its own update of the target.
     */
    private static class ImageRequestListener implements com.bumptech.glide.request.RequestListener<Drawable> {
        private final ImageLoadCallback callback;
        private final GlideImageRequest owner;
        private final ImageView view;

        @Override
        public boolean onLoadFailed(
            GlideException e,
            final Object model,
            com.bumptech.glide.request.target.Target<Drawable> target,
            boolean isFirstResource) {
            if (callback != null) {
                // model is whatever was passed to load(), either the url string or the Integer
                // resource id, turned into text.
                callback.onError(e, model.toString());
            }

            // Returning false lets Glide continue and show the error drawable on the target, if
            // one was set.
            return false;
        }

        @Override
        public boolean onResourceReady(
            Drawable resource,
            final Object model,
            com.bumptech.glide.request.target.Target<Drawable> target,
            com.bumptech.glide.load.DataSource dataSource,
            boolean isFirstResource) {
            if (callback != null) {
                callback.onSuccess(resource, model.toString());

                // When shouldConsumeResult is true this returns false and Glide still sets the
                // drawable on the view; when it is false this returns true and Glide leaves the
                // view untouched.
                return !callback.shouldConsumeResult();
            } else {
                return false;
            }
        }

        private ImageRequestListener(
            GlideImageRequest owner,
            ImageView view,
            ImageLoadCallback callback) {
            this.callback = callback;
            this.owner = owner;
            this.view = view;
        }
    }
}
