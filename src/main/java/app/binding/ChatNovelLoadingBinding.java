/*
 * Concrete data binding for a row with a loading section and a retry include. It maps the inflated
 * views and two included sub-bindings, reads a LoadingItem's plain getters and two
 * ObservableBooleans, and sets layout heights, margins, a background, caption text and
 * visibilities. Changes are recorded as bits in mDirtyFlags under the object lock. executeBindings
 * then recomputes only the groups whose mask matches. Three IndexedClickListeners, attached on a
 * full refresh, send taps through clickItem to the LoadingPresenter read at tap time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatNovelLoadingBinding extends ToolbarItemBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include whose parent is slot 5 lands in slot 7, and the one under slot 6 lands in
        // slot 8; the third array holds each include's layout resource.
        sIncludes.setIncludes(5, 
            new String[] {"loading_section"},
            new int[] {7},
            new int[] {2131558890});
        sIncludes.setIncludes(6, 
            new String[] {"tap_to_retry"},
            new int[] {8},
            new int[] {2131559511});
        // With no id-only views, mapBindings gets no id table.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ImageView imageView;
    /**
     * This is the included binding from slot 7; toolbar, the binding from slot 8, is a superclass
     * field.
     */
    private final LinearTextBinding4 loadingSection;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ChatNovelLoadingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots, numbered 0 to 8, which the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatNovelLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (AbstractSettingItemBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // This clears the layout tags that mapBindings used to find each view.
        this.frame.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.loadingSection = (LinearTextBinding4) bindings[7];
        setContainedBinding(this.loadingSection);
        this.content.setTag(null);
        setContainedBinding(this.toolbar);
        this.overlay.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask executeBindings tests, so assigning it refreshes
                // every view and re-registers both flags.
                mDirtyFlags = 0x20L;
        }
        loadingSection.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then the two nested bindings are checked without
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingSection.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This starts true and turns false only for an id other than 69 or 135.
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((app.binding.adapters.LoadingPresenter) variable);
        }
        else if (135 == variableId) {
            setItem((app.binding.adapters.LoadingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingSection.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result makes
        // ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRetryState((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Only a whole-value change, field id 0, marks a bit; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryState(AbstractSettingItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change made during this pass sets new
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        boolean loadingFlagGet = false;
        // With a null item every value keeps its default: heights 0, margins 0f, caption null,
        // image hidden, and both flag-driven views GONE.
        app.binding.adapters.LoadingItem item = mModel;
        boolean imageVisible = false;
        int itemState = 0;
        androidx.databinding.ObservableBoolean loadingFlag = null;
        int itemLayoutHeight = 0;
        boolean visibleFlagGet = false;
        androidx.databinding.ObservableBoolean visibleFlag = null;
        android.graphics.drawable.Drawable backgrondContentDrawable = null;
        float backgroundRootMargin = 0f;
        boolean itemIsCompact = false;
        int itemTopMarginRes = 0;
        int fooFrameVisibility = 0;
        int frameVisibility = 0;

        // 0x33 is the union of the three inner masks, so the block is skipped when only bit 0x4 or
        // 0x8 changed.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    visibleFlag = null;
                if (item != null) {
                    visibleFlag = item.getVisibleFlag();
                }
                // Registering a null flag when the item is null drops the listener on the previous
                // item's flag.
                updateRegistration(0, visibleFlag);


                if (visibleFlag != null) {
                    visibleFlagGet = visibleFlag.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (visibleFlagGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    fooFrameVisibility = visibleFlagGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // These getters are not observed, so their values refresh only when setItem or
            // invalidateAll runs.
            if ((dirtyFlags & 0x30L) != 0) {
                if (item != null) {
                    // read item.state
                    itemState = item.getState();
                    // read item.isCompact
                    itemIsCompact = item.isCompact();
                    // read item.drawable
                    backgrondContentDrawable = item.getDrawable();
                    // read item.topMarginRes
                    itemTopMarginRes = item.getTopMarginRes();
                    // read item.text
                    itemText = item.getText();
                    // read item.layoutHeight
                    itemLayoutHeight = item.getLayoutHeight();
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (itemIsCompact) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read itemState == 4
                    imageVisible = (itemState) == (4);
                // Compactness picks one of two dimension resources, and the chosen value becomes
                // both the start and the end margin of root.
                if(itemIsCompact) {
                        backgroundRootMargin = this.root.getResources().getDimension(2131165591);
                } else {
                        backgroundRootMargin = this.root.getResources().getDimension(2131166788);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    loadingFlag = null;
                if (item != null) {
                    loadingFlag = item.getLoadingFlag();
                }
                updateRegistration(1, loadingFlag);


                if (loadingFlag != null) {
                    loadingFlagGet = loadingFlag.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (loadingFlagGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // loadingFlag true shows frame and false sets it GONE; the outer test on 0x32
                    // later applies this value.
                    frameVisibility = loadingFlagGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 0x30L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setLayoutHeight(this.frame, itemLayoutHeight);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.imageView, imageVisible);
            format.BackgroundBindingAdapter.setBackgroundDrawable(this.content, backgrondContentDrawable);
            app.binding.adapters.ViewBindingAdapters.setLayoutHeight(this.overlay, itemLayoutHeight);
            format.BindingAdapters.setText(this.caption, itemText);
            app.binding.adapters.ViewBindingAdapters.setTopMarginRes(this.root, itemTopMarginRes);
            format.BackgroundBindingAdapter.setStartMargin(this.root, backgroundRootMargin);
            format.BackgroundBindingAdapter.setEndMargin(this.root, backgroundRootMargin);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.frame.setVisibility(frameVisibility);
        }
        // Listeners are attached only on a full refresh, because clickItem reads the presenter and
        // item afresh at tap time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
            this.overlay.setOnClickListener(mCallback3);
            this.label.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // visibleFlag true shows overlay and false sets it GONE.
            this.overlay.setVisibility(fooFrameVisibility);
        }
        // Nested bindings run last so they use anything set on them in this pass.
        executeBindingsOn(loadingSection);
        executeBindingsOn(toolbar);
    }
    @Override
    public final void clickItem(int flag, View view) {
        switch(flag) {
            case 2: {
                // localize variables for thread safety
                app.binding.adapters.LoadingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.onReloadClick(item)
                app.binding.adapters.LoadingItem item = mModel;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onReloadClick(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                app.binding.adapters.LoadingItem item = mModel;
                // presenter
                app.binding.adapters.LoadingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onItemClick(item);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                app.binding.adapters.LoadingPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onViewClick(view);
                }
                break;
            }
        }
    }
    
    // setters
    public void setItem(@Nullable app.binding.adapters.LoadingItem Item) {
        // The item is stored in mModel, which both executeBindings and clickItem read. Bit 0x10
        // lies in every data mask, so all item-driven views refresh and both flags are registered
        // again.
        this.mModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    public void setPresenter(@Nullable app.binding.adapters.LoadingPresenter Presenter) {
        // The presenter is read only in clickItem, so bit 0x8 matches no mask in executeBindings
        // and changes no view.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
}
