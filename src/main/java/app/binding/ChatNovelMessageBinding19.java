/*
 * Binds one chat-novel message row to a CreateChatNovelSocialViewModel. Each observable field on
 * the view model is tracked through a numbered registration, and each change sets a bit in
 * mDirtyFlags. executeBindings later reads only the fields whose bits are set and pushes them into
 * this row's views and four nested bindings. setViewModel and setCallback store their values in
 * fields inherited from ThreadItemBinding and request a rebind, while invalidateAll marks
 * everything dirty, which also installs the six click listeners. Each tap reaches clickItem with a
 * fixed id and is forwarded to the ItemActionListener together with the current view model.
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

import format.BackgroundBindingAdapter;
import binding.ViewBindings;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Row binding for a chat-novel social message. The layout shows or hides its icons by message type
 * and sends each tap to the ItemActionListener callback with the current view model.
 */
public class ChatNovelMessageBinding19 extends ThreadItemBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes which bound view slots host included layouts, so mapBindings can create their
     * nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions still get slots 14 to 16 so the constructor
     * can hand them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Six listeners, each carrying a fixed id that clickItem switches on: 1 profile, 2 delete, 3
     * more, 4 report, 5 reply, 6 share.
     */
    private final View.OnClickListener moreClickListener;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener replyClickListener;
    private final View.OnClickListener reportClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener shareClickListener;
    /**
     * Guarded by this object's lock. Bits: 0x1 background, 0x2 style, 0x4 avatar, 0x8 title, 0x10
     * included binding, 0x20 text size, 0x40 font index, 0x80 callback, 0x100 view model, 0x200
     * full rebind.
     */
    private long mDirtyFlags;
    /**
     * Views and nested bindings held only by this subclass; leftFrame, topImage, headerView,
     * footerFrame and the other shared ones come from ThreadItemBinding.
     */
    private final ConstraintLayout rootLayout;
    private final ImageView characterImageView;
    private final ImageView shareImageView;
    private final StyledTextBinding characterNameLayout;
    private final CharacterImageBinding characterImageLayout;
    private final FrameLayout contentFrame;
    private final BindingBase noImageLayout;
    private final TextView contentTextView;

    static {
        // Declares 17 bound view slots; each setIncludes call says that the view in slot 3, 4, 5
        // or 6 hosts an included layout whose binding lands in slot 10, 11, 12 or 13 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_social_readbook_no_image"}, new int[]{12}, new int[]{2131558499});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_square_is_select, 14);
        sViewsWithIds.put(R.id.image_setting_switch, 15);
        sViewsWithIds.put(R.id.header_setting_more_chat_novel_option, 16);
    }

    public ChatNovelMessageBinding19(DataBindingComponent component, View view) {
        // mapBindings walks the inflated view tree once and returns the 17-slot array that the
        // private constructor unpacks by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding19(DataBindingComponent component, View view, Object[] objects) {
        // The 7 is the number of observable slots, matching registration ids 0 to 6 that
        // onFieldChange dispatches on; slots 4, 3, 16, 15, 9, 14, 12, 6 and 7 fill fields held by
        // ThreadItemBinding.
        super(component, view, 7, (FrameLayout) objects[4], (RelativeLayout) objects[3], (FrameLayout) objects[16], (RelativeLayout) objects[15], (ImageView) objects[9], (FrameLayout) objects[14], (ChatNovelSocialMessageBinding) objects[12], (FrameLayout) objects[6], (ImageView) objects[7]);
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate each bound view.
        this.leftFrame.setTag(null);
        this.leftBox.setTag(null);
        this.topImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.characterImageView = (ImageView) objects[1];
        this.characterImageView.setTag(null);
        this.shareImageView = (ImageView) objects[2];
        this.shareImageView.setTag(null);
        this.characterNameLayout = (StyledTextBinding) objects[10];
        // Registers the included binding as a child of this one; its pending work is still checked
        // and flushed explicitly in hasPendingBindings and executeBindings.
        setContainedBinding(this.characterNameLayout);
        this.characterImageLayout = (CharacterImageBinding) objects[11];
        setContainedBinding(this.characterImageLayout);
        this.contentFrame = (FrameLayout) objects[5];
        this.contentFrame.setTag(null);
        this.noImageLayout = (BindingBase) objects[13];
        setContainedBinding(this.noImageLayout);
        this.contentTextView = (TextView) objects[8];
        this.contentTextView.setTag(null);
        setContainedBinding(this.headerView);
        this.footerFrame.setTag(null);
        this.footerImage.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(view);
        // Creating the listeners does not attach them; that happens only in the first
        // executeBindings pass after invalidateAll.
        this.moreClickListener = new IndexedClickListener(this, 3);
        this.replyClickListener = new IndexedClickListener(this, 5);
        this.profileClickListener = new IndexedClickListener(this, 1);
        this.shareClickListener = new IndexedClickListener(this, 6);
        this.deleteClickListener = new IndexedClickListener(this, 2);
        this.reportClickListener = new IndexedClickListener(this, 4);
        // Replaces the -1 set above with only the full-rebind bit 0x200, which every mask tested
        // in executeBindings contains.
        invalidateAll();
    }

    /**
     * Each onChange method accepts only field id 0 (the whole value changed), sets its own dirty
     * bit under the lock and returns true so a rebind is scheduled; any other id returns false.
     * This one sets 0x10.
     */
    private boolean onChangeIncludedBinding(ChatNovelSocialMessageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1, the background drawable bit.
     */
    private boolean onChangeImageDrawable(ObservableField<Drawable> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4, the avatar item bit.
     */
    private boolean onChangeImageModel(ObservableField<ImageItem> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x8, the title text bit.
     */
    private boolean onChangeNameText(ObservableField<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x20 for the text size value that executeBindings passes on as fontSize.
     */
    private boolean onChangeAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x40 for the font index value that executeBindings passes on as nameColor.
     */
    private boolean onChangeStatus(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2 for the style type, which drives icon visibility.
     */
    private boolean onChangeType(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object o, int fieldId2) {
        switch (fieldId) {
            case 0:
                return onChangeImageDrawable((ObservableField<Drawable>) o, fieldId2);
            case 1:
                return onChangeType((ObservableInt) o, fieldId2);
            case 2:
                return onChangeImageModel((ObservableField<ImageItem>) o, fieldId2);
            case 3:
                return onChangeNameText((ObservableField<String>) o, fieldId2);
            case 4:
                return onChangeIncludedBinding((ChatNovelSocialMessageBinding) o, fieldId2);
            case 5:
                return onChangeAlpha((ObservableFloat) o, fieldId2);
            case 6:
                return onChangeStatus((ObservableInt) o, fieldId2);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to each of the four nested bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameLayout.setLifecycleOwner(lifecycleOwner);
        this.characterImageLayout.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.noImageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Ids 69 and 135 are the ones setCallback and setViewModel announce; any other id returns
        // false, telling the caller this layout has no such variable.
        switch (variableId) {
            case 69:
                setCallback((ItemActionListener) variable);
                variableSet = true;
                break;
            case 135:
                setViewModel((CreateChatNovelSocialViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change landing while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once; every getter below is null-guarded, leaving each value at
        // its default when it is missing.
        CreateChatNovelSocialViewModel viewModel = this.threadViewModel;
        float fontSize = 0.0F;
        int characterImageVisibility;
        boolean isShowContent;
        int nameColor;
        ImageItem character;
        ChatNovelSocialMessageModel message;
        int topImageVisibility;
        int shareImageVisibility;
        String nameTxt;
        Drawable imageDrawable;
        int footerVisibility;
        // 0x36f covers every field bit plus 0x300 but leaves out 0x10 and 0x80, so a callback or
        // included-binding change alone reads no fields.
        if ((dirtyFlags & 0x36fL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField<Drawable> imageDrawableLiveData = viewModel != null ? viewModel.getBackground() : null;
                // updateRegistration moves slot 0's listener to the current observable, or drops
                // it when null, so a later set() on the drawable reaches onChangeImageDrawable.
                updateRegistration(0, imageDrawableLiveData);
                if (imageDrawableLiveData != null) {
                    imageDrawable = imageDrawableLiveData.get();
                } else {
                    imageDrawable = null;
                }
            } else {
                imageDrawable = null;
            }
            long typeDirtyFlags = dirtyFlags & 0x302L;
            if (typeDirtyFlags != 0L) {
                // With no view model or style field, type falls back to 0, which takes the same
                // path as any value other than 1, 2 or 3.
                ObservableInt typeObservable = viewModel != null ? viewModel.getStyleField() : null;
                updateRegistration(1, typeObservable);
                int type;
                if (typeObservable != null) {
                    type = typeObservable.get();
                } else {
                    type = 0;
                }
                boolean isType2 = type == 2;
                boolean isType3 = type == 3;
                boolean isNotType1 = type != 1;
                if (typeDirtyFlags != 0L) {
                    dirtyFlags |= isType2 ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x302L) != 0L) {
                    dirtyFlags |= isType3 ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x302L) != 0L) {
                    dirtyFlags |= isNotType1 ? 10240L : 5120L;
                }
                // 0 is visible, 8 is gone
                topImageVisibility = 8;
                // Worked cases: type 1 shows only footerFrame and footerImage; type 2 shows
                // topImage and characterImageView; type 3 shows topImage and shareImageView; type
                // 0 shows topImage alone.
                characterImageVisibility = isType2 ? 0 : 8;
                shareImageVisibility = isType3 ? 0 : 8;
                footerVisibility = isNotType1 ? 8 : 0;
                if (isNotType1) {
                    topImageVisibility = 0;
                }
            } else {
                // The visibility block below runs only under 0x302, so these defaults never reach
                // the views.
                characterImageVisibility = 0;
                topImageVisibility = 0;
                shareImageVisibility = 0;
                footerVisibility = 0;
            }
            // getModel and isSelectable are plain reads, not observables, so they refresh only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                message = viewModel.getModel();
                isShowContent = viewModel.isSelectable();
            } else {
                message = null;
                isShowContent = false;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<ImageItem> characterObservable = viewModel != null ? viewModel.getAvatarField() : null;
                updateRegistration(2, characterObservable);
                if (characterObservable != null) {
                    character = characterObservable.get();
                } else {
                    character = null;
                }
            } else {
                character = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField<String> nameObservable = viewModel != null ? viewModel.getTitleField() : null;
                updateRegistration(3, nameObservable);
                if (nameObservable != null) {
                    nameTxt = nameObservable.get();
                } else {
                    nameTxt = null;
                }
            } else {
                nameTxt = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                // fontSize keeps its 0 default when this bit is clear or the field is null;
                // characterNameLayout receives it only under the same bit.
                ObservableFloat alphaObservable = viewModel != null ? viewModel.getTextSizeField() : null;
                updateRegistration(5, alphaObservable);
                if (alphaObservable != null) {
                    fontSize = alphaObservable.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                // The font index value goes to characterNameLayout.setColor.
                ObservableInt statusObservable = viewModel != null ? viewModel.getFontIndexField() : null;
                updateRegistration(6, statusObservable);
                if (statusObservable != null) {
                    nameColor = statusObservable.get();
                } else {
                    nameColor = 0;
                }
            } else {
                nameColor = 0;
            }
        } else {
            shareImageVisibility = 0;
            footerVisibility = 0;
            imageDrawable = null;
            topImageVisibility = 0;
            nameTxt = null;
            characterImageVisibility = 0;
            character = null;
            message = null;
            nameColor = 0;
            isShowContent = false;
        }
        // One-time setup after invalidateAll()
        if ((dirtyFlags & 0x200L) != 0L) {
            this.leftFrame.setOnClickListener(this.moreClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.topImage, true);
            this.characterImageView.setOnClickListener(this.profileClickListener);
            // shareImageView gets the id-2 listener, so its taps reach onItemMove; contentFrame's
            // id-4 taps reach onItemSelect.
            this.shareImageView.setOnClickListener(this.deleteClickListener);
            this.contentFrame.setOnClickListener(this.reportClickListener);
            this.footerFrame.setOnClickListener(this.replyClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.footerImage, true);
            this.footerImage.setOnClickListener(this.shareClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.topImage.setVisibility(topImageVisibility);
            this.characterImageView.setVisibility(characterImageVisibility);
            this.shareImageView.setVisibility(shareImageVisibility);
            this.footerFrame.setVisibility(footerVisibility);
            this.footerImage.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // A null drawable is passed through when the view model or its background field is
            // null.
            BackgroundBindingAdapter.setBackground(this.rootLayout, imageDrawable);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            this.characterNameLayout.setColor(nameColor);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.characterNameLayout.setLabel(nameTxt);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.characterNameLayout.setFontSize(fontSize);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.characterImageLayout.setViewModel(character);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // contentTextView visibility follows isSelectable; with no view model it receives
            // false.
            ViewBindings.setVisible(this.contentTextView, isShowContent);
            this.headerView.setMessage(message);
        }
        // Nested bindings flush their pending changes on every pass, after the values above have
        // been pushed into them, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.characterNameLayout);
        ViewDataBinding.executeBindingsOn(this.characterImageLayout);
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.noImageLayout);
    }

    public void setCallback(ItemActionListener callback) {
        // clickItem reads the callback at tap time, and executeBindings tests no branch on bit
        // 0x80, so a new callback takes effect on the next tap.
        this.postViewModel = callback;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // Tells property-change observers of this binding that variable 69 changed.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(CreateChatNovelSocialViewModel viewModel) {
        // Sets 0x100, which every field mask includes, so the next pass rereads all fields and
        // re-registers on the new view model's observables.
        this.threadViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any of the four nested
        // bindings does; the nested checks run outside the lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.characterNameLayout.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return this.noImageLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other bits; since 0x200 is part of every mask
            // executeBindings tests, every block runs anyway.
            this.mDirtyFlags = 512;
        }
        this.characterNameLayout.invalidateAll();
        this.characterImageLayout.invalidateAll();
        this.headerView.invalidateAll();
        this.noImageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int clickId, View view) {
        switch (clickId) {
            // Id 1 comes from characterImageView.
            case 1:
                ItemActionListener callback1 = this.postViewModel;
                CreateChatNovelSocialViewModel viewModel1 = this.threadViewModel;
                if (callback1 != null) {
                    callback1.onItemOpen(viewModel1);
                    return;
                }
                return;
            // Id 2 comes from shareImageView.
            case 2:
                ItemActionListener callback2 = this.postViewModel;
                CreateChatNovelSocialViewModel viewModel2 = this.threadViewModel;
                if (callback2 != null) {
                    callback2.onItemMove(viewModel2);
                    return;
                }
                return;
            // Id 3 comes from leftFrame.
            case 3:
                ItemActionListener callback3 = this.postViewModel;
                CreateChatNovelSocialViewModel viewModel3 = this.threadViewModel;
                if (callback3 != null) {
                    callback3.onItemImageClick(view, viewModel3);
                    return;
                }
                return;
            // Id 4 comes from contentFrame.
            case 4:
                ItemActionListener callback4 = this.postViewModel;
                CreateChatNovelSocialViewModel viewModel4 = this.threadViewModel;
                if (callback4 != null) {
                    callback4.onItemSelect(viewModel4);
                    return;
                }
                return;
            // Id 5 comes from footerFrame.
            case 5:
                ItemActionListener callback5 = this.postViewModel;
                CreateChatNovelSocialViewModel viewModel5 = this.threadViewModel;
                if (callback5 != null) {
                    callback5.onItemEdit(viewModel5);
                    return;
                }
                return;
            // Id 6 comes from footerImage.
            case 6:
                ItemActionListener callback6 = this.postViewModel;
                CreateChatNovelSocialViewModel viewModel6 = this.threadViewModel;
                if (callback6 != null) {
                    callback6.onItemLongClick(view, viewModel6);
                    return;
                }
                return;
            // Ids outside 1 to 6 are ignored.
            default:
                return;
        }
    }
}
