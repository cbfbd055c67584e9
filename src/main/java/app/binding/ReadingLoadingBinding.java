/*
 * Data binding for a row made of a root LinearLayout, a title TextView, a clickable left
 * FrameLayout and a right FrameLayout that hosts an included ProgressBinding2. Its bound values
 * come from the MessageItem given to setEventHandler, whose three observables drive the title
 * text, the title text size and which container shows; a width is also computed by
 * measureBannerHeight. Setters and observable callbacks set bits in dirtyFlags and request a
 * rebind, and executeBindings then takes and clears those bits and updates only the views whose
 * masks match. The BannerView2 given to setViewModel is read only when the left container is
 * clicked.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import app.banner.BannerView2;
import app.banner.MessageItem;
import com.dorvoza.readawrite.R;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;

public class ReadingLoadingBinding extends LinearTextBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are five binding slots; slot 3, the right container, includes
        // recyclerview_reading_loading_item, whose binding lands in slot 4. No view-id table is
        // used, so viewIdToIndex stays null.
        includeBindings = new ViewDataBinding.IncludedLayouts(5);
        includeBindings.setIncludes(3, new String[]{"recyclerview_reading_loading_item"}, new int[]{4}, new int[]{R.layout.recyclerview_reading_loading_item});
        viewIdToIndex = null;
    }

    // views
    @NonNull
    private final FrameLayout leftContainer;
    @NonNull
    private final FrameLayout rightContainer;
    // listeners
    @Nullable
    private final View.OnClickListener containerClickListener;
    // binding
    @NonNull
    private final ProgressBinding2 loadingItemBinding;
    /**
     * Bits 1, 2 and 4 mark changes to local fields 0 to 2, bit 8 marks setViewModel, bit 16 marks
     * setEventHandler and bit 32 marks a full invalidation. The field starts at -1 until the
     * constructor's invalidateAll replaces it with 32.
     */
    private long dirtyFlags = -1L;

    public ReadingLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array holds the root layout at 0, the left container at 1, the title at 2,
        // the right container at 3 and the included binding at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includeBindings, viewIdToIndex));
    }

    private ReadingLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables watched, matching localFieldId cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[0], (TextView) bindings[2]
        );
        this.leftContainer = (FrameLayout) bindings[1];
        this.leftContainer.setTag(null);
        this.rightContainer = (FrameLayout) bindings[3];
        this.rightContainer.setTag(null);
        this.loadingItemBinding = (ProgressBinding2) bindings[4];
        setContainedBinding(this.loadingItemBinding);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.containerClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because every mask in executeBindings contains 0x20, so bit
            // 32 alone reruns every block.
            dirtyFlags = 32L;
        }
        // The included binding needs its own invalidation; executeBindings only runs it and never
        // dirties it.
        loadingItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
        }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot returns false and requests no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeProgressValue((ObservableInt) object, fieldId);
        case 1 :
            return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeLoadingText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressValue(ObservableInt ProgressValue, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, sets the bit; any other property
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        // Same rule as onChangeProgressValue, using bit 2.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingText(ObservableField<String> LoadingText, int fieldId) {
        // Same rule, using bit 4.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 69 and 135 go to the two setters, and any other id returns false; a value of the
        // wrong type throws ClassCastException.
        switch(variableId) {
            case 69 : {
                setViewModel((BannerView2) variable);
                return true;
            }
            case 135 : {
                setEventHandler((MessageItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable BannerView2 state) {
        this.banner = state;
        synchronized(this) {
            // No mask in executeBindings tests bit 8, so a new banner triggers a pass that updates
            // no view; the banner is used only by clickItem.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable MessageItem viewModel) {
        this.messageItem = viewModel;
        synchronized(this) {
            // For example, on a clean binding dirtyFlags becomes 0x10; ANDed with 0x31, 0x32, 0x34
            // and 0x30 it is non-zero, so all observables are reread and the width is recomputed,
            // but with 0x20 it is zero and the listener is left as it was.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.progressValue
        ObservableInt viewModelProgressValue = null;
        // viewModel
        MessageItem viewModel = null;
        // viewModel.loadingText
        ObservableField<String> viewModelLoadingText = null;
        // With a null messageItem these defaults are applied: text size 0, flag false (left
        // container shown, right hidden), width 0 and a null title.
        float viewModelGetHeightPercent = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.visibleFlag.get()
        boolean viewModelVisibleFlagGet = false;
        // viewModel.loadingText.get()
        String viewModelLoadingTextJavaLangObjectNull = null;
        // viewModel.visibleFlag
        ObservableBoolean viewModelVisibleFlag = null;
        // viewModelProgressValueInt
        int viewModelProgressValueInt = 0;
        // !viewModel.visibleFlag.get()
        boolean viewModelVisibleFlagGetInverse = false;

        // 0x37 is every bit except 8, so this block is skipped when only the banner changed.
        if ((dirtyFlags & 0x37L) != 0) {


                // read viewModel
                viewModel = this.messageItem;
                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressValue
                        viewModelProgressValue = viewModel.getIconRes();
                    }
                    // This runs even for a null value, so the watch follows a replaced MessageItem
                    // to its current observable or is removed.
                    updateRegistration(0, viewModelProgressValue);


                    if (viewModelProgressValue != null) {
                        // read viewModel.progressValue.get()
                        viewModelProgressValueInt = viewModelProgressValue.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleFlag
                        viewModelVisibleFlag = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelVisibleFlag);


                    if (viewModelVisibleFlag != null) {
                        // read viewModel.visibleFlag.get()
                        viewModelVisibleFlagGet = viewModelVisibleFlag.get();
                    }


                    // read !viewModel.visibleFlag.get()
                    viewModelVisibleFlagGetInverse = !viewModelVisibleFlagGet;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingText
                        viewModelLoadingText = viewModel.getMessage();
                    }
                    updateRegistration(2, viewModelLoadingText);


                    if (viewModelLoadingText != null) {
                        // read viewModel.loadingText.get()
                        viewModelLoadingTextJavaLangObjectNull = viewModelLoadingText.get();
                    }
            }
            // The width depends on no observable, so it is recomputed only for a new MessageItem
            // or a full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                // For a null MessageItem the width stays 0.
                if (viewModelJavaLangObjectNull) {




                        // read viewModel.measureBannerHeight(getRoot().getContext())
                        viewModelGetHeightPercent = viewModel.measureBannerHeight(getRoot().getContext());
                }
            }
        }
        // Only a full invalidation attaches the listener, and the same listener object is kept for
        // the binding's life.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftContainer.setOnClickListener(containerClickListener);
        }
        // Exactly one container shows: a true flag shows the right container with the included
        // layout, and false shows the left one.
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.leftContainer, viewModelVisibleFlagGetInverse);
            ViewBindingAdapters.setVisibleIfTrue(this.rightContainer, viewModelVisibleFlagGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The float from measureBannerHeight is applied as a pixel width on container.
            ViewBindingAdapters.setWidthPx(this.container, viewModelGetHeightPercent);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setText(this.titleView, viewModelLoadingTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The int from getIconRes is applied to the title as a text-size resource.
            ViewBindingAdapters.setTextSizeRes(this.titleView, viewModelProgressValueInt);
        }
        // The included binding runs last on every pass, even when none of this binding's masks
        // matched.
        ViewDataBinding.executeBindingsOn(this.loadingItemBinding);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // state
        BannerView2 state = this.banner;
        // state != null
        boolean stateJavaLangObjectNull = false;



        stateJavaLangObjectNull = (state) != (null);
        // Without a BannerView2, a click on the left container does nothing.
        if (stateJavaLangObjectNull) {


            state.showBlockDialog();
        }
    }
}
