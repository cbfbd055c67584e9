/*
 * Binds one chat-novel description row: a root RelativeLayout that takes the item's background, a
 * frame holding an included icon layout, and two icons whose visibility depends on one integer
 * from the item. Setters and observable callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits and updates only the views whose
 * bits are set. The handler and the item sit in base-class fields and are read again when a click
 * arrives, so clicks on the frame and on the secondary icon reach whatever handler is current.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel;

import app.chatnovel.create.ChatNovelDescriptionItem;
import app.chatnovel.create.CreateChatNovelItemListener;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;

public class ChatNovelDescriptionBinding6 extends ImageFrameBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener detailClickListener;
    /**
     * Bits: 0x1 is the included icon binding, 0x2 the item's background field, 0x4 its integer
     * field, 0x8 the handler, 0x10 the item, and 0x20 a full rebind. The initial -1 is overwritten
     * with 0x20 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // There are five binding slots: 0 is the root layout, 1 the frame, 2 and 3 the two icons,
        // and 4 the included icon binding. The included layout is inflated inside slot 1 and its
        // binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                1,
                new String[]{"chat_novel_description_content_image"},
                new int[]{4},
                new int[]{R.layout.chat_novel_description_content_image});
        sViewsWithIds = null;
    }

    public ChatNovelDescriptionBinding6(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ChatNovelDescriptionBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the number of observable slots, 0 to 2, that onFieldChange dispatches on.
        super(bindingComponent, view, 3
                , (FrameLayout) bindings[1]
                , (ChatNovelBinding8) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.frameRoot.setTag(null);
        // Marks the included binding as contained by this one. hasPendingBindings also checks its
        // pending work, and executeBindings runs it at the end.
        setContainedBinding(this.iconContainer);
        this.primaryIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryIcon.setTag(null);
        setRootTag(view);
        // The ids must match the cases in clickItem: 2 goes on the secondary icon and calls
        // onItemClick, 1 goes on the frame and calls onItemSelect.
        this.imageClickListener = new IndexedClickListener(this, 2);
        this.detailClickListener = new IndexedClickListener(this, 1);
        // Runs last, so the first executeBindings sees bit 0x20 and sets every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDescriptionItem((ChatNovelBinding8) object, fieldId);
            case 1:
                return onChangeImage((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDescriptionItem(ChatNovelBinding8 DescriptionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 is in no mask of executeBindings, so it only leads to the included
                // binding being executed again.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(ObservableField<Drawable> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.iconContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setDescriptionHandler((CreateChatNovelItemListener) variable);
        } else if (135 != variableId) {
            variableSet = false;
        } else {
            setDescriptionItem((ChatNovelDescriptionItem) variable);
        }
        return variableSet;
    }

    public void setDescriptionHandler(CreateChatNovelItemListener DescriptionHandler) {
        // Bit 0x8 is in no mask of executeBindings, so a new handler changes no view. clickItem
        // reads it when a click happens.
        this.labelModel = DescriptionHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setDescriptionItem(ChatNovelDescriptionItem DescriptionItem) {
        // Bit 0x10 is in masks 0x30, 0x32 and 0x34, so a new item causes the background, the
        // integer and the model to be read again.
        this.statusModel = DescriptionItem;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.iconContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because every mask in executeBindings contains 0x20, so
            // that bit alone rebinds everything.
            this.dirtyFlags = 0x20L;
        }
        this.iconContainer.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatNovelDescriptionImageModel iconContainerChatState = null;
        ChatNovelDescriptionItem descriptionItemModel = this.statusModel;
        int primaryIconVisibility = 0;
        Drawable imageModelIcon = null;
        int secondaryIconVisibility = 0;

        if ((dirtyFlags & 0x36L) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {
                // read descriptionItem.image
                ObservableField<Drawable> Image = descriptionItemModel != null ? descriptionItemModel.getBackground() : null;
                // Points observable slot 1 at this item's field, so its later changes call
                // onChangeImage. A null item or field unregisters the slot.
                updateRegistration(1, Image);

                if (Image != null) {
                    imageModelIcon = Image.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read descriptionItem.visibility
                ObservableInt Visibility = descriptionItemModel != null ? descriptionItemModel.getFontSizeIndex() : null;
                updateRegistration(2, Visibility);

                // the primary icon shows for every value but 1, the secondary icon only for 1
                boolean descriptionItemVisibilityNotOne = (Visibility != null ? Visibility.get() : 0) != 1;

                if ((dirtyFlags & 0x34L) != 0) {
                    if (descriptionItemVisibilityNotOne) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // A null item or field reads as 0, which gives primary VISIBLE and secondary GONE.
                primaryIconVisibility = descriptionItemVisibilityNotOne ? View.VISIBLE : View.GONE;
                secondaryIconVisibility = descriptionItemVisibilityNotOne ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x30L) != 0) {

                if (descriptionItemModel != null) {
                    // read descriptionItem.chatState
                    iconContainerChatState = (ChatNovelDescriptionImageModel) descriptionItemModel.getModel();
                }
            }
        }

        // The click listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.frameRoot.setOnClickListener(this.detailClickListener);
            this.secondaryIcon.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.iconContainer.setChatState(iconContainerChatState);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.primaryIcon.setVisibility(primaryIconVisibility);
            this.secondaryIcon.setVisibility(secondaryIconVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null drawable is passed on when the item or its background field is null.
            BackgroundBindingAdapter.setBackground(this.rootLayout, imageModelIcon);
        }
        // Runs the included binding's pending work now, after its state was set above.
        ViewDataBinding.executeBindingsOn(this.iconContainer);
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Read at click time, so the latest handler and item are used. A null handler drops the
        // click, while a null item is passed on as it is.
        CreateChatNovelItemListener callback = this.labelModel;
        ChatNovelDescriptionItem model = this.statusModel;

        switch (sourceId) {
            case 1:
                if (callback != null) {
                    callback.onItemSelect(model);
                }
                break;
            case 2:
                if (callback != null) {
                    callback.onItemClick(view, model);
                }
                break;
            default:
                break;
        }
    }
}
