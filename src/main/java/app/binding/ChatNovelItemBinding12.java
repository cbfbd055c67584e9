/*
 * Binds one chat-novel message row whose data comes from a CreateChatNovelShareLocationViewModel,
 * with the row's taps sent to an ItemActionListener. Four included layouts are held as child
 * bindings (name, image, toolbar and switch), which receive values from this binding and are
 * invalidated, checked and executed along with it. setCharacterData, setMessage and change events
 * from the registered observable slots set bits in dirtyFlags. executeBindings clears those bits
 * under the lock, reads the view model, derives visibilities from the style value and pushes the
 * results to its own views and to the children. Five click listeners are matched by index to
 * ItemActionListener callbacks in clickItem.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import format.BackgroundBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.CreateChatNovelShareLocationViewModel;
import app.chatnovel.create.ItemActionListener;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;

public class ChatNovelItemBinding12 extends MultiFrameBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Slots 3 to 6 of the 16-entry bindings array host included layouts whose bindings land in
     * slots 10 to 13; slots 14 and 15 are found by view id.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        includedLayouts.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        includedLayouts.setIncludes(5, new String[]{"chat_novel_create_message_content_location"}, new int[]{12}, new int[]{R.layout.chat_novel_create_message_content_location});
        includedLayouts.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.messageHeader, 14);
        viewsWithIds.put(R.id.background, 15);
    }

    private final ConstraintLayout rootLayout14;
    @Nullable
    private final StyledTextBinding nameBinding;
    @Nullable
    private final CharacterImageBinding imageBinding;
    @Nullable
    private final BindingBase switchBinding;
    private final ImageView characterImage;
    private final ImageView switchIcon;
    private final TextView timeText;
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener editListener;
    @Nullable
    private final View.OnClickListener longClickListener;
    @Nullable
    private final View.OnClickListener moveListener;
    @Nullable
    private final View.OnClickListener openListener;
    /**
     * Pending-work bits: 0x1 background, 0x2 style, 0x4 slot 2, 0x8 avatar, 0x10 title, 0x20 text
     * size, 0x40 font index, 0x80 listener set, 0x100 view model set, 0x200 full refresh. The
     * starting -1 is replaced in the constructor.
     */
    private long dirtyFlags = -1;

    public ChatNovelItemBinding12(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    private ChatNovelItemBinding12(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 7 is the number of observable slots, matching cases 0 to 6 of onFieldChange.
        super(bindingComponent, root, 7,
                (android.widget.FrameLayout) bindings[4],
                (android.widget.FrameLayout) bindings[3],
                (android.widget.FrameLayout) bindings[5],
                (ChapterBaseBinding) bindings[12],
                (android.widget.RelativeLayout) bindings[15],
                (android.widget.ImageView) bindings[9],
                (android.widget.FrameLayout) bindings[14],
                (android.widget.FrameLayout) bindings[6],
                (android.widget.ImageView) bindings[7]
        );
        this.frameTop.setTag(null);
        this.frameMiddle.setTag(null);
        this.frameBottom.setTag(null);
        // setContainedBinding links each included binding to this one, so a rebind that a child
        // requests runs through this binding.
        setContainedBinding(this.toolbar);
        this.closeButton.setTag(null);
        this.rootLayout14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout14.setTag(null);
        this.characterImage = (android.widget.ImageView) bindings[1];
        this.characterImage.setTag(null);
        this.switchIcon = (android.widget.ImageView) bindings[2];
        this.switchIcon.setTag(null);
        this.nameBinding = (app.binding. StyledTextBinding) bindings[10];
        setContainedBinding(this.nameBinding);
        this.imageBinding = (app.binding. CharacterImageBinding) bindings[11];
        setContainedBinding(this.imageBinding);
        this.switchBinding = (BindingBase) bindings[13];
        setContainedBinding(this.switchBinding);
        this.timeText = (android.widget.TextView) bindings[8];
        this.timeText.setTag(null);
        this.frameRight.setTag(null);
        this.helpIcon.setTag(null);
        setRootTag(root);
        // Each listener gets this handler and an index that matches a case in clickItem: 1
        // character image, 2 switch icon, 3 top frame, 4 right frame, 5 help icon.
        this.editListener = new IndexedClickListener(this, 4);
        this.imageClickListener = new IndexedClickListener(this, 3);
        this.moveListener = new IndexedClickListener(this, 2);
        this.longClickListener = new IndexedClickListener(this, 5);
        this.openListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 2 sets bit 0x4 only on a whole change, fieldId 0.
     */
    private boolean onChangeLocation(ChapterBaseBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatar(ObservableField<Drawable> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the view model's avatar field; a change sets 0x8, and executeBindings then
     * passes the new image to the image binding.
     */
    private boolean onChangeMessageTime(ObservableField<ImageItem> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCharacterName(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableFloat field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 background, 1
        // style, 3 avatar, 4 title, 5 text size, 6 font index. A true result asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAvatar((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeStatus((ObservableInt) object, fieldId);
            case 2:
                return onChangeLocation((ChapterBaseBinding) object, fieldId);
            case 3:
                return onChangeMessageTime((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeProgress((ObservableFloat) object, fieldId);
            case 6:
                return onChangeIndex((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so values the children observe follow this row's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nameBinding.setLifecycleOwner(lifecycleOwner);
        imageBinding.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        switchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 69 sets the listener and id 135 sets the view model; any other id returns false.
        if (69 == variableId) {
            setCharacterData((ItemActionListener) variable);
        } else if (135 == variableId) {
            setMessage((CreateChatNovelShareLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable uriIcon = null;
        ItemActionListener mPageState = this.mPageState;
        CreateChatNovelShareLocationViewModel mPageModel = this.mPageModel;
        int showHide = 0;
        int showCloseButton = 0;
        int switchIconVisibility = 0;
        int editAreaVisibility = 0;

        boolean characterSelected = false;
        int characterColor = 0;
        float characterSize = 0;
        String characterName = null;
        ImageItem imageItem = null;

        // 0x37b joins the data masks below but leaves out 0x4 and 0x80. A listener change alone
        // therefore reads nothing from the view model and leaves these locals at their defaults.
        if ((dirtyFlags & 0x37bL) != 0) {
            // root background
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<Drawable> imageUri = null;
                if (mPageModel != null) {
                    imageUri = mPageModel.getBackground();
                }
                // Re-registering slot 0 on every pass moves the listener to the current view
                // model's field, or drops it when the view model or field is null.
                updateRegistration(0, imageUri);
                if (imageUri != null) {
                    uriIcon = imageUri.get();
                }
            }

            // the status decides which controls are visible
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableInt status = null;
                if (mPageModel != null) {
                    status = mPageModel.getStyleField();
                }
                updateRegistration(1, status);
                int statusValue = 0;
                if (status != null) {
                    statusValue = status.get();
                }
                // Example: style 2 shows the character image, hides the switch icon, hides the
                // right frame and help icon, and shows the close button. Style 3 shows the switch
                // icon instead of the image, with the same edit-area rule. Style 1 shows the edit
                // area and hides the close button. A null field reads as 0 and is handled as not
                // 1.
                boolean showImage = statusValue == 2;
                boolean showNewImage = statusValue == 3;
                boolean statusNotOne = statusValue != 1;
                if (((dirtyFlags & 0x302L) != 0)) {
                    dirtyFlags |= showImage ? 0x20000L : 0x10000L;
                }
                if (((dirtyFlags & 0x302L) != 0)) {
                    dirtyFlags |= showNewImage ? 0x8000L : 0x4000L;
                }
                if (((dirtyFlags & 0x302L) != 0)) {
                    dirtyFlags |= statusNotOne ? 0x2800L : 0x1400L;
                }
                showHide = showImage ? View.VISIBLE : View.GONE;
                switchIconVisibility = showNewImage ? View.VISIBLE : View.GONE;
                editAreaVisibility = statusNotOne ? View.GONE : View.VISIBLE;
                showCloseButton = statusNotOne ? View.VISIBLE : View.GONE;
            }

            // store character image
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<ImageItem> image = null;
                if (mPageModel != null) {
                    image = mPageModel.getAvatarField();
                }
                updateRegistration(3, image);
                if (image != null) {
                    imageItem = image.get();
                }
            }

            // store character name
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> name = null;
                if (mPageModel != null) {
                    name = mPageModel.getTitleField();
                }
                updateRegistration(4, name);
                if (name != null) {
                    characterName = name.get();
                }
            }

            // isSelectable is not registered for changes, so it is reread only when the view model
            // is set or on a full refresh.
            if ((dirtyFlags & 0x300L) != 0) {
                if (mPageModel != null) {
                    characterSelected = mPageModel.isSelectable();
                }
            }

            // store character text size
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableFloat size = null;
                if (mPageModel != null) {
                    size = mPageModel.getTextSizeField();
                }
                updateRegistration(5, size);
                if (size != null) {
                    characterSize = size.get();
                }
            }

            // store character color
            if ((dirtyFlags & 0x340L) != 0) {
                // characterColor is taken from the font index field and handed to the name
                // binding's setColor.
                ObservableInt index = null;
                if (mPageModel != null) {
                    index = mPageModel.getFontIndexField();
                }
                updateRegistration(6, index);
                if (index != null) {
                    characterColor = index.get();
                }
            }
        }

        // The listeners and the color filters on the close and help icons do not depend on data,
        // so they are applied only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            this.frameTop.setOnClickListener(this.imageClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.closeButton, true);
            this.characterImage.setOnClickListener(this.openListener);
            this.switchIcon.setOnClickListener(this.moveListener);
            this.frameRight.setOnClickListener(this.editListener);
            ViewBindingAdapters.applyColorFilterImage(this.helpIcon, true);
            this.helpIcon.setOnClickListener(this.longClickListener);
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // Bit 0x80 or a full refresh hands the current listener, which may be null, to the
            // toolbar binding.
            this.toolbar.setChapterSettings(mPageState);
        }

        if ((dirtyFlags & 0x300L) != 0) {
            this.toolbar.setChapterInfo(mPageModel);
            ViewBindingAdapters.setVisibleIfTrue(this.timeText, characterSelected);
        }

        // The right frame and help icon share one visibility, so the edit area appears or hides as
        // a unit.
        if ((dirtyFlags & 0x302L) != 0) {
            this.closeButton.setVisibility(showCloseButton);
            this.characterImage.setVisibility(showHide);
            this.switchIcon.setVisibility(switchIconVisibility);
            this.frameRight.setVisibility(editAreaVisibility);
            this.helpIcon.setVisibility(editAreaVisibility);
        }

        if ((dirtyFlags & 0x301L) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout14, uriIcon);
        }

        // Color, label and size are pushed separately, so a change in one field rewrites only that
        // property on the name binding.
        if ((dirtyFlags & 0x340L) != 0) {
            this.nameBinding.setColor(characterColor);
        }

        if ((dirtyFlags & 0x310L) != 0) {
            this.nameBinding.setLabel(characterName);
        }

        if ((dirtyFlags & 0x320L) != 0) {
            this.nameBinding.setFontSize(characterSize);
        }

        if ((dirtyFlags & 0x308L) != 0) {
            this.imageBinding.setViewModel(imageItem);
        }
        // The children run on every pass whatever the flags, so values just pushed to them, and
        // their own pending changes, are drawn in this same pass.
        ViewDataBinding.executeBindingsOn(nameBinding);
        ViewDataBinding.executeBindingsOn(imageBinding);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(switchBinding);
    }

    /**
     * Stores the listener that clickItem and the toolbar use; no view-model value is reread for
     * it.
     */
    public void setCharacterData(@Nullable ItemActionListener presenter) {
        this.mPageState = presenter;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMessage(@Nullable CreateChatNovelShareLocationViewModel viewModel) {
        // 0x100 is in every data mask, so a new view model rereads all fields and moves all six
        // registrations to its fields.
        this.mPageModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while any of its four children still has work.
        if (this.nameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.imageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.switchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning collapses pending bits into 0x200, which every mask in executeBindings
            // contains, so the whole row and each invalidated child are redrawn.
            this.dirtyFlags = 0x200;
        }
        this.nameBinding.invalidateAll();
        this.imageBinding.invalidateAll();
        this.toolbar.invalidateAll();
        this.switchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        // Each case copies both variables to locals before the null check, so a concurrent setter
        // cannot swap them between check and call. With no listener the tap does nothing, the view
        // model may be passed as null, and an index outside 1 to 5 is ignored.
        switch (index) {
            case 1: {
                ItemActionListener mPageModel = this.mPageState;
                CreateChatNovelShareLocationViewModel pageSts = this.mPageModel;
                if (mPageModel != null) {
                    mPageModel.onItemOpen(pageSts);
                }
                break;
            }
            case 2: {
                ItemActionListener mPageModel = this.mPageState;
                CreateChatNovelShareLocationViewModel pageSts = this.mPageModel;
                if (mPageModel != null) {
                    mPageModel.onItemMove(pageSts);
                }
                break;
            }
            case 3: {
                ItemActionListener mPageModel = this.mPageState;
                CreateChatNovelShareLocationViewModel pageSts = this.mPageModel;
                if (mPageModel != null) {
                    mPageModel.onItemImageClick(view, pageSts);
                }
                break;
            }
            case 4: {
                ItemActionListener mPageModel = this.mPageState;
                CreateChatNovelShareLocationViewModel pageSts = this.mPageModel;
                if (mPageModel != null) {
                    mPageModel.onItemEdit(pageSts);
                }
                break;
            }
            case 5: {
                ItemActionListener mPageModel = this.mPageState;
                CreateChatNovelShareLocationViewModel pageSts = this.mPageModel;
                if (mPageModel != null) {
                    mPageModel.onItemLongClick(view, pageSts);
                }
                break;
            }
        }
    }

}
