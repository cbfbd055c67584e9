package app.binding.adapters;

import app.utils.UiHelper;

import app.coin.ui.TagItemViewModel;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;

import imageloader.ImageLoaders;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import imageloader.ImageLoadCallback;

import app.utils.DeviceId;
import app.utils.FontPathProvider;
import app.items.CartoonAdapterItemKt;
import app.callback3.ManagerLocator;
import app.coin.ui.TagViewListener;
import app.model3.ListItem2;
import app.articles.usecase.GetContent.DecryptionKeyData;
import kotlin.Unit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewBindingAdapters {

    /**
     * Installs a fresh lookup on each call; when spanCount equals the grid's own span count, each
     * item fills a whole row, e.g. 3 of 3 gives one item per row. Any other layout manager, or
     * none, is left untouched.
     */
    public static void setGridSpanCount(RecyclerView recyclerView, int spanCount) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // every item spans the given number of columns
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanCount;
                }
            });
        }
    }

    /**
     * Casts to MarginLayoutParams, so the parent must supply margin-capable params; the float is
     * truncated, e.g. 120.9 becomes 120, and negative values are written as they are.
     */
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only a missing or empty URI skips the loader (the menu banner's binding hands none: its
     * image comes through setImage).
     */
    public static void loadImageOrEmptyPlaceholder(ImageView imageView, String imageUri, int placeholderRes, DecryptionKeyData decryptionKeyData) {
        if (imageUri == null || imageUri.isEmpty()) {
            // The empty case resolves the placeholder_res theme attribute through ResourceUtils,
            // so the passed placeholderRes only takes effect on the loader path.
            imageView.setImageResource(ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.placeholder_res));
        } else {
            // Hands placeholderRes over as defaultResId with memory cache on and no rounding;
            // loadImageInternal then chooses between saving mode, censored cover, encrypted file
            // and URL.
            loadImageInternal(imageView, imageUri, false, 0, placeholderRes, decryptionKeyData);
        }
    }

    /**
     * Loads a circle-cropped image and reports the outcome to the optional callback, which may be
     * null. In internet-saving mode it ignores imageUri and requests a fixed bundled resource;
     * otherwise a missing or previously failed URL is answered without the loader.
     */
    public static void loadImageWithCallback(ImageView imageView, String imageUri, final ImageLoadCallback<Drawable> callback) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
        }
        Context context = imageView.getContext();
        // Saving mode is read from the setting manager on each call, so a change takes effect at
        // the next bind.
        if (ManagerLocator.getSettingManager().isInternetSavingModeEnabled()) {
            // imageUri is never read in this branch: the request is for a bundled resource, so a
            // null or empty URI still goes through the loader.
            ImageLoaders.getLoader(context)
                    .loadResource(2131231859)
                    .setErrorResId(ResourceUtils.resolveAttrInContext(context, com.dorvoza.readawrite.R.attr.set_error_res_id))
                    .circleCrop()
                    .loadInto(imageView, new ImageLoadCallback<Drawable>() {
                        @Override
                        public void onError(Exception e, String uri) {
                            if (callback != null) {
                                callback.onError(e, uri);
                            }
                            // Records whatever uri the loader reports for the failed request, so
                            // that uri is then skipped by later calls that check failedUrls.
                            failedUrls.add(uri);
                        }

                        @Override
                        public boolean shouldConsumeResult() {
                            return true;
                        }

                        @Override
                        public void onSuccess(Drawable drawable, String uri) {
                            if (callback != null) {
                                // notify image loaded
                                callback.onSuccess(drawable, uri);
                            }
                        }
                    });
        } else {
            // Checked before any request: a URL that failed since the set was last cleared gets
            // the error image and an immediate onError, with no new attempt.
            if (imageUri == null || imageUri.isEmpty() || failedUrls.contains(imageUri)) {
                imageView.setImageResource(ResourceUtils.resolveAttrInContext(context, com.dorvoza.readawrite.R.attr.set_error_res_id));
                if (callback != null) {
                    // The callback is told synchronously, from within this call, with a new
                    // exception and the original imageUri, which may be null.
                    callback.onError(new Exception("Image uri is null or empty"), imageUri);
                }
            } else {
                // Uses the same theme-resolved error image and circle crop as the saving-mode
                // branch, only the source differs.
                ImageLoaders.getLoader(context)
                        .loadUrl(imageUri)
                        .setErrorResId(ResourceUtils.resolveAttrInContext(context, com.dorvoza.readawrite.R.attr.set_error_res_id))
                        .circleCrop()
                        .loadInto(imageView, new ImageLoadCallback<Drawable>() {
                            @Override
                            public void onError(Exception e, String uri) {
                                if (callback != null) {
                                    callback.onError(e, uri);
                                }
                                // Adding the failed uri sends the next call for the same URL into
                                // the early-error branch above.
                                failedUrls.add(uri);
                            }

                            @Override
                            public boolean shouldConsumeResult() {
                                return true;
                            }

                            @Override
                            public void onSuccess(Drawable drawable, String uri) {
                                // notify image loaded
                                if (callback != null) {
                                    callback.onSuccess(drawable, uri);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Shows a local resource through the loader with no cache setting, transformation or fallback;
     * the color filter stays on the ImageView and so also tints whatever the loader puts there.
     */
    public static void loadImageResource(ImageView imageView, int resourceId) {
        Context context = imageView.getContext();

        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();
        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
        }
        ImageLoaders.getLoader(context)
                .loadResource(resourceId)
                .display(imageView);
    }

    /**
     * Load image from uri and fallbackImageId if error occurred
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String imageUri, int fallbackImageId, DecryptionKeyData decryptionKeyData) {
        // Has no empty-URI shortcut, so a null or empty URI goes through loadImageInternal's
        // branches like any other; fallbackImageId becomes defaultResId there.
        loadImageInternal(imageView, imageUri, false, 0, fallbackImageId, decryptionKeyData);
    }

    public static void loadImageNoPlaceholder(ImageView imageView, String imageUri) {
        // Memory cache off and no default resource, so a censored cover uses the bundled image for
        // its type and a URL load gets no placeholder or error image; with a null key the
        // encrypted branch never runs.
        loadImageInternal(imageView, imageUri, true, 0, 0, null);
    }


    /**
     * Builds at most one ImageRequest per call from the first matching case. defaultResId of 0 or
     * less means none; a positive value goes through ResourceUtils.resolveAttr before use. The
     * public wrappers in this class pass a radius of 0, so rounding only applies for other callers
     * in the package that pass a positive one.
     */
    static void loadImageInternal(ImageView imageView, String imageUri, boolean disableMemoryCache, int roundedRadius, int defaultResId, DecryptionKeyData decryptionKeyData) {
        Context context = imageView.getContext();

        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
        }

        ImageLoader imageLoader = ImageLoaders.getLoader(context);
        ImageRequest imageRequest;
        // Saving mode outranks everything else, including a censored classification and an
        // encrypted URL, so no network or decryption work starts while it is on.
        if (ManagerLocator.getSettingManager().isInternetSavingModeEnabled()) {
            if (defaultResId <= 0) {
                imageRequest = imageLoader.loadResource(2131231859);
            } else {
                imageRequest = imageLoader.loadResource(ResourceUtils.resolveAttr(defaultResId));
            }
        } else if (ManagerLocator.getSettingManager().isCoverCensored(classifyCoverUrl(imageUri))) {
            if (defaultResId <= 0) {
                // Only CENSORED_BY_GOOGLE has its own bundled image; every other censored type
                // shares the second one.
                if (classifyCoverUrl(imageUri) == UnPromotedCoverType.CENSORED_BY_GOOGLE) {
                    imageRequest = imageLoader.loadResource(2131755254);
                } else {
                    imageRequest = imageLoader.loadResource(2131755253);
                }
            } else {
                imageRequest = imageLoader.loadResource(ResourceUtils.resolveAttr(defaultResId));
            }
        } else if (imageUri != null && imageUri.endsWith(".enc") && decryptionKeyData != null) {
            // Decryption and decoding are handed to CartoonAdapterItemKt.loadImageDrawable with
            // two callbacks: success puts the drawable into the view, failure shows defaultResId
            // through resolveAttr.
            CartoonAdapterItemKt.loadImageDrawable(
                    context, imageUri, decryptionKeyData,
                    (drawable) -> {
                        setDrawableResult(imageView, drawable);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        setResourceResult(imageView, defaultResId);
                        return Unit.INSTANCE;
                    }
            );
            // Returns because no ImageRequest was built here; the cache and radius settings below
            // apply only to loader requests.
            return;
        } else {
            // Without a default resource neither a placeholder nor an error image is set on the
            // request.
            if (defaultResId <= 0) {
                imageRequest = ImageLoaders.getLoader(context).loadUrl(imageUri);
            } else {
                // The same resolved resource serves as placeholder while loading and as error
                // image on failure.
                imageRequest = ImageLoaders.getLoader(context).loadUrl(imageUri)
                        .setPlaceholderResId(ResourceUtils.resolveAttr(defaultResId))
                        .setErrorResId(ResourceUtils.resolveAttr(defaultResId));
            }
        }

        // Applied after the source is chosen, so it covers bundled resources as well as URLs.
        if (disableMemoryCache) {
            imageRequest.disableCache();
        } else {
            imageRequest.enableCache();
        }

        if (roundedRadius > 0) {
            imageRequest.setRoundedRadius(roundedRadius);
        }

        imageRequest.display(imageView);
    }

    /**
     * Returns Unit so it matches the Kotlin callback shape used with loadImageDrawable.
     */
    private static Unit setDrawableResult(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        return Unit.INSTANCE;
    }

    /**
     * The value goes through resolveAttr, the same way defaultResId does in loadImageInternal.
     */
    private static Unit setResourceResult(ImageView imageView, int placeholderResource) {
        imageView.setImageResource(ResourceUtils.resolveAttr(placeholderResource));
        return Unit.INSTANCE;
    }

    /**
     * Cover variant: always circle-cropped, with no placeholder, no cache setting and no encrypted
     * path.
     */
    public static void loadCoverImage(ImageView coverImageView, String coverUrl) {
        loadCoverInternal(coverImageView, coverUrl);
    }

    /**
     * Same source order as loadImageInternal minus the encrypted case: saving mode, then censored
     * type, then the URL.
     */
    private static void loadCoverInternal(ImageView coverImageView, String coverUrl) {
        {
            Context context = coverImageView.getContext();

            ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

            if (colorMatrixColorFilter != null) {
                coverImageView.setColorFilter(colorMatrixColorFilter);
            }

            ImageRequest imageRequest;
            // Saving mode ignores coverUrl entirely, so even a null URL shows the bundled image.
            if (ManagerLocator.getSettingManager().isInternetSavingModeEnabled()) {
                imageRequest = ImageLoaders.getLoader(context)
                        .loadResource(2131231859).circleCrop();
            } else if (ManagerLocator.getSettingManager().isCoverCensored(classifyCoverUrl(coverUrl))) {
                if (classifyCoverUrl(coverUrl) == UnPromotedCoverType.CENSORED_BY_GOOGLE) {
                    imageRequest = ImageLoaders.getLoader(context)
                            .loadResource(2131755254).circleCrop();
                } else {
                    imageRequest = ImageLoaders.getLoader(context)
                            .loadResource(2131755253).circleCrop();
                }
            } else {
                // A null coverUrl reaches here when its SHOW_COVER type is not reported censored,
                // and is passed to loadUrl as it is.
                imageRequest = ImageLoaders.getLoader(context)
                        .loadUrl(coverUrl).circleCrop();
            }

            imageRequest.display(coverImageView);
        }
    }

    /**
     * Matches substrings in a fixed order and returns the first hit, so a URL containing markers
     * of several types is classified by the earliest check: CENSORED, then CLICK_TO_SEE, then
     * CENSORED_BY_GOOGLE. Null and URLs with no marker give SHOW_COVER.
     */
    public static UnPromotedCoverType classifyCoverUrl(String url) {
        if (url == null) {
            return UnPromotedCoverType.SHOW_COVER;
        } else if (url.contains(UnPromotedCoverType.CENSORED.getUrl())) {
            return UnPromotedCoverType.CENSORED;
        } else if (url.contains(UnPromotedCoverType.CLICK_TO_SEE.getUrl())) {
            return UnPromotedCoverType.CLICK_TO_SEE;
        } else if (url.contains(UnPromotedCoverType.CENSORED_BY_GOOGLE.getUrl())) {
            return UnPromotedCoverType.CENSORED_BY_GOOGLE;
        } else {
            return UnPromotedCoverType.SHOW_COVER;
        }
    }

    /**
     * Null items leave the view untouched. An attached adapter is cast to ItemRecyclerAdapter and
     * receives the list; only when none is attached is a new one built and attached.
     */
    public static void setItems(RecyclerView recyclerView, Object currentThis, List<ListItem2> items) {
        if (items != null) {
            ItemRecyclerAdapter recyclerAdapter = (ItemRecyclerAdapter) recyclerView.getAdapter();
            if (recyclerAdapter == null) {
                // The owner comes from the view tree, or else from the context when it is a
                // LifecycleOwner; it can stay null and is passed to the adapter as it is.
                androidx.lifecycle.LifecycleOwner owner = ViewTreeLifecycleOwner.get(recyclerView);
                if (owner == null) {
                    if (recyclerView.getContext() instanceof androidx.lifecycle.LifecycleOwner) {
                        try {
                            owner = (androidx.lifecycle.LifecycleOwner) recyclerView.getContext();
                        } catch (Exception ignored) {
                        }
                    }
                }
                recyclerAdapter = new ItemRecyclerAdapter(currentThis, owner);
                recyclerView.setAdapter(recyclerAdapter);
            }
            recyclerAdapter.setItems(items);
        }
    }

    /**
     * Overload with items before currentThis. Unlike the one above, an attached adapter of another
     * type is replaced rather than cast, and setAdapter runs on every call with a list.
     */
    public static void setItems(final RecyclerView recyclerView, final List<ListItem2> items, final Object currentThis) {
        if (items == null)
            return;

        ItemRecyclerAdapter recyclerAdapter;
        // reuse the existing adapter if it is an ItemRecyclerAdapter, keeping the scroll state
        {
            final RecyclerView.Adapter existingAdapter = recyclerView.getAdapter();
            if (existingAdapter instanceof ItemRecyclerAdapter && existingAdapter != null) {
                recyclerAdapter = (ItemRecyclerAdapter) existingAdapter;
                // Saving and restoring the layout manager state around setItems keeps the scroll
                // position across the list swap; any exception, such as a null layout manager, is
                // swallowed and skips this step.
                try {
                    RecyclerView.LayoutManager rlm = recyclerView.getLayoutManager();
                    final Parcelable recyclerViewState = rlm.onSaveInstanceState();
                    recyclerAdapter.setItems(items);
                    rlm.onRestoreInstanceState(recyclerViewState);
                } catch (Exception ignored) {
                }
            }
            // otherwise create a new adapter
            else {
                // Same owner lookup as in the overload above.
                androidx.lifecycle.LifecycleOwner owner = ViewTreeLifecycleOwner.get(recyclerView);
                if (owner == null) {
                    if (recyclerView.getContext() instanceof androidx.lifecycle.LifecycleOwner) {
                        try {
                            owner = (androidx.lifecycle.LifecycleOwner) recyclerView.getContext();
                        } catch (Exception ignored) {
                        }
                    }
                }
                recyclerAdapter = new ItemRecyclerAdapter(currentThis, owner);
            }
        }

        // Runs for both branches, so a reused adapter receives the list here as well, after the
        // state restore.
        recyclerAdapter.setItems(items);
        recyclerView.setAdapter(recyclerAdapter);

    }

    // Urls that failed to load; they are not requested again
    public static Set<String> failedUrls = new HashSet<>();

    /**
     * Empties the shared set so each URL recorded by an error callback can be requested again;
     * without this call the set only grows.
     */
    public static void clearFailedUrls() {
        failedUrls.clear();
    }

    /**
     * Builds a new adapter from the listener alone when none of the right type is attached, hands
     * it the list, attaches it, then updates the view model's load-more flag from the first
     * visible position.
     */
    public static void setItemsWithPaging(RecyclerView recyclerView, final List<ListItem2> items, TagViewListener listener, TagItemViewModel viewModel) {

        if (items == null) {
            return;
        }

        ItemRecyclerAdapter adapter;
        {
            final RecyclerView.Adapter objAdapter = recyclerView.getAdapter();
            if (objAdapter instanceof ItemRecyclerAdapter && objAdapter != null) {
                adapter = (ItemRecyclerAdapter) objAdapter;
                adapter.setItems(items);
            } else {
                adapter = new ItemRecyclerAdapter(listener);
            }
        }
        adapter.setItems(items);

        recyclerView.setAdapter(adapter);

        // Runs after setAdapter so the check sees the new adapter's item count.
        updateLoadMoreState(recyclerView, viewModel);

    }

    public static void setCollapsed(View collapsibleView, Boolean isCollapsed) {

        if (isCollapsed == null) {
            collapsibleView.setVisibility(View.VISIBLE);
        } else {
            collapsibleView.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
        }

        final ViewGroup.LayoutParams layoutParams = collapsibleView.getLayoutParams();
        if (isCollapsed != null && isCollapsed) {
            if (layoutParams.height == 0) {
                return;
            }
            layoutParams.height = 0;
        } else {
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return;
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        collapsibleView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the view model's selected flag true while the first visible position is before the last
     * item, e.g. 10 items with position 3 first visible gives 3 < 9, true, and position 9 gives
     * false. The manager is cast to LinearLayoutManager, which GridLayoutManager extends.
     */
    private static void updateLoadMoreState(
            RecyclerView recyclerView,
            TagItemViewModel tagItemViewModel
    ) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (layoutManager != null && adapter != null) {
            // A value of -1 means no position is known yet, usually before the first layout. The
            // check runs again every 100 ms while the view is attached, until a position appears or
            // the view loses its manager or adapter. An empty adapter is not rechecked.
            if (layoutManager.findFirstVisibleItemPosition() == -1 && adapter.getItemCount() > 0) {
                // no position yet, check again after a short delay
                recyclerView.postDelayed(() -> scheduleLoadMoreCheck(recyclerView, tagItemViewModel), 100);
                return;
            }

            // With an empty adapter and no position this is -1 < -1, false, so the flag is
            // cleared.
            tagItemViewModel.getSelected().set(layoutManager.findFirstVisibleItemPosition() < adapter.getItemCount() - 1);
        }
    }

    /**
     * Target of the posted retry; it re-enters updateLoadMoreState, which may post again.
     */
    private static void scheduleLoadMoreCheck(RecyclerView recyclerView, TagItemViewModel tagItemViewModel) {
        updateLoadMoreState(recyclerView, tagItemViewModel);
    }

    /**
     * Passes CENTER_CROP, which loadImageWithScale does not turn into a transformation call.
     */
    private static void loadImageCenterCrop(ImageView imageView, String imageUri, int fallbackImageId) {
        loadImageWithScale(imageView, imageUri, fallbackImageId, ImageRequest.Transformation.CENTER_CROP);
    }

    /**
     * A null, empty or earlier failed URL sets fallbackImageId on the view directly, without the
     * loader; callers pass "" to force this branch in saving mode. Otherwise fallbackImageId is
     * the error image, used as a plain resource id, and a failure is added to failedUrls.
     */
    private static void loadImageWithScale(ImageView imageView, String imageUri, int fallbackImageId, ImageRequest.Transformation transformation) {
        Context context = imageView.getContext();
        if (imageUri == null || imageUri.isEmpty() || failedUrls.contains(imageUri)) {
            imageView.setImageResource(fallbackImageId);
        } else {
            ImageRequest request = ImageLoaders.getLoader(context)
                    .loadUrl(imageUri)
                    .setErrorResId(fallbackImageId);

            // Only CIRCLE_CROP changes the request; FIT_CENTER and CENTER_CROP add nothing here.
            if (transformation == ImageRequest.Transformation.CIRCLE_CROP) {
                request.circleCrop();
            }

            request.loadInto(imageView, new ImageLoadCallback<Drawable>() {
                @Override
                public void onError(Exception e, String uri) {
                    failedUrls.add(uri);
                }

                @Override
                public boolean shouldConsumeResult() {
                    return true;
                }

                @Override
                public void onSuccess(Drawable drawable, String s) {
                    // do nothing
                }
            });
        }
    }

    /**
     * A dimenRes of 0 means no resource and leaves the margins. getDimension returns pixels, which
     * are rounded, e.g. 7.5 px gives 8; the other three margins are copied unchanged.
     */
    public static void setBottomMarginRes(View view, int dimenRes) {
        if (dimenRes == 0) {
            return;
        }
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(
                marginLayoutParams.leftMargin, marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin, Math.round(view.getContext().getResources().getDimension(dimenRes))
        );
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Top-margin twin of setBottomMarginRes with the same rules for 0 and rounding.
     */
    public static void setTopMarginRes(View view, int dimenRes) {
        if (dimenRes == 0) {
            return;
        }
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(
                marginLayoutParams.leftMargin, Math.round(view.getContext().getResources().getDimension(dimenRes)),
                marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin
        );
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setTextSizeRes(TextView textView, int dimenRes) {
        // The history card hands its size-level values (drawable ids in MyHistoryAdapterItem) here:
        // only a dimension resource sets a size.
        if (dimenRes == 0 || !"dimen".equals(textView.getContext().getResources().getResourceTypeName(dimenRes))) {
            return;
        }
        // Pixel unit because getDimension has already converted to pixels; a scaled unit would
        // apply density or font scale a second time.
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.getContext().getResources().getDimension(dimenRes));
    }

    /**
     * Sets width and height to the same rounded pixel size, making the view square, e.g. 23.6 px
     * gives 24 by 24; the params must be MarginLayoutParams for the cast.
     */
    public static void setSizeRes(View view, int dimenRes) {
        // As for setTextSizeRes: the list items' size levels hand drawable ids too; only a
        // dimension resource sets a size.
        if (dimenRes == 0 || !"dimen".equals(view.getContext().getResources().getResourceTypeName(dimenRes))) {
            return;
        }
        int sizeInPx = Math.round(view.getContext().getResources().getDimension(dimenRes));
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.height = sizeInPx;
        marginLayoutParams.width = sizeInPx;
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Center crop with a fixed bundled fallback; saving mode passes "" so the fallback is shown
     * directly and no request is made.
     */
    public static void loadThumbnail(ImageView imageView, String imageUri) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
        }
        if (ManagerLocator.getSettingManager().isInternetSavingModeEnabled()) {
            loadImageCenterCrop(imageView, "", 2131232723);
        } else {
            loadImageCenterCrop(imageView, imageUri, 2131232723);
        }
    }

    /**
     * Here saving mode uses a different fallback image from the normal path; both use FIT_CENTER.
     */
    public static void loadPlaceholderFit(ImageView imageView, String imageUri) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
        }
        if (ManagerLocator.getSettingManager().isInternetSavingModeEnabled()) {
            loadImageWithScale(imageView, "", 2131755047, ImageRequest.Transformation.FIT_CENTER);
        } else {
            loadImageWithScale(imageView, imageUri, 2131231908, ImageRequest.Transformation.FIT_CENTER);
        }
    }

    /**
     * Same fallback in both modes; saving mode again passes "" to skip the request.
     */
    public static void loadImageFitCenter(ImageView imageView, String imageUri) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
        }
        if (ManagerLocator.getSettingManager().isInternetSavingModeEnabled()) {
            loadImageWithScale(imageView, "", 2131755046, ImageRequest.Transformation.FIT_CENTER);
        } else {
            loadImageWithScale(imageView, imageUri, 2131755046, ImageRequest.Transformation.FIT_CENTER);
        }
    }

    /**
     * Null and false both hide the view with GONE.
     */
    public static void setVisibleIfTrue(View view, Boolean visible) {
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null shows the view, the opposite default from setVisibleIfTrue.
     */
    public static void setGoneIfTrue(View view, Boolean gone) {
        if (gone == null) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the view's space in layout, unlike GONE; null counts as false.
     */
    public static void setVisibleOrInvisible(View view, Boolean visible) {
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For ContainerSizeItem adapters with a positive getPages(), scrolls a linear manager to
     * position getPages() offset by getPageIndex() pixels from the start edge, e.g. 5 and 0 put
     * item 5 at the top.
     */
    public static void setAdapterWithOffset(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        final RecyclerView.Adapter existsAdapter = recyclerView.getAdapter();

        // A null adapter, or an attached adapter with the same hash code, returns before anything
        // is set or scrolled.
        if (adapter == null || (existsAdapter != null && recyclerView.getAdapter().hashCode() == adapter.hashCode())) {
            return;
        }

        recyclerView.setAdapter(adapter);
        if (adapter instanceof ContainerSizeItem) {
            ContainerSizeItem it = (ContainerSizeItem) adapter;
            int pages = it.getPages();
            if (pages > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pages, it.getPageIndex());
                }
            }
        }

    }

    /**
     * Vertical padding follows dpSize while horizontal stays at 15 dp, e.g. dpSize 8 gives
     * dpToPx(8) top and bottom; left and right are set, not start and end.
     */
    public static void setPaddingDp(TextView textView, int dpSize) {
        int topBottomDefaultPadding = (int) UiHelper.dpToPx(dpSize);
        int startEndDefaultPadding = (int) UiHelper.dpToPx(15);
        textView.setPadding(startEndDefaultPadding, topBottomDefaultPadding, startEndDefaultPadding, topBottomDefaultPadding);
    }

    /**
     * Null, or an index outside 0 to 10, leaves the current typeface. Indices 0 to 4 and 6 to 9
     * create a typeface from a bundled asset on each call, 5 restores the platform default, and 10
     * reads a font file from the path FontPathProvider returns at call time. Assets come from the
     * context DeviceId.getInstance() holds, not the TextView's.
     */
    public static void setFontByIndex(TextView textView, Integer index) {
        if (index == null) return;

        switch (index) {
            case 0:
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/MEBCloudLoop-Regular.otf"));
                break;
            case 1:
                //DroidSansThai
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/DroidSansThai-Regular.ttf"));
                break;
            case 2:
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/Pridi-Regular.ttf"));
                break;
            case 3:
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/Taviraj-Regular.ttf"));
                break;
            case 4:
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/Trirong-Regular.ttf"));
                break;
            case 5:
                // Default Android TextView font
                textView.setTypeface(Typeface.DEFAULT);
                break;
            case 6:
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/Garuda.ttf"));
                break;
            case 7:
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/Jindara.ttf"));
                break;
            case 8:
                //Nunito Sans
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/NunitoSans-Light.ttf"));
                break;
            case 9:
                //Merriweather
                textView.setTypeface(Typeface.createFromAsset(DeviceId.getInstance().getContext().getAssets(), "fonts/Merriweather-Regular.ttf"));
                break;
            case 10:
                textView.setTypeface(Typeface.createFromFile(FontPathProvider.getFontPath()));
                break;
            default:
                break;
        }
    }

    /**
     * Null leaves the enabled state as it is.
     */
    public static void setEnabledIfSet(View view, Boolean value) {
        if (value == null) {
            return;
        }
        view.setEnabled(value);
    }

    /**
     * Touches the group and its direct children only, since setEnabledIfSet does not descend;
     * grandchildren keep their state. Direct ImageView children drop to half alpha when disabled
     * and return to full when enabled.
     */
    public static void setEnabledRecursive(ViewGroup view, boolean enabled) {
        if (view == null) {
            return;
        }

        setEnabledIfSet(view, enabled);

        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ImageView) {
                if (enabled) {
                    child.setAlpha(1.0f);
                } else {
                    child.setAlpha(0.5f);
                }
            }
            setEnabledIfSet(child, enabled);
        }
    }

    /**
     * The check runs at click time, so a view disabled or made unclickable after binding no longer
     * flips the flag.
     */
    public static void bindClickToggle(View v, ObservableBoolean toggle) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isClickable() || !v.isEnabled()) {
                    return;
                }
                toggle.set(!toggle.get());
            }
        });
    }

    /**
     * The float is in pixels and rounded, e.g. 10.4 gives 10; the other margins are copied
     * unchanged.
     */
    public static void setLeftMargin(View view, float newLeftMargin) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(Math.round(newLeftMargin), marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setTopMargin(View view, float newTopMargin) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, Math.round(newTopMargin), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * 0 clears the rule, so false removes centering; the params must be RelativeLayout params for
     * the cast.
     */
    public static void setCenterInParent(View view, boolean centerInParent) {
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        marginLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, centerInParent ? RelativeLayout.TRUE : 0);
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setRightMargin(View view, float newRightMargin) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, Math.round(newRightMargin), marginLayoutParams.bottomMargin);
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setBottomMargin(View view, float newBottomMargin) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, Math.round(newBottomMargin));
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Zero or negative values are ignored, so this cannot set match-parent or wrap-content; the
     * float is truncated, e.g. 48.7 gives 48, and an unchanged height skips setLayoutParams and
     * the layout request it triggers.
     */
    public static void setHeightPx(View view, float newHeight) {
        if (newHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams.height == (int) newHeight) {
            return;
        }

        layoutParams.height = (int) newHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Width twin of setHeightPx with the same rules.
     */
    public static void setWidthPx(View view, float newWidth) {
        if (newWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams.width == (int) newWidth) {
            return;
        }

        layoutParams.width = (int) newWidth;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Null content leaves the page as it is. Text zoom 100 keeps the system font scale out of the
     * page, and wide viewport with overview mode zooms out so a wide page fits the view's width;
     * base and history URLs are empty strings.
     */
    public static void loadHtmlContent(WebView webView, String htmlContent) {

        if (htmlContent == null) {
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "");
    }

    public static void setTouchListener(View view, View.OnTouchListener onTouchListener) {
        view.setOnTouchListener(onTouchListener);
    }

    /**
     * The filter is set on the drawable instance itself, so any other view drawing that same
     * instance shows it too.
     */
    public static void setBackgroundTinted(TextView textView, Drawable bgDrawable) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();
        if (colorMatrixColorFilter != null) {
            bgDrawable.setColorFilter(colorMatrixColorFilter);
        }
        textView.setBackground(bgDrawable);
    }

    /**
     * Tints both the image and its background when ResourceUtils provides a filter; with none
     * nothing changes and an earlier filter stays.
     */
    public static void applyColorFilterImage(ImageView imageView, boolean apply) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            imageView.setColorFilter(colorMatrixColorFilter);
            Drawable backgroundDrawable = imageView.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.setColorFilter(colorMatrixColorFilter);
            }
        }
    }

    /**
     * Compound drawables come in left, top, right, bottom order and unset slots are null, so they
     * are skipped; the text color itself is not filtered.
     */
    public static void applyColorFilterText(TextView textView, boolean apply) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null)
                    drawable.setColorFilter(colorMatrixColorFilter);
            }
            Drawable backgroundDrawable = textView.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.setColorFilter(colorMatrixColorFilter);
            }
        }
    }

    /**
     * Same steps as applyColorFilterText, applied to a Button's drawables and background.
     */
    public static void applyColorFilterButton(Button button, boolean apply) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            Drawable[] compoundDrawables = button.getCompoundDrawables();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null)
                    drawable.setColorFilter(colorMatrixColorFilter);
            }
            Drawable backgroundDrawable = button.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.setColorFilter(colorMatrixColorFilter);
            }
        }
    }

    /**
     * Only the layout's own background is filtered; its children are not.
     */
    public static void applyColorFilterLinear(LinearLayout linearLayout, boolean apply) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            Drawable backgroundDrawable = linearLayout.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.setColorFilter(colorMatrixColorFilter);
            }
        }
    }

    public static void applyColorFilterRelative(RelativeLayout relativeLayout, boolean apply) {
        ColorMatrixColorFilter colorMatrixColorFilter = ResourceUtils.getColorFilter();

        if (colorMatrixColorFilter != null) {
            Drawable backgroundDrawable = relativeLayout.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.setColorFilter(colorMatrixColorFilter);
            }
        }
    }

    /**
     * false leaves any filter in place.
     */
    public static void clearColorFilterIf(ImageView imageView, boolean clear) {
        if (clear) {
            imageView.clearColorFilter();
        }
    }

    /**
     * ImageView applies an int color with SRC_ATOP mode, tinting the opaque pixels.
     */
    public static void setColorFilterColor(ImageView imageView, int color) {
        imageView.setColorFilter(color);
    }

    public static void applyColor(android.widget.TextView view, int value) {
        view.setTextColor(value);
    }

    /**
     * Writes only when the state differs, so an unchanged value does not fire the checkable's
     * change listener; null counts as unchecked and views that are not Checkable are ignored.
     */
    public static void bindCheckBox(android.view.View view, Boolean value) {
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() != Boolean.TRUE.equals(value)) {
            ((android.widget.Checkable) view).setChecked(Boolean.TRUE.equals(value));
        }
    }

    /**
     * Reads the observable's current value only; a null observable leaves the view unselected.
     */
    public static void bindObservableState(android.view.View view, androidx.databinding.ObservableBoolean value) {
        view.setSelected(value != null && value.get());
    }

    /**
     * A null base URL means relative links in the markup resolve against about:blank.
     */
    public static void loadContent(android.webkit.WebView view, String value) {
        if (value != null) {
            view.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
        }
    }

    /**
     * Glide tied to the view scopes the request to its lifecycle, and into() replaces any earlier
     * request on the same view.
     */
    public static void loadImage(android.widget.ImageView view, String value) {
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    public static void loadImage(android.widget.ImageView view, String value, Object value2) {
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    /**
     * value2 is a placeholder resource id; 0 means no placeholder.
     */
    public static void loadImage(android.widget.ImageView view, String value, int value2, Object value3) {
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void loadImageUrl(android.widget.ImageView view, String value, Object value2) {
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    /**
     * Same placeholder rule as the loadImage overload above.
     */
    public static void loadImageUrl(android.widget.ImageView view, String value, int value2, Object value3) {
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void loadWebContent(android.webkit.WebView view, String value) {
        if (value != null) {
            view.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
        }
    }

    /**
     * Boolean.TRUE.equals makes null count as false in this and the Boolean setters below.
     */
    public static void setActivatedState(android.view.View view, Boolean value) {
        view.setActivated(Boolean.TRUE.equals(value));
    }

    public static void setBackgroundColor(android.view.View view, int value) {
        view.setBackgroundColor(value);
    }

    public static void setClickable(android.view.View view, Boolean value) {
        view.setClickable(Boolean.TRUE.equals(value));
    }

    public static void setEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    /**
     * true hides with GONE; null or false show the view.
     */
    public static void setGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setGoneIf(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setGoneIfFalse(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Truncates the float and writes any value, so -1 and -2 reach the params as their layout
     * constants.
     */
    public static void setHeight(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) value;
        view.setLayoutParams(params);
    }

    /**
     * Null or 0 keeps the current image rather than clearing it.
     */
    public static void setIcon(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setImageActive(android.view.View view, Boolean value) {
        view.setActivated(Boolean.TRUE.equals(value));
    }

    public static void setImageResource(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setLayoutWidth(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) value;
        view.setLayoutParams(params);
    }

    /**
     * Only MarginLayoutParams are changed; other params are left as they are. The float is
     * truncated.
     */
    public static void setMarginBottom(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).bottomMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    /**
     * setMarginStart follows layout direction, so in right-to-left layouts this is the right
     * margin.
     */
    public static void setMarginStart(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginStart((int) value);
            view.setLayoutParams(params);
        }
    }

    public static void setMarginTop(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).topMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    public static void setOnTouchListener(android.view.View view, android.view.View.OnTouchListener value) {
        view.setOnTouchListener(value);
    }

    public static void setRowEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setShown(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setStartMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginStart((int) value);
            view.setLayoutParams(params);
        }
    }

    /**
     * Delegates to the data binding library's adapter, which sets start padding and keeps the
     * other sides.
     */
    public static void setStartPadding(android.view.View view, float value) {
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(view, value);
    }

    public static void setTextColor(android.widget.TextView view, int value) {
        view.setTextColor(value);
    }

    /**
     * A null typeface with a style such as Typeface.BOLD selects the default family in that style.
     */
    public static void setTextStyle(android.widget.TextView view, int value) {
        view.setTypeface(null, value);
    }

    public static void setViewEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setVisibilityIfTrue(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisibleIf(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisibleOrGone(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Affects only the drawable present now; an image set later carries its own flag.
     */
    public static void setAutoMirrored(ImageView imageView, boolean autoMirrored) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setAutoMirrored(autoMirrored);
        }
    }

    /**
     * Disables the group and its direct children while loading is true; null or false enable them.
     */
    public static void setLoading(ViewGroup view, Boolean loading) {
        setEnabledRecursive(view, loading == null || !loading);
    }

    /**
     * Only the two right corners change, both to the same size in pixels; the left corners keep
     * the current model's values.
     */
    public static void setXPathRight(com.google.android.material.imageview.ShapeableImageView imageView, float radius) {
        imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().toBuilder()
                .setTopRightCornerSize(radius)
                .setBottomRightCornerSize(radius)
                .build());
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    /**
     * Shows the view while count is positive, hides it otherwise.
     */
    public static void setVisibility(View view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the view's height to its laid-out width times ratio; a ratio of 0 or less leaves it.
     */
    public static void setSizeRatio(View view, float ratio) {
        if (ratio <= 0f) {
            return;
        }
        // Posted so the height is computed after layout has given the view a width, e.g. width 300
        // and ratio 1.5 give 450; a width still 0 at that point gives height 0.
        view.post(() -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (view.getWidth() * ratio);
            view.setLayoutParams(params);
        });
    }
}
