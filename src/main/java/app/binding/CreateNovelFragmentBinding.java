/*
 * Binds a create-novel screen to a presenter. A loading LiveData controls a frame's visibility and
 * clickability, and a chapter-count LiveData fills a footer string and enables one text view. Two
 * text views carry click listeners that call the presenter's refresh and selected-chapters
 * actions. Setting the presenter or a LiveData change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings snapshots and clears those bits, re-registers LiveData slot 0 (loading)
 * and slot 1 (chapter count), then applies only the affected views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusViewModel;

public class CreateNovelFragmentBinding extends CreateNovelSettingBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout containerFrame;
    /**
     * The two listeners are built in the constructor with indexes 2 and 1; clickItem switches on
     * that index.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickCallbackTwo;
    @Nullable
    private final android.view.View.OnClickListener onClickCallbackOne;
    // bit flags of the bindings that still have to be run
    private long mDirtyFlags;

    public CreateNovelFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views. VIEW_INDEX_MAP supplies id lookups for slots 6 to 8,
        // and the rest are found by their layout tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_INDEX_MAP));
    }

    private CreateNovelFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
        );
        // Replaced with 0x8 by the invalidateAll call that ends the constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[5];
        this.containerFrame.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        // Index 2 is attached to subtitleText and index 1 to titleText during the first binding
        // pass.
        this.onClickCallbackTwo = new IndexedClickListener(this, 2);
        this.onClickCallbackOne = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Handles slot 0, the loading LiveData. A change reported with id 0 sets bit 0x1; the
     * parameter named oldValue holds that id, not a prior value.
     */
    private boolean onBooleanChanged(LiveData<Boolean> data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the chapter-count LiveData, and sets bit 0x2 the same way.
     */
    private boolean onIntegerChanged(androidx.lifecycle.MutableLiveData<Integer> data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object data, int oldValue) {
        // The casts rely on executeBindings registering slot 0 with the loading LiveData and slot
        // 1 with the chapter count.
        switch (i) {
            case 0 :
                return onBooleanChanged((LiveData<Boolean>) data, oldValue);
            case 1 :
                return onIntegerChanged((androidx.lifecycle.MutableLiveData<Integer>) data, oldValue);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 135 is accepted; anything else returns false.
        if (135 == variableId) {
            setPresenter((ManagePricingAndStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ManagePricingAndStatusViewModel Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x4 belongs to both the 0xD and 0xE masks, so a new presenter re-reads both
            // LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are 0x1 loading changed, 0x2 count changed, 0x4 presenter set and 0x8 full
        // invalidate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterTwinkleLoadBoolean = false;
        java.lang.String footerTextAndroidStringCountChapterFormJavaLangObjectPresenterToatlChapterCount = null;
        androidx.lifecycle.LiveData presenterToatlChapterCount = null;
        java.lang.Integer presenterToatlChapterCountGet = null;
        java.lang.Boolean presenterTwinkleLoadGet = null;
        com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusViewModel presenter = this.presenter;
        LiveData<Boolean> presenterTwinkleLoad = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterTwinkleLoadGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (presenter != null) {
                    presenterTwinkleLoad = presenter.getLoadingStateLive();
                }
                // A null LiveData is registered too, so a presenter swap drops the old observer
                // from slot 0.
                this.updateLiveDataRegistration(0, presenterTwinkleLoad);


                if (presenterTwinkleLoad != null) {
                    presenterTwinkleLoadGet = presenterTwinkleLoad.getValue();
                }


                // safeUnbox turns a null loading value into false, so the frame stays unclickable
                // until loading is reported true.
                androidxDatabindingViewDataBindingSafeUnboxPresenterTwinkleLoadGet = androidx.databinding.ViewDataBinding.safeUnbox(presenterTwinkleLoadGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (presenter != null) {
                        presenterToatlChapterCount = presenter.getChapterCount();
                    }
                this.updateLiveDataRegistration(1, presenterToatlChapterCount);


                if (presenterToatlChapterCount != null) {
                    presenterToatlChapterCountGet = ((java.lang.Integer) presenterToatlChapterCount.getValue());
                }


                // A null count unboxes to 0. Example: a count of 3 gives enabled true and a footer
                // formatted with 3; with no value the view is disabled, while the string still
                // receives the null Integer.
                int chapterCount = androidx.databinding.ViewDataBinding.safeUnbox(presenterToatlChapterCountGet);
                footerTextAndroidStringCountChapterFormJavaLangObjectPresenterToatlChapterCount = footerText.getResources().getString(2131953784, presenterToatlChapterCountGet);
                // the chapter action is only enabled when there are chapters
                androidxDatabindingViewDataBindingSafeUnboxPresenterTwinkleLoadBoolean = chapterCount > 0;
            }
        }
        // 0xD covers loading, presenter and invalidate changes; the frame is shown and made
        // clickable together.
        if ((dirtyFlags & 0xdL) != 0) {
            this.containerFrame.setClickable(androidxDatabindingViewDataBindingSafeUnboxPresenterTwinkleLoadGet);
            ViewBindingAdapters.setVisibleIfTrue(this.containerFrame, presenterTwinkleLoadGet);
        }
        // The listeners and the count text style never change, so they are set only on a full
        // invalidate.
        if ((dirtyFlags & ((0x8L))) != 0) {
            this.titleText.setOnClickListener(this.onClickCallbackOne);
            this.subtitleText.setOnClickListener(this.onClickCallbackTwo);
            ImageBindingAdapter.applyTextStyle(this.countText, 1);
        }
        // 0xE covers count, presenter and invalidate changes.
        if ((dirtyFlags & ((0xeL))) != 0) {
            ViewBindingAdapters.setViewEnabled(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxPresenterTwinkleLoadBoolean);
            BindingAdapters.setText(footerText, footerTextAndroidStringCountChapterFormJavaLangObjectPresenterToatlChapterCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes all four masks (0xF, 0xD, 0xE and 0x8), so the next pass binds
            // everything.
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }


    @Override
    public final void clickItem(int AssentId, View view) {

        // Index 1 comes from titleText and posts a refresh; index 2 comes from subtitleText and
        // posts selected chapters. Both do nothing without a presenter.
        switch (AssentId) {
            case 1: {
                com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusViewModel androidxDatabindingViewDataBindingSafeUnboxPresenter = presenter;
                if (androidxDatabindingViewDataBindingSafeUnboxPresenter != null) {
                    androidxDatabindingViewDataBindingSafeUnboxPresenter.postRefresh();
                }
                break;
            }

            case 2: {
                com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusViewModel androidxDatabindingViewDataBindingSafeUnboxPresenter = presenter;
                if (androidxDatabindingViewDataBindingSafeUnboxPresenter != null) {
                    androidxDatabindingViewDataBindingSafeUnboxPresenter.postSelectedChapters();
                }
                break;
            }

        }
    }

    static {
        // Slots 6 and 7 are cast to plain View and slot 8 to the RecyclerView when the constructor
        // reads them by these indexes.
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.recycler_novel, 6);
        VIEW_INDEX_MAP.put(R.id.horizontal_guide, 7);
        VIEW_INDEX_MAP.put(2131363862, 8);
    }
}
