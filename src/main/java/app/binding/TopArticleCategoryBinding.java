/*
 * Binds a rounded card holding a title and three included item layouts to a ChatImageRowModel page
 * model, with a ContentItemModel that is used only when the content row is clicked. Each setter
 * stores its model, sets a dirty bit and requests a rebind. executeBindings then reads the bits,
 * takes the header, body and footer and their inner models from the page model, and pushes them
 * into the top, middle and bottom items before running each item's own bindings. The page model's
 * iconResId observable is watched in slot 0, so a change to it alone re-runs just the title
 * text-size step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.TextBindingAdapter;
import app.articlelist3.ArticleCoverItem;
import app.binding.adapters.ViewBindingAdapters;
import topchart.callback.ContentItemModel;
import com.dorvoza.readawrite.ui.view.RoundedCornerLayout;
import app.ui.listener.IndexedClickListener;
import app.viewmodel.ChatImageModel;
import app.viewmodel.ChatImageRowModel;

/**
 * Implements ClickHandler so the IndexedClickListener built in the constructor has this binding to
 * report clicks to.
 */
public class TopArticleCategoryBinding extends DualSelectionBinding implements IndexedClickListener.ClickHandler {

    /**
     * Frames at binding indices 3, 4 and 5 each host the same included layout, and their bindings
     * land at indices 6, 7 and 8 of the mapBindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mContentLayout;
    @NonNull
    private final FrameLayout mFrame2;
    @NonNull
    private final FrameLayout mFrame3;
    @NonNull
    private final FrameLayout mImageFrame;
    @NonNull
    private final ChatMessageBinding2 mItemBottom;
    @NonNull
    private final ChatMessageBinding2 mItemMiddle;
    @NonNull
    private final ChatMessageBinding2 mItemTop;
    @NonNull
    private final RoundedCornerLayout mRoundedLayout;
    @NonNull
    private final TextView mTitleView;
    /**
     * One listener instance, attached to the content layout only when the full-invalidation bit
     * 0x8 is set.
     */
    @NonNull
    private final View.OnClickListener mClickListener;
    // Bit set of bindings that changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(3,
                new String[]{"recyclerview_item_top_article_in_category"}, new int[]{6},
                new int[]{2131559415});
        sIncludes.setIncludes(4,
                new String[]{"recyclerview_item_top_article_in_category"}, new int[]{7},
                new int[]{2131559415});
        sIncludes.setIncludes(5,
                new String[]{"recyclerview_item_top_article_in_category"}, new int[]{8},
                new int[]{2131559415});
        // No view is looked up by id, so mapBindings gets null for that table.
        sViewsWithIds = null;
    }

    public TopArticleCategoryBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 9 slots: indices 0 to 5 are the views stored below, and 6 to 8 are the
        // included item bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, TopArticleCategoryBinding.sIncludes, TopArticleCategoryBinding.sViewsWithIds));
    }

    private TopArticleCategoryBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The last argument, 1, matches the single observable slot, id 0, that executeBindings
        // registers for iconResId.
        super(bindingComponent, view, 1);
        this.mRoundedLayout = (RoundedCornerLayout) bindings[0];
        // mapBindings has already used the view tags to find the views, so each one is cleared
        // here.
        this.mRoundedLayout.setTag((Object) null);
        (this.mContentLayout = (LinearLayout) bindings[1]).setTag((Object) null);
        (this.mTitleView = (TextView) bindings[2]).setTag((Object) null);
        (this.mImageFrame = (FrameLayout) bindings[3]).setTag((Object) null);
        // Each included item is marked as contained by this binding. Lifecycle owner, invalidation
        // and pending checks are forwarded to the items by the methods below.
        setContainedBinding(this.mItemTop = (ChatMessageBinding2) bindings[6]);
        (this.mFrame2 = (FrameLayout) bindings[4]).setTag((Object) null);
        setContainedBinding(this.mItemMiddle = (ChatMessageBinding2) bindings[7]);
        (this.mFrame3 = (FrameLayout) bindings[5]).setTag((Object) null);
        setContainedBinding(this.mItemBottom = (ChatMessageBinding2) bindings[8]);
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        // Built once, with this binding as the handler and 1 as the index. clickItem does not read
        // the index.
        this.mClickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 0x8, so the first executeBindings does a full bind that
        // includes attaching the click listener.
        this.invalidateAll();
    }

    /**
     * Called for slot 0, the iconResId ObservableInt. Field id 0 is the id an ObservableInt
     * reports when its value is set, so only that case marks bit 0x1 and returns true, which makes
     * the binding request a rebind.
     */
    private boolean onChangeCount(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observed field. Any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeCount((ObservableInt) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed on to each of the three included items.
        this.mItemTop.setLifecycleOwner(lifecycleOwner);
        this.mItemMiddle.setLifecycleOwner(lifecycleOwner);
        this.mItemBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable ids 69 and 135 are accepted. Returning false tells the caller the id was
        // not used by this layout.
        if (69 == variableId) {
            this.setDetailModel((ContentItemModel) variable);
            return true;
        }
        if (135 != variableId) {
            return false;
        }
        this.setPageModel((ChatImageRowModel) variable);
        return true;
    }

    @Override
    public void setDetailModel(@Nullable final ContentItemModel detailModel) {
        // Bit 0x2 lies outside every mask tested in executeBindings, so a new detail model changes
        // no view. It is read only when the row is clicked.
        this.detailModel = detailModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPageModel(@Nullable final ChatImageRowModel pageModel) {
        // Bit 0x4 falls in both the 0xC and 0xD masks, so a new page model re-reads every field
        // and re-registers the iconResId observable.
        this.pageModel = pageModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Dirty bits: 0x1 means the iconResId value changed, 0x2 the detail model, 0x4 the page model,
     * and 0x8 full invalidation. After setPageModel alone the flags are 0x4: both 0x4 & 0xD and
     * 0x4 & 0xC are non-zero, so all views update, but 0x4 & 0x8 is 0, so the listener is not
     * re-attached. After only an iconResId change the flags are 0x1, so only the registration and
     * text-size steps run.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock. A setter that runs during
            // binding therefore sets its bit again for the next pass instead of losing it.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChatImageRowModel pageModel = this.pageModel;
        String title = null;
        boolean visibility1 = false;
        ChatImageModel headerModel = null;
        ChatImageModel footerModel = null;
        ChatImageModel bodyModel = null;
        ArticleCoverItem topModel = null;
        ArticleCoverItem middleModel = null;
        ArticleCoverItem bottomModel = null;
        int textSizeRes = 0;
        // 0xD covers an iconResId change, a page model change and full invalidation.
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            if ((mDirtyFlags & 0xCL) != 0x0L) {
                if (pageModel != null) {
                    footerModel = pageModel.footer;
                    headerModel = pageModel.header;
                    bodyModel = pageModel.body;
                    title = pageModel.label;
                }
                // A null page model leaves the title and all six models null and hides the content
                // layout.
                final boolean noPageModel = (pageModel == null);
                if ((mDirtyFlags & 0xCL) != 0x0L) {
                    if (noPageModel) {
                        mDirtyFlags |= 0x20L;
                    } else {
                        mDirtyFlags |= 0x10L;
                    }
                }
                if (footerModel != null) {
                    bottomModel = footerModel.model;
                }
                if (headerModel != null) {
                    topModel = headerModel.model;
                }
                if (bodyModel != null) {
                    middleModel = bodyModel.model;
                }
                visibility1 = noPageModel;
            }
            // Registering again on each pass moves the watch to the current page model's
            // observable. Passing null unregisters the old one, so an earlier page model no longer
            // triggers rebinds.
            final ObservableInt iconResId = (pageModel != null) ? pageModel.iconResId : null;
            this.updateRegistration(0, iconResId);
            if (iconResId != null) {
                // With no page model or no observable the value stays 0, and 0 is still passed to
                // setTextSizeRes.
                textSizeRes = iconResId.get();
            }
        }
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.mContentLayout.setOnClickListener(this.mClickListener);
        }
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the content layout is shown only while a
            // page model is set.
            this.mContentLayout.setVisibility(visibility1 ? 8 : 0);
            TextBindingAdapter.setText(this.mTitleView, title);
            // Each item gets its own chat image and second model:
            // header, body, then footer.
            this.mItemTop.setChatImage(headerModel);
            this.mItemTop.setChatVideo(topModel);
            this.mItemMiddle.setChatImage(bodyModel);
            this.mItemMiddle.setChatVideo(middleModel);
            this.mItemBottom.setChatImage(footerModel);
            this.mItemBottom.setChatVideo(bottomModel);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            ViewBindingAdapters.setTextSizeRes(this.mTitleView, textSizeRes);
        }
        // The items run after their models are set, so they apply the new models in the same pass.
        // These calls run on every pass, even when no bit of this binding was set.
        ViewDataBinding.executeBindingsOn(this.mItemTop);
        ViewDataBinding.executeBindingsOn(this.mItemMiddle);
        ViewDataBinding.executeBindingsOn(this.mItemBottom);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three items has changes not yet
        // applied.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mItemTop.hasPendingBindings()) {
            return true;
        }
        if (this.mItemMiddle.hasPendingBindings()) {
            return true;
        }
        if (this.mItemBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone already falls in every mask executeBindings
            // tests, so the next pass rebinds everything.
            this.mDirtyFlags = 8L;
        }
        this.mItemTop.invalidateAll();
        this.mItemMiddle.invalidateAll();
        this.mItemBottom.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        // Both fields are read into locals once. The page model is passed on even when null,
        // nothing happens without a detail model, and index and view are not used.
        final ContentItemModel detailModel = this.detailModel;
        final ChatImageRowModel pageModel = this.pageModel;
        if (detailModel != null) {
            detailModel.onItemClick(pageModel);
        }
    }
}
