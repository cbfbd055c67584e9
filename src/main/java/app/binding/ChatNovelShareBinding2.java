/*
 * Binds a share panel to a ChatMessageItem and a ReaderLifecycleListener, both kept in superclass
 * fields, and to an included description layout. Setters and observed changes set bits in
 * mDirtyFlags: 1 when the item's observable ImageItem field changes, 2 for a new listener, 4 for a
 * new item and 8 for a full refresh. executeBindings snapshots and clears the bits, reads only the
 * values that the set bits require, then updates the icon, divider, list, description binding and
 * share button. The button's click listener uses this class as its handler, and clickItem forwards
 * a click to the listener's onHide.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;

import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.model3.ImageItem;
import app.model3.ListItem2;
import app.reader.chapter.ChatMessageItem;
import app.reader.chapter.ArticleHeaderViewModel;
import app.reader.chapter.ReaderLifecycleListener;
import app.ui.listener.IndexedClickListener;

public class ChatNovelShareBinding2 extends ScrollbarListBinding implements IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: slot 4 hosts the chat_novel_share_description include, whose binding lands
        // in slot 6, and the view with id shareButton takes slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, new String[]{"chat_novel_share_description"}, new int[]{6}, new int[]{R.layout.chat_novel_share_description});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareButton, 7);
    }

    private final View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final BindingBase2 shareDescription;
    @NonNull
    private final FrameLayout shareButton;


    private long mDirtyFlags = -1L;

    public ChatNovelShareBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatNovelShareBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 7, 4, 1, 3 and 2 in its own parameter order. The root
        // layout, the description binding and the button frame stay in this class.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[7]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[1]
            , (View) bindings[3]
            , (CustomScrollbarRecyclerView) bindings[2]
            );
        this.contentFrame.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.shareDescription = (BindingBase2) bindings[6];
        setContainedBinding(this.shareDescription);
        this.shareButton = (FrameLayout) bindings[5];
        this.shareButton.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareDescription.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ImageItem ObservableField that executeBindings registers.
                return onChangeItems((ObservableField<ImageItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 means the field's value changed; this sets bit 1, so the icon image is
     * reloaded.
     */
    private boolean onChangeItems(ObservableField<ImageItem> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 sets the listener and id 135 the item model; any other id is refused with false.
        if (69 == variableId) {
            setListener((ReaderLifecycleListener) variable);
        }
        else if (135 == variableId) {
            setItemModel((ChatMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 appears in none of the masks in executeBindings, so a new listener updates no view.
     * clickItem reads the listener when a click happens.
     */
    public void setListener(@Nullable ReaderLifecycleListener Listener) {
        this.presenter = Listener;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 4 falls within both 0xc and 0xd, so a new item refreshes every view that depends on it.
     */
    public void setItemModel(@Nullable ChatMessageItem ItemModel) {
        this.viewModel = ItemModel;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean nightMode = false;
        ArticleHeaderViewModel shareDescriptionViewModel = null;
        int dataAdapterItemBindFrom = 0;
        java.util.List<ListItem2> dataAdapterItemBundle = null;
        ChatMessageItem viewModel = this.viewModel;
        ImageItem itemsGet = null;

        // 0xd = 8|4|1, so a full refresh, a new item or an image change re-reads the ImageItem.
        // The inner 0xc = 8|4 limits the header, color and list reads to a full refresh or a new
        // item. For example, when only bit 1 is set, only the icon image is set again.
        if ((dirtyFlags & 0xdL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {

                        // With a null item every read is skipped, so nightMode stays false, the
                        // color stays 0 and the list stays null.
                        if (viewModel != null) {
                            // read viewModel.binding
                            shareDescriptionViewModel = viewModel.getViewModel();
                            // read viewModel.bindFrom
                            dataAdapterItemBindFrom = viewModel.getViewModel().getSecondaryColor().get();
                            // read viewModel.bundle
                            dataAdapterItemBundle = viewModel.getMessageItems();
                        }
                        if (shareDescriptionViewModel != null) {
                            // read viewModel.binding.nightMode
                            nightMode = shareDescriptionViewModel.isNightMode();
                        }
                }
                // read viewModel.items
                ObservableField<ImageItem> viewModelItems = null;

                if (viewModel != null) {
                    viewModelItems = viewModel.getBinding();
                }
                // Moves the observation to the current item's field, so later changes to it reach
                // onChangeItems. With no item, the registration receives null.
                updateRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.get()
                    itemsGet = viewModelItems.get();
                }
        }
        // These four updates share the 0xc guard because all of them come from the item itself and
        // not from its image field.
        if ((dirtyFlags & 0xcL) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.icon, nightMode);
                BackgroundBindingAdapter.setBackground(this.divider, ColorBindingAdapter.toColorDrawable(dataAdapterItemBindFrom));
                this.shareDescription.setViewModel(shareDescriptionViewModel);
                ViewBindingAdapters.setItems(this.recyclerView, dataAdapterItemBundle, (Object) null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                app.binding.adapters.ImageBindingAdapter.setImage(this.icon, itemsGet, null, null, null, false, null);
        }
        // Only a full refresh attaches the click listener, and it is the same listener object each
        // time.
        if ((dirtyFlags & 0x8L) != 0) {
                this.shareButton.setOnClickListener(clickListener);
        }
            // Runs on every pass, whatever the bits, so pending changes in the description binding
            // are applied together with this binding's own.
            ViewDataBinding.executeBindingsOn(shareDescription);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included description binding also counts as pending here.
        if (shareDescription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 8 alone, which every guard in executeBindings includes, and the
                // description binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        shareDescription.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Read at click time, so a listener set after binding is still used; with none set, the
        // click does nothing. The source id is not checked because the button is the only source
        // created here.
        ReaderLifecycleListener mPresenter = this.presenter;


        if (mPresenter != null) {

            mPresenter.onHide();
        }
    }
}
