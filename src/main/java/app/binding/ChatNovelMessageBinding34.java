/*
 * Binds a chat-novel editor item row. The bound item exposes observable fields for background,
 * style, avatar image, title, text size, content width, padding, font index and line spacing.
 * Those values are pushed into the row's own views and into four included sub-bindings. Setters
 * and observable callbacks each set a bit in dirtyFlags and request a rebind; executeBindings
 * copies and clears the bits, re-registers and reads only the fields whose bits are set, applies
 * the matching view updates and then flushes the includes. Six indexed click listeners, attached
 * on a full invalidate, funnel into clickItem, which forwards the current item to the presenter
 * method chosen by the listener's index.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.ViewBackgroundAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;
import app.model3.ImageItem;
import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;

public class ChatNovelMessageBinding34 extends EightViewBinding implements IndexedClickListener.ClickHandler {

    /**
     * Include table for the 17-slot view array: layout views fill slots 0 to 9 and included
     * bindings fill slots 10 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are only looked up by id are placed in slots 14 to 16 of the same array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final StyledTextBinding characterNameInclude;
    private final CharacterImageBinding characterImageInclude;
    private final TextSizeBinding contentTextInclude;
    private final BindingBase switchButtonInclude;
    private final ImageView avatarImage;
    private final ImageView switchIcon;
    private final ConstraintLayout rootLayout;
    private final FrameLayout contentFrame;
    private final TextView timeText;
    private final View.OnClickListener onImageClick;
    private final View.OnClickListener onAvatarClick;
    private final View.OnClickListener onNameClick;
    private final View.OnClickListener onContentClick;
    private final View.OnClickListener onSwitchClick;
    private final View.OnClickListener onRootClick;
    /**
     * Dirty bits: 0x1 background, 0x2 style, 0x4 avatar image, 0x8 title, 0x10 text size, 0x20
     * content width, 0x40 padding, 0x80 font index, 0x100 line space, 0x200 presenter, 0x400 item,
     * 0x800 full invalidate. The field starts at all ones before the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        // Each include sits inside the parent view at slot 3, 4, 5 or 6, and its binding is stored
        // in slot 10, 11, 12 or 13 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_text"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_text});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_frame2, 14);
        sViewsWithIds.put(R.id.center_view, 15);
        sViewsWithIds.put(R.id.bottom_frame, 16);
    }

    public ChatNovelMessageBinding34(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills the 17-slot array using the include and id
        // tables above; the private constructor then picks views out by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding34(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable field slots, matching cases 0 to 8 in onFieldChange and
        // the registration ids used in executeBindings. The eight views after it are handed to the
        // superclass in this order.
        super(bindingComponent, root, 9
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[16]
                , (RelativeLayout) bindings[15]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[7]
        );
        this.mTopFrame.setTag(null);
        this.mMiddleFrame.setTag(null);
        this.mTopIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.switchIcon = (ImageView) bindings[2];
        this.switchIcon.setTag(null);
        this.characterNameInclude = (StyledTextBinding) bindings[10];
        setContainedBinding(this.characterNameInclude);
        this.characterImageInclude = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.characterImageInclude);
        this.contentFrame = (FrameLayout) bindings[5];
        this.contentFrame.setTag(null);
        this.contentTextInclude = (TextSizeBinding) bindings[12];
        setContainedBinding(this.contentTextInclude);
        this.switchButtonInclude = (BindingBase) bindings[13];
        setContainedBinding(this.switchButtonInclude);
        this.timeText = (TextView) bindings[8];
        this.timeText.setTag(null);
        this.mEndFrame.setTag(null);
        this.mEndIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.onImageClick = new IndexedClickListener(this, 6);
        this.onAvatarClick = new IndexedClickListener(this, 2);
        this.onNameClick = new IndexedClickListener(this, 3);
        this.onContentClick = new IndexedClickListener(this, 4);
        this.onSwitchClick = new IndexedClickListener(this, 5);
        this.onRootClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange helper reacts only to field id 0, a whole-value change of the observable, by
     * setting one dirty bit. Returning true makes the framework request a rebind; any other field
     * id is ignored.
     */
    private boolean onChangeImage(ObservableField<Drawable> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(ObservableField<ImageItem> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlpha(ObservableFloat observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextAlpha(ObservableFloat observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is registered to the item's padding field, so this sets the padding bit 0x40.
     */
    private boolean onChangeSwitchVisible(ObservableInt observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentAlpha(ObservableFloat observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is registered to the item's font index field, so this sets bit 0x80.
     */
    private boolean onChangeDeleteVisible(ObservableInt observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the style field. Its bit 0x2 drives the visibility of the avatar, switch icon,
     * top icon and end views.
     */
    private boolean onChangeSwitchState(ObservableInt observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each case casts the observable to
        // that slot's type and hands it to the helper that owns the slot's bit; unknown slots
        // report no change.
        switch (localFieldId) {
            case 0:
                return onChangeImage((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeSwitchState((ObservableInt) object, fieldId);
            case 2:
                return onChangeContent((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeContentAlpha((ObservableFloat) object, fieldId);
            case 6:
                return onChangeSwitchVisible((ObservableInt) object, fieldId);
            case 7:
                return onChangeDeleteVisible((ObservableInt) object, fieldId);
            case 8:
                return onChangeTextAlpha((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameInclude.setLifecycleOwner(lifecycleOwner);
        this.characterImageInclude.setLifecycleOwner(lifecycleOwner);
        this.contentTextInclude.setLifecycleOwner(lifecycleOwner);
        this.switchButtonInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 69:
                setPresenter((ItemActionListener) variable);
                break;
            case 135:
                setItem((BaseChatNovelItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared atomically; bits that setters add during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BaseChatNovelItem section = this.mSection;
        float textSize;
        Drawable background;
        int avatarVisibility;
        ImageItem image;
        String title;
        float contentSize;
        int padding;
        ChatNovelTextMessageModel messageModel;
        int fontIndex;
        float lineSpace;
        int switchIconVisibility;
        int endVisibility;
        int topIconVisibility;
        boolean selectable;
        // 0xdff is every bit except the presenter bit 0x200. A presenter-only change therefore
        // reads no fields, since the presenter is used only at click time.
        if ((0xdffL & dirtyFlags) != 0L) {
            // Each field is re-read when its own bit, the item bit 0x400 or the invalidate bit
            // 0x800 is set. updateRegistration moves the observer to the current item's field, or
            // drops it when the field is null.
            if ((dirtyFlags & 0xc01L) != 0L) {
                ObservableField<Drawable> backgroundField = section != null ? section.getBackground() : null;
                updateRegistration(0, backgroundField);
                background = backgroundField != null ? backgroundField.get() : null;
            } else {
                background = null;
            }
            long styleDirtyFlags = dirtyFlags & 0xc02L;
            if (styleDirtyFlags != 0L) {
                ObservableInt styleField = section != null ? section.getStyleField() : null;
                updateRegistration(1, styleField);
                // A missing item or style field yields style 0, which hides the avatar and switch
                // icon, shows the top icon and hides the end views.
                int style = styleField != null ? styleField.get() : 0;
                // style 2 shows the avatar, style 3 the switch icon, style 1 the end frame instead of the top icon
                boolean avatarVisible = style == 2;
                boolean switchVisible = style == 3;
                boolean nameShown = style != 1;
                if (styleDirtyFlags != 0L) {
                    dirtyFlags |= avatarVisible ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xc02L) != 0L) {
                    dirtyFlags |= switchVisible ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xc02L) != 0L) {
                    dirtyFlags |= nameShown ? 0x28000L : 0x14000L;
                }
                // Example: style 1 gives avatar 8, switch 8, top icon 8 and end frame and icon 0.
                // Style 2 gives avatar 0, top icon 0 and end 8. Style 3 gives switch 0, top icon 0
                // and end 8.
                avatarVisibility = avatarVisible ? 0 : 8;
                switchIconVisibility = switchVisible ? 0 : 8;
                endVisibility = nameShown ? 8 : 0;
                topIconVisibility = nameShown ? 0 : 8;
            } else {
                // These defaults are never applied to views, because the visibility step below
                // runs under the same 0xc02 mask that selects the branch above.
                topIconVisibility = 0;
                avatarVisibility = 0;
                switchIconVisibility = 0;
                endVisibility = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableField<ImageItem> imageField = section != null ? section.getAvatarField() : null;
                updateRegistration(2, imageField);
                image = imageField != null ? imageField.get() : null;
            } else {
                image = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField<String> titleField = section != null ? section.getTitleField() : null;
                updateRegistration(3, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableFloat textSizeField = section != null ? section.getTextSizeField() : null;
                updateRegistration(4, textSizeField);
                textSize = textSizeField != null ? textSizeField.get() : 0.0F;
            } else {
                textSize = 0.0F;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                ObservableFloat contentSizeField = section != null ? section.getWidthField() : null;
                updateRegistration(5, contentSizeField);
                contentSize = contentSizeField != null ? contentSizeField.get() : 0.0F;
            } else {
                contentSize = 0.0F;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableInt paddingField = section != null ? section.getPaddingField() : null;
                updateRegistration(6, paddingField);
                padding = paddingField != null ? paddingField.get() : 0;
            } else {
                padding = 0;
            }
            // The selectable flag and the message model are read only on an item change or an
            // invalidate, since neither is observable.
            if ((dirtyFlags & 0xc00L) != 0L) {
                ChatNovelMessageModel model;
                if (section != null) {
                    selectable = section.isSelectable();
                    model = section.getModel();
                } else {
                    selectable = false;
                    model = null;
                }
                // Precondition: the item's model must be null or a ChatNovelTextMessageModel,
                // otherwise this cast throws ClassCastException.
                messageModel = model != null ? (ChatNovelTextMessageModel) model : null;
            } else {
                selectable = false;
                messageModel = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableInt fontIndexField = section != null ? section.getFontIndexField() : null;
                updateRegistration(7, fontIndexField);
                fontIndex = fontIndexField != null ? fontIndexField.get() : 0;
            } else {
                fontIndex = 0;
            }
            if ((dirtyFlags & 0xd00L) != 0L) {
                ObservableFloat lineSpaceField = section != null ? section.getLineSpaceField() : null;
                updateRegistration(8, lineSpaceField);
                lineSpace = lineSpaceField != null ? lineSpaceField.get() : 0.0F;
            } else {
                lineSpace = 0.0F;
            }
        } else {
            switchIconVisibility = 0;
            endVisibility = 0;
            lineSpace = 0.0F;
            background = null;
            title = null;
            image = null;
            topIconVisibility = 0;
            avatarVisibility = 0;
            contentSize = 0.0F;
            textSize = 0.0F;
            padding = 0;
            selectable = false;
            messageModel = null;
            fontIndex = 0;
        }
        // Click listeners and icon colour filters are applied only on a full invalidate, because
        // no setter sets bit 0x800.
        if ((dirtyFlags & 0x800L) != 0L) {
            // Wiring as written: top frame to index 3 (image click), avatar to 1 (open), switch
            // icon to 2 (move), content frame to 4 (select), end frame to 5 (edit), end icon to 6
            // (long click).
            this.mTopFrame.setOnClickListener(this.onNameClick);
            ViewBindingAdapters.applyColorFilterImage(this.mTopIcon, true);
            this.avatarImage.setOnClickListener(this.onRootClick);
            this.switchIcon.setOnClickListener(this.onAvatarClick);
            this.contentFrame.setOnClickListener(this.onContentClick);
            this.mEndFrame.setOnClickListener(this.onSwitchClick);
            ViewBindingAdapters.applyColorFilterImage(this.mEndIcon, true);
            this.mEndIcon.setOnClickListener(this.onImageClick);
        }
        // Same mask as the read step, so the visibilities applied here are the ones just computed
        // from the style.
        if ((dirtyFlags & 0xc02L) != 0L) {
            // The top icon and the end views are mutually exclusive: with a non-zero style the top
            // icon shows exactly when the end frame and end icon are hidden.
            this.mTopIcon.setVisibility(topIconVisibility);
            this.avatarImage.setVisibility(avatarVisibility);
            this.switchIcon.setVisibility(switchIconVisibility);
            this.mEndFrame.setVisibility(endVisibility);
            this.mEndIcon.setVisibility(endVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            // A null background from a missing item or field is passed straight to the adapter.
            ViewBackgroundAdapter.setBackground(this.rootLayout, background);
        }
        if ((0xc80L & dirtyFlags) != 0L) {
            // The single font-index value feeds both the name include's colour setter and the
            // content include's line-spacing setter.
            this.characterNameInclude.setColor(fontIndex);
            this.contentTextInclude.setLineSpacing(fontIndex);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            this.characterNameInclude.setLabel(title);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.characterNameInclude.setFontSize(textSize);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            this.characterImageInclude.setViewModel(image);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.contentTextInclude.setFontSize(contentSize);
        }
        if ((0xc40L & dirtyFlags) != 0L) {
            this.contentTextInclude.setPadding(padding);
        }
        if ((0xd00L & dirtyFlags) != 0L) {
            // The line-space field's value is passed to the content include's setAlpha.
            this.contentTextInclude.setAlpha(lineSpace);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            this.contentTextInclude.setMessage(messageModel);
            // The time text is shown only when the item is selectable; a null item gives false.
            ViewBindingAdapters.setVisibleIfTrue(this.timeText, selectable);
        }
        // The includes are flushed after all values have been pushed to them, so they render in
        // the same pass as the row.
        ViewDataBinding.executeBindingsOn(this.characterNameInclude);
        ViewDataBinding.executeBindingsOn(this.characterImageInclude);
        ViewDataBinding.executeBindingsOn(this.contentTextInclude);
        ViewDataBinding.executeBindingsOn(this.switchButtonInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The row counts as pending if its own bits are set or if any of the four includes
            // still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameInclude.hasPendingBindings()) {
            return true;
        }
        if (characterImageInclude.hasPendingBindings()) {
            return true;
        }
        if (contentTextInclude.hasPendingBindings()) {
            return true;
        }
        if (switchButtonInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. 0x800 is part of every read and apply mask, so it
                // alone forces every field to be re-read and every listener to be re-attached.
                dirtyFlags = 0x800L;
        }
        // Each include is invalidated too, so its own views are fully rebound when flushed at the
        // end of executeBindings.
        this.characterNameInclude.invalidateAll();
        this.characterImageInclude.invalidateAll();
        contentTextInclude.invalidateAll();
        this.switchButtonInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Only stores the presenter and sets bit 0x200. No view reads it during binding; clickItem
     * reads it when a listener fires. Id 69 is the same one setVariable maps to this setter.
     */
    public void setPresenter(ItemActionListener settings) {
        this.mSettings = settings;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in every field mask, so a new item causes all nine fields to be re-registered
     * against it, along with its model and selectable flag.
     */
    public void setItem(BaseChatNovelItem section) {
        this.mSection = section;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int flag, View view) {
        // Each case copies the presenter and item into locals before calling. A null presenter
        // drops the click, while a null item is passed through unchanged.
        switch (flag) {
            case 1: {
                final ItemActionListener settings = this.mSettings;
                final BaseChatNovelItem section = this.mSection;
                if (settings != null) {
                    settings.onItemOpen(section);
                }
                break;
            }

            case 2: {
                final ItemActionListener settings = this.mSettings;
                final BaseChatNovelItem section = this.mSection;
                if (settings != null) {
                    settings.onItemMove(section);
                }
                break;
            }

            case 3: {
                final ItemActionListener settings = this.mSettings;
                final BaseChatNovelItem section = this.mSection;
                if (settings != null) {
                    // The image-click and long-click actions also receive the clicked view along
                    // with the item.
                    settings.onItemImageClick(view, section);
                }
                break;
            }

            case 4: {
                final ItemActionListener settings = this.mSettings;
                final BaseChatNovelItem section = this.mSection;
                if (settings != null) {
                    settings.onItemSelect(section);
                }
                break;
            }

            case 5: {
                final ItemActionListener settings = this.mSettings;
                final BaseChatNovelItem section = this.mSection;
                if (settings != null) {
                    settings.onItemEdit(section);
                }
                break;
            }

            case 6: {
                final ItemActionListener settings = this.mSettings;
                final BaseChatNovelItem section = this.mSection;
                if (settings != null) {
                    settings.onItemLongClick(view, section);
                }
                break;
            }

            default:
                break;
        }
    }
}
