/*
 * Loads an image with Glide for a View and shows every drawable Glide hands back: placeholder,
 * error or result. createWithExtras parses the requested size, builds a DelegateDrawable and this
 * target, then starts loadImage on the main thread. Paths ending in .enc are fetched as a File and
 * turned into a drawable by CartoonAdapterItemKt.createEncryptedDrawable, while other sources load
 * straight into this target. Each drawable reaches the listener, which calls applyToView to size
 * it with computeSize, point the shared delegate at it, and refresh a TextView or set it on an
 * ImageView.
 */
package image.loader;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import app.binding.adapters.ResourceUtils;

import app.callback3.ResultCallback;

import app.items.CartoonAdapterItemKt;

import app.utils.DeviceId;
import app.utils.UiHelper;

import imageloader.OfflineCacheKey;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class ImageTarget extends CustomTarget<Drawable> {
    private final String path;
    /**
     * Each target gets its own instance, so callers can place it before loading finishes.
     * applyToView re-points it and resets its bounds every time the listener receives a drawable.
     */
    public final DelegateDrawable drawable;
    private final boolean showPlaceholder;
    private final ResultCallback<Drawable> listener;
    /**
     * key, salt and iv must all be non-null for an .enc file to be decrypted.
     */
    private final String key;
    private final String salt;
    private final String iv;
    private final String extraOne;
    private final String extraTwo;
    /**
     * Used as the Glide signature only on the Drawable branch, and the .enc File branch ignores
     * it. Null means no signature is set.
     */
    private final OfflineCacheKey options;

    private static void startLoad(ImageTarget target) {
        target.loadImage();
    }

    /**
     * Called only for a TextView, because the caller's instanceof check guards the cast. Setting
     * the same text again makes it lay the text out again after the delegate's bounds change, and
     * an EditText then gets its cursor placed at the end.
     */
    private static void refreshView(View view) {
        TextView text = (TextView) view;
        text.setText(text.getText());
        if (view instanceof EditText) {
            ((EditText) text).setSelection(text.length());
        }
        view.invalidate();
    }

    private void loadImage() {
        Context context = DeviceId.getInstance().getContext();
        final RequestManager glide = Glide.with(context);
        // With the placeholder flag set, a fixed drawable resource is loaded instead of the path
        Object source = !this.showPlaceholder ? this.path : Integer.valueOf(2131231859);
        // The ".enc" check applies only when the path, not the placeholder, is the source.
        // Encrypted files are fetched as a File and decrypted here. Everything else loads straight
        // as a Drawable.
        if (!this.showPlaceholder && this.path.endsWith(".enc")) {
            // The File request's start, failure and clear events are forwarded to this target, so
            // they reach the listener the same way as on the Drawable branch.
            glide.asFile().load(source)
                    .placeholder(UiHelper.getDrawable(2131232528))
                    .error(UiHelper.getDrawable(2131231879))
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            ImageTarget.this.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable error) {
                            ImageTarget.this.onLoadFailed(error);
                        }

                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Drawable decrypted = null;
                            // Decryption runs only when key, iv and salt are all present. A null
                            // extraOne or extraTwo is passed on as an empty string.
                            if (key == null || iv == null || salt == null) {
                                decrypted = null;
                            } else {
                                Drawable drawable = CartoonAdapterItemKt.createEncryptedDrawable(
                                        resource,
                                        context,
                                        key,
                                        iv,
                                        salt,
                                        extraOne == null ? "" : extraOne,
                                        extraTwo == null ? "" : extraTwo
                                );
                                if (drawable != null) {
                                    decrypted = drawable;
                                }
                            }

                            if (decrypted != null) {
                                ImageTarget.this.onResourceReady(decrypted, null);
                            } else {
                                // A failed or skipped decryption goes to onLoadCleared with the
                                // error drawable instead of to onLoadFailed, so the view still
                                // shows the error image through the listener.
                                ImageTarget.this.onLoadCleared(UiHelper.getDrawable(2131231879));
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable error) {
                            ImageTarget.this.onLoadCleared(error);
                        }
                    });
        } else {
            RequestBuilder<Drawable> request = glide.asDrawable().load(source)
                    .placeholder(UiHelper.getDrawable(2131232528))
                    .error(UiHelper.getDrawable(2131231879));
            // The signature becomes part of Glide's cache key, so the same path with a different
            // OfflineCacheKey is loaded and cached separately.
            if (this.options != null) {
                request = request.signature(this.options);
            }
            request.into(this);
        }
    }

    /**
     * width and height are the size Glide is asked for. createWithExtras passes either positive
     * values or Target.SIZE_ORIGINAL, which equals the Integer.MIN_VALUE that marks an unset size
     * elsewhere here.
     */
    private ImageTarget(DelegateDrawable drawable, String path, int width, int height, boolean showPlaceholder, String key, String salt, String iv, String extraOne, String extraTwo, OfflineCacheKey options, ResultCallback<Drawable> listener) {
        super(width, height);
        this.path = path;
        this.drawable = drawable;
        this.showPlaceholder = showPlaceholder;
        this.listener = listener;
        this.key = key;
        this.salt = salt;
        this.iv = iv;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.options = options;
    }

    static void setupView(View widget, String path, Drawable drawable, int maxWidth, int targetHeight, int targetWidth, boolean useDimPerc, DelegateDrawable drawable2, Drawable.Callback callback) {
        applyToView(widget, path, drawable, maxWidth, targetHeight, targetWidth, useDimPerc, drawable2, callback);
    }

    /**
     * Passes null key, salt, iv and extras, so an .enc path loaded through here always ends at the
     * error drawable.
     */
    public static ImageTarget create(String path, String widthStr, String heightStr, boolean showPlaceholder, boolean useDimPerc, int maxWidth, Context context, View widget, Drawable.Callback callback, OfflineCacheKey options) {
        return createWithExtras(path, widthStr, heightStr, showPlaceholder, useDimPerc, maxWidth, null, null, null, null, null, context, widget, callback, options);
    }

    public static ImageTarget createWithExtras(
            String path,
            String widthStr,
            String heightStr,
            boolean showPlaceholder,
            boolean useDimPerc,
            int maxWidth,
            String key,
            String salt,
            String iv,
            String extraOne,
            String extraTwo,
            Context context,
            View widget,
            Drawable.Callback callback,
            OfflineCacheKey options
    ) {
        // The delegate is returned inside the target and filled in by applyToView once Glide
        // delivers a drawable.
        DelegateDrawable delegate = new DelegateDrawable();

        // The width limit goes through UiHelper.pxToDp before parsing, while computeSize later
        // receives maxWidth unconverted.
        final int[] dims = parseDimensions(
                useDimPerc,
                widthStr,
                heightStr,
                (int) UiHelper.pxToDp(maxWidth, context),
                UiHelper.getDensityScale(context)
        );

        final int w = dims[0];
        final int h = dims[1];

        // In fixed-size mode with both sizes known, the delegate already has the parsed size while
        // the load runs. Percentage mode has to wait for the drawable's intrinsic size.
        if (!useDimPerc && w > 0 && h > 0) {
            delegate.setBounds(new Rect(0, 0, w, h));
        }

        // onFailure is empty, so failures reach the view only as an error drawable via f or k.
        ImageTarget target = new ImageTarget(delegate, path, useDimPerc ? Target.SIZE_ORIGINAL : w, useDimPerc ? Target.SIZE_ORIGINAL : h, showPlaceholder, key, salt, iv, extraOne, extraTwo, options, new ResultCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                // h and w are passed in the height-then-width order that setupView declares. In
                // percentage mode they are still the parsed percentages, which computeSize applies
                // to maxWidth.
                ImageTarget.setupView(widget, path, result, maxWidth, h, w, useDimPerc, delegate, callback);
            }

            @Override
            public void onFailure(int errCode, String message, Throwable error) {
            }
        });

        // Glide's into must run on the main thread, so the load is posted there when this is
        // called from another thread. In that case the target is returned before loading starts.
        runOnMainThread(() -> ImageTarget.startLoad(target));
        return target;
    }

    private static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is already on the main thread. If it is, the
        // load starts synchronously inside this create call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static void applyToView(View widget, String path, Drawable drawable, int maxWidth, int targetHeight, int targetWidth, boolean useDimPerc, DelegateDrawable drawable2, Drawable.Callback callback) {
        if (ResourceUtils.getColorFilter() != null) {
            drawable.setColorFilter(ResourceUtils.getColorFilter());
        }

        // Bounds follow each drawable's own intrinsic size, so the placeholder, the error image
        // and the result can each get different bounds.
        final int[] size = computeSize(maxWidth, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), targetWidth, targetHeight, useDimPerc);
        int newWidth = size[0];
        int newHeight = size[1];

        Rect bounds = new Rect(0, 0, newWidth, newHeight);
        drawable.setBounds(bounds);

        if (ResourceUtils.getColorFilter() != null) {
            drawable.setColorFilter(ResourceUtils.getColorFilter());
        }

        drawable2.setBounds(bounds);
        // Every drawable the listener receives, placeholder and error included, replaces the
        // previous delegate, so the delegate draws the latest one.
        drawable2.setDelegate(drawable);

        if (widget instanceof TextView) {
            widget.post(() -> ImageTarget.refreshView(widget));
        }

        // An ImageView gets the loaded drawable itself, not the delegate.
        if (widget instanceof ImageView) {
            ((ImageView) widget).setImageDrawable(drawable);
        }

        // GifDrawable drawables are started only when a callback is given, and the callback is set before
        // start.
        if ((drawable instanceof GifDrawable) && callback != null) {
            // Setting the callback first lets the invalidations from the running GIF reach the
            // caller's callback.
            drawable.setCallback(callback);
            ((GifDrawable) drawable).start();
        }
    }

    /**
     * Float division, so a zero divisor gives Infinity or NaN instead of throwing. parseDimensions
     * calls it only when the divisor exceeds maxWidthDp.
     */
    public static float ratio(float a, float b) {
        return a / b;
    }

    public static int[] computeSize(
            int maxWidth,
            int intrinsicWidth,
            int intrinsicHeight,
            int targetWidth,
            int targetHeight,
            boolean useDimPerc
    ) {
        int newWidth;
        int newHeight;

        // In percentage mode, the set value (width first) is a percentage of maxWidth, and the
        // height follows the intrinsic aspect ratio. For example, maxWidth 1000, targetWidth 50
        // and intrinsic 200x100 give 500x250. An intrinsic width of 0 makes the integer division
        // throw ArithmeticException.
        if (useDimPerc && (targetWidth != Integer.MIN_VALUE || targetHeight != Integer.MIN_VALUE)) {
            // A height percentage given alone is still applied to the width.
            int baseWidth = targetWidth != Integer.MIN_VALUE ? targetWidth : targetHeight;
            newWidth = (int) ((baseWidth / 100.0f) * maxWidth);
            newHeight = (intrinsicHeight * newWidth) / intrinsicWidth;
        } else if (targetWidth == Integer.MIN_VALUE || targetHeight == Integer.MIN_VALUE) {
            if (targetWidth != Integer.MIN_VALUE) {
                newWidth = targetWidth;
                // For example, targetWidth 300 with intrinsic 200x100 gives a height of 150.
                newHeight = (intrinsicHeight * newWidth) / intrinsicWidth;
            } else {
                if (targetHeight == Integer.MIN_VALUE) {
                    // With neither size set, the intrinsic size is used. A Drawable without one
                    // reports -1.
                    newWidth = intrinsicWidth;
                    newHeight = intrinsicHeight;
                } else {
                    newHeight = targetHeight;
                    // For example, targetHeight 50 with intrinsic 200x100 gives a width of 100.
                    newWidth = (intrinsicWidth * newHeight) / intrinsicHeight;
                }
            }
        } else {
            // When both are set they are used as given, without keeping the intrinsic aspect
            // ratio.
            newWidth = targetWidth;
            newHeight = targetHeight;
        }

        if (newWidth > maxWidth) {
            // For example, 1200x600 with maxWidth 1000 becomes 1000x500. Height is scaled first
            // because it needs the unclamped width.
            newHeight = (newHeight * maxWidth) / newWidth;
            newWidth = maxWidth;
        }

        return new int[]{newWidth, newHeight};
    }

    // Combined width/height parsing, scaling, and clamping.
    public static int[] parseDimensions(
            boolean useDimPerc,
            String widthStr,
            String heightStr,
            int maxWidthDp,
            float density
    ) {
        // Integer.MIN_VALUE stays the result for any size that is missing or fails to parse.
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;

        // Percentage mode truncates each parsed value to int with no clamping and no non-positive
        // reset.
        if (useDimPerc) {
            if (widthStr != null) {
                try {
                    width = (int) Float.parseFloat(widthStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (heightStr != null) {
                try {
                    height = (int) Float.parseFloat(heightStr);
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            // The literal string "null" counts as missing. If either value fails to parse here,
            // both stay unset, because neither is assigned until both parse.
            if (widthStr != null && !"null".equals(widthStr) && heightStr != null && !"null".equals(heightStr)) {
                try {
                    float wf = Float.parseFloat(widthStr);
                    float hf = Float.parseFloat(heightStr);
                    // A width above the limit shrinks both sizes by the same factor. For example,
                    // 400x200 with maxWidthDp 300 scales by 0.75 to 300x150 before density
                    // scaling.
                    if (wf > maxWidthDp) {
                        float scale = ratio(maxWidthDp, wf);
                        wf *= scale;
                        hf *= scale;
                    }
                    width = (int) UiHelper.scaleValue(wf, density);
                    height = (int) UiHelper.scaleValue(hf, density);
                } catch (NumberFormatException ignored) {
                }
            } else if (widthStr != null && !"null".equals(widthStr)) {
                try {
                    float wf = Float.parseFloat(widthStr);
                    if (wf > maxWidthDp) {
                        float scale = ratio(maxWidthDp, wf);
                        wf *= scale;
                    }
                    width = (int) UiHelper.scaleValue(wf, density);
                } catch (NumberFormatException ignored2) {
                }
            } else if (heightStr != null && !"null".equals(heightStr)) {
                // A height given alone is not clamped, since only the width is limited.
                try {
                    float hf = Float.parseFloat(heightStr);
                    height = (int) UiHelper.scaleValue(hf, density);
                } catch (NumberFormatException ignored3) {
                }
            }

            // A zero or negative fixed size becomes unset, so computeSize falls back to the aspect
            // ratio or the intrinsic size for it.
            if (width <= 0) {
                width = Integer.MIN_VALUE;
            }
            if (height <= 0) {
                height = Integer.MIN_VALUE;
            }
        }

        return new int[]{width, height};
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The transition is ignored, and the loaded drawable goes straight to the listener.
        this.listener.onSuccess(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // A null placeholder is skipped, so the delegate keeps whatever it already held.
        if (placeholder == null) {
            return;
        }
        this.listener.onSuccess(placeholder);
    }

    /**
     * Like k, f shows a non-null error drawable through the listener.
     */
    @Override
    public void onLoadFailed(Drawable error) {
        super.onLoadFailed(error);
        onLoadCleared(error);
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        // A null drawable changes nothing, so after a clear without one the delegate and the view
        // keep the last drawable shown.
        if (errorDrawable == null) {
            return;
        }
        this.listener.onSuccess(errorDrawable);
    }
}
