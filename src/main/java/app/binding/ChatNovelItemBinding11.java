/*
 * Binds one row of a list to a ChatNovelIntroduceCharacterViewModel and a
 * ChatNovelSelectionCallback. The row shows the view model's name, placeholder background, cover
 * drawable and selected cover, and a click on the row is forwarded to the callback. setItem and
 * setViewModel store the two variables and set dirty bits, and the two observable fields read from
 * the view model set further bits when they change. executeBindings takes and clears those bits
 * under the object lock, then rewrites only the views tied to them, re-registering the observed
 * fields as it goes.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.chatnovel.create.ChatNovelSelectionCallback;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelIntroduceCharacterViewModel;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;

public class ChatNovelItemBinding11 extends ChatNovelItemBinding10 implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts and no id-mapped views, mapBindings fills the five-slot bindings
     * array without include or id lookups.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;

    private final ImageView coverImage;

    private final TextView titleText;

    private final ImageView iconImage;

    private final View.OnClickListener clickListener;
    /**
     * Pending-work bits: 0x1 name field changed, 0x2 selected-cover field changed, 0x4 item set,
     * 0x8 view model set, 0x10 full refresh. The starting -1 is replaced by invalidateAll at the
     * end of the constructor.
     */
    private long dirtyFlags = -1;

    public ChatNovelItemBinding11(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatNovelItemBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used by updateRegistration(0) and
        // updateRegistration(1); the view at index 4 becomes the inherited mTextView.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            );
        this.mTextView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        setRootTag(root);
        // Index 1 is the only index created here, and clickItem ignores the index it is handed.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing collapses any pending bits into the full-refresh
                // bit 0x10, which every mask tested in executeBindings includes.
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only these two variable ids are accepted; any other id returns false and leaves the
        // binding unchanged.
        if (69 == variableId) {
            setItem((ChatNovelSelectionCallback) variable);
        }
        else if (135 == variableId) {
            setViewModel((ChatNovelIntroduceCharacterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(final ChatNovelSelectionCallback Presenter) {
        this.mItem = Presenter;
        synchronized(this) {
            // No view shows the item, so no mask in executeBindings tests 0x4; clickItem reads
            // mItem only when a click arrives.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final ChatNovelIntroduceCharacterViewModel ChatItem) {
        this.mViewModel = ChatItem;
        synchronized(this) {
            // 0x8 is in every data mask of executeBindings, so a new view model rereads the name,
            // drawables and cover, and moves both field registrations to the new object's fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number given to updateRegistration: 0 for the name field
        // and 1 for the cover field. A true result reports that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object,fieldId);
            case 1 :
                return onSelectionChanged((ObservableField<ImageItem>) object,fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> mViewModelTitle, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the name dirty; other property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectionChanged(ObservableField<ImageItem> mViewModelSelectedCover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ChatNovelIntroduceCharacterViewModel chatItem = this.mViewModel;
        boolean chatItemForceBlur;
        ImageItem selectedCover;
        String chatItemTitle;
        Drawable chatItemBackground;
        boolean chatItemLabelVisible;
        Drawable chatItemIcon;
        // 0x1b is the union of the data masks below. When only 0x4 is set, every value keeps its
        // default and no view is written.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> chatItemTitleField;
                if (chatItem != null) {
                    chatItemTitleField = chatItem.getNameText();
                } else {
                    chatItemTitleField = null;
                }
                // Registering even a null field releases the listener on the previous view model's
                // field, so an old view model stops triggering rebinds.
                updateRegistration(0, chatItemTitleField);
                if (chatItemTitleField != null) {
                    chatItemTitle = chatItemTitleField.get();
                } else {
                    chatItemTitle = null;
                }
            } else {
                chatItemTitle = null;
            }
            // Example: if only the name field changed (0x1), this block is skipped and the
            // background, label and icon stay as drawn. A null view model hides the label and
            // clears both drawables.
            if ((dirtyFlags & 0x18L) != 0 && chatItem != null) {
                chatItemLabelVisible = chatItem.getHasCoverImage();
                chatItemBackground = chatItem.getPlaceholderDrawable();
                chatItemIcon = chatItem.getCoverDrawable(getRoot().getContext());
            } else {
                chatItemLabelVisible = false;
                chatItemIcon = null;
                chatItemBackground = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<ImageItem> selectedCoverField;
                if (chatItem != null) {
                    selectedCoverField = chatItem.getCoverState();
                    chatItemForceBlur = chatItem.getForceCensorContent();
                } else {
                    chatItemForceBlur = false;
                    selectedCoverField = null;
                }
                updateRegistration(1, selectedCoverField);
                if (selectedCoverField != null) {
                    selectedCover = selectedCoverField.get();
                } else {
                    selectedCover = null;
                }
            } else {
                chatItemForceBlur = false;
                selectedCover = null;
            }
        } else {
            chatItemForceBlur = false;
            chatItemBackground = null;
            chatItemIcon = null;
            chatItemLabelVisible = false;
            chatItemTitle = null;
            selectedCover = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.mTextView, chatItemTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BackgroundBindingAdapter.setBackground(this.container, chatItemBackground);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, chatItemLabelVisible);
            ImageBindingAdapter.setImageDrawable(this.iconImage, chatItemIcon);
        }
        // The click listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs for a new view model, a changed cover field or a full refresh, and passes the
            // view model's censor flag along with the selected image.
            app.binding.adapters.ImageBindingAdapter.setImage(this.coverImage, selectedCover, null, chatItemForceBlur, null, false, null);
        }
    }

    @Override
    public final void clickItem(int status, View callbackArg_0) {
        // localize variables for thread safety
        final ChatNovelIntroduceCharacterViewModel chatItem = this.mViewModel;
        final ChatNovelSelectionCallback presenter = this.mItem;

        // The handler index is ignored. With no callback set the click does nothing, and the view
        // model may be passed as null.
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onItemSelected(chatItem);
        }
    }
}
