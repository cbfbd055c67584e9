/*
 * Concrete data binding for one row layout. It maps the inflated row views and four included
 * sub-bindings, then watches observable fields of a ChatNovelImageItem and pushes their values
 * into visibilities, the root background and the character name and image sub-bindings. Each
 * change sets a bit in mDirtyFlags under the object lock. executeBindings later snapshots and
 * clears those bits, then updates only the views whose mask matches. Five IndexedClickListeners
 * route taps through clickItem to the ItemActionListener, which is read at the moment of the tap.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ChatNovelImageItem;
import app.chatnovel.create.ItemActionListener;
import adapters.ViewBackgroundAdapter;
import app.model3.ImageItem;

public class ChatNovelListItemBinding extends ToolbarBaseBinding implements IndexedClickListener.ClickHandler {

    /**
     * Lists which layouts are included inside the root and which slots of the mapBindings result
     * array their bindings land in.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;

    /**
     * Maps ids of views that have no binding expression to their slots, so the constructor can
     * still pick them out of the array.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Pending-update bits, guarded by this object's lock: 0x1 background, 0x2 style value, 0x4 the
     * nested binding at local field 2, 0x8 avatar item, 0x10 title, 0x20 text size, 0x40 font
     * index, 0x80 listener, 0x100 item, 0x200 full refresh. Starting at -1 sets every bit; the
     * constructor's invalidateAll then replaces that value with 0x200.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ImageView avatarImage;

    @NonNull
    private final ImageView contentImage;
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterImageBinding;
    @NonNull
    private final BindingBase switchButtonBinding;
    @NonNull
    private final TextView titleText;
    /**
     * Each listener is created once in the constructor, and the number given to its
     * IndexedClickListener is the case clickItem receives for that view.
     */
    private final OnClickListener mCallback2;

    private final OnClickListener mCallback4;

    private final OnClickListener mCallback1;

    private final OnClickListener mCallback3;

    private final OnClickListener mCallback5;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // There are sixteen slots in all. The four includes occupy slots 10 to 13, the two id-only
        // views occupy 14 and 15, and each setIncludes call's first argument is the slot of the
        // parent view that holds the include.
        INCLUDES = new IncludedLayouts(16);
        INCLUDES.setIncludes(3, new String[] {"chat_novel_message_character_name"}, new int[] {10}, new int[] {R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(4, new String[] {"chat_novel_message_character_image"}, new int[] {11}, new int[] {R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(5, new String[] {"chat_novel_create_message_content_image"}, new int[] {12}, new int[] {R.layout.chat_novel_create_message_content_image});
        INCLUDES.setIncludes(6, new String[] {"chat_novel_switch_button"}, new int[] {13}, new int[] {R.layout.chat_novel_switch_button});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.action_frame, 14);
        VIEWS_WITH_IDS.put(R.id.chat_novel_create_message_content_frame, 15);
    }

    public ChatNovelListItemBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 16 views or bindings
        // indexed as set up in the static block; the private constructor then casts each slot.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelListItemBinding(@NonNull DataBindingComponent bindings, @NonNull View root, Object[] args) {
        // The 7 is the number of local observable fields, matching cases 0 to 6 in onFieldChange.
        super(bindings, root, 7
                , (FrameLayout) args[4]
                , (RelativeLayout) args[3]
                , (FrameLayout) args[5]
                , (ActionSheetBinding2) args[12]
                , (RelativeLayout) args[15]
                , (ImageView) args[9]
                , (FrameLayout) args[14]
                , (FrameLayout) args[6]
                , (ImageView) args[7]
        );
        // This clears the layout tags that mapBindings used to locate these views.
        contentFrame.setTag(null);
        headerLayout.setTag(null);
        sideFrame.setTag(null);
        // setContainedBinding links each included binding to this parent, so a rebind it requests
        // is handled through this binding.
        setContainedBinding(toolbar);
        logoImage.setTag(null);
        rootLayout = (ConstraintLayout) args[0];
        rootLayout.setTag(null);
        avatarImage = (ImageView) args[1];
        avatarImage.setTag(null);
        contentImage = (ImageView) args[2];
        contentImage.setTag(null);
        characterNameBinding = (StyledTextBinding) args[10];
        setContainedBinding(this.characterNameBinding);
        characterImageBinding = (CharacterImageBinding) args[11];
        setContainedBinding(this.characterImageBinding);
        switchButtonBinding = (BindingBase) args[13];
        setContainedBinding(switchButtonBinding);
        this.titleText = (TextView) args[8];
        this.titleText.setTag(null);
        endFrame.setTag(null);
        actionImage.setTag(null);
        // The root is tagged with this binding so the row view can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback5 = new IndexedClickListener(this, 5);
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        // Own flags are read under the lock and the nested bindings are checked afterwards without
        // it, so the method returns true if this binding or any of the four nested ones still has
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (switchButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning is enough, with no need to OR: 0x200 is contained in every mask
            // executeBindings tests, so all views update and each observable is registered again.
            mDirtyFlags = 0x200L;
        }
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        toolbar.invalidateAll();
        switchButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each nested binding so their observation follows the same
        // lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes
        // ViewDataBinding schedule a rebind for this binding.
        switch (localFieldId) {
            case 0:
                return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeSwitchButtonBinding((ActionSheetBinding2) object, fieldId);
            case 3:
                return onChangeContentColor((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 6:
                return onChangeIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchButtonBinding(ActionSheetBinding2 SwitchButtonBinding2, int fieldId) {
        // Field id 0 signals that the whole value changed; any other property id on the object is
        // ignored and no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageDrawable(ObservableField<Drawable> imageDrawable, int fieldId) {
        // Bit 0x1 is read by mask 0x301, which re-reads the background and applies it to
        // rootLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentColor(ObservableField<ImageItem> contentColor, int fieldId) {
        // Bit 0x8 leads only to a new view model for characterImageBinding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Bit 0x10 leads only to characterNameBinding.setLabel.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(ObservableFloat alpha, int fieldId) {
        // Bit 0x20 leads only to characterNameBinding.setFontSize.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndex(ObservableInt index, int fieldId) {
        // Bit 0x40 leads only to characterNameBinding.setColor.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        // Bit 0x2 re-runs the block that derives four visibilities from the style value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean bound = false;
        // Variable ids 69 and 135 are the generated ids for footerModel and headerModel; any other id is
        // rejected by returning false.
        if (69 == variableId) {
            setPresenter((ItemActionListener) object);
            bound = true;
        } else if (135 == variableId) {
            setItem((ChatNovelImageItem) object);
            bound = true;
        }
        return bound;
    }

    /**
     * Marks 0x80, which only the toolbar footerModel step (mask 0x280) reads.
     */
    public void setPresenter(@Nullable ItemActionListener footerModel) {
        // This is stored on the superclass field, which executeBindings and clickItem both read.
        this.footerModel = footerModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged informs anyone observing this binding, and requestRebind schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Marks 0x100, which is in every headerModel-dependent mask (0x3xx), so a new headerModel refreshes every
     * field and re-registers each observable.
     */
    public void setItem(@Nullable ChatNovelImageItem headerModel) {
        // The new item replaces the old one in the superclass field; its observables are swapped
        // in on the next executeBindings pass.
        this.headerModel = headerModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults apply whenever headerModel or one of its observables is null: 0, null,
        // false or 0f.
        int avatarVisibility = 0;
        int contentImageVisibility = 0;
        ItemActionListener footerModel = this.footerModel;
        Drawable imageDrawable = null;
        boolean titleVisible = false;
        String title = null;
        ImageItem contentColor = null;
        float alpha = 0;
        int index = 0;
        int switchVisibility = 0;
        int logoVisibility = 0;
        ChatNovelImageItem headerModel = this.headerModel;
        // Every bit of 0x301 is also in 0x37b, so the second test alone decides whether the
        // background is read again.
        if ((dirtyFlags & 0x37bL) != 0 && (dirtyFlags & 0x301L) != 0) {
            ObservableField<Drawable> observableImageDrawable = null;
            if(null != headerModel) {
                observableImageDrawable = headerModel.getBackground();
            }
            // Registering null clears the listener from a previous headerModel, so an headerModel swap stops
            // updates from the old observable.
            updateRegistration(0, observableImageDrawable);

            if (observableImageDrawable != null) {
                imageDrawable = observableImageDrawable.get();
            }
        }
        // The style value drives four visibilities. For 2, the avatar is shown, the content image
        // is hidden, the end frame and action image are hidden and the logo is shown. For 3, only
        // the content image and logo are shown. For 1, only the end frame and action image are
        // shown. A null item gives 0, which leaves only the logo visible.
        if ((dirtyFlags & 0x302L) != 0) {
            ObservableInt observableVisibility = null;
            int visibility = 0;
            if(null != headerModel) {
                observableVisibility = headerModel.getStyleField();
            }
            updateRegistration(1, observableVisibility);

            if (observableVisibility != null) {
                visibility = observableVisibility.get();
            }
            if ((dirtyFlags & 0x302L) != 0) {
                dirtyFlags |= ((visibility) == (2) ? true : false) ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                dirtyFlags |= ((visibility) == (3) ? true : false) ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                dirtyFlags |= ((visibility) != (1) ? true : false) ? 0x2800L : 0x1400L;
            }
            avatarVisibility = ((visibility) == (2) ? true : false) ? View.VISIBLE : View.GONE;
            contentImageVisibility = ((visibility) == (3) ? true : false) ? View.VISIBLE : View.GONE;
            switchVisibility = ((visibility) != (1) ? true : false) ? View.GONE : View.VISIBLE;
            logoVisibility = ((visibility) != (1) ? true : false) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ObservableField<ImageItem> observableContentColor = null;
            if(null != headerModel) {
                // The value read here becomes the view model of characterImageBinding.
                observableContentColor = headerModel.getAvatarField();
            }
            updateRegistration(3, observableContentColor);

            if (observableContentColor != null) {
                contentColor = observableContentColor.get();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ObservableField<String> observableTitle = null;
            if(null != headerModel) {
                observableTitle = headerModel.getTitleField();
            }
            updateRegistration(4, observableTitle);

            if (observableTitle != null) {
                title = observableTitle.get();
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ObservableFloat observableAlpha = null;
            if(null != headerModel) {
                observableAlpha = headerModel.getTextSizeField();
            }
            updateRegistration(5, observableAlpha);

            if (observableAlpha != null) {
                alpha = observableAlpha.get();
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ObservableInt observableIndex = null;
            if(null != headerModel) {
                observableIndex = headerModel.getFontIndexField();
            }
            updateRegistration(6, observableIndex);

            if (observableIndex != null) {
                index = observableIndex.get();
            }
        }

        // Read without an observable, so a title visibility change inside the same headerModel is seen
        // only after setItem or invalidateAll.
        if ((dirtyFlags & 0x300L) != 0) {
            if (null != headerModel) {
                titleVisible = headerModel.isSelectable();
            }
        }

        // Bit 0x200 is set only by invalidateAll. Listeners and color filters are therefore
        // applied on the first pass and again only on a full refresh. Swapping the item or
        // listener needs no reattachment, because clickItem reads the fields at tap time.
        if ((dirtyFlags & 0x200L) != 0) {
            contentFrame.setOnClickListener(mCallback3);
            ViewBindingAdapters.applyColorFilterImage(logoImage, true);
            avatarImage.setOnClickListener(mCallback1);
            contentImage.setOnClickListener(mCallback2);
            endFrame.setOnClickListener(mCallback4);
            ViewBindingAdapters.applyColorFilterImage(actionImage, true);
            actionImage.setOnClickListener(mCallback5);
        }

        if ((dirtyFlags & 0x280L) != 0) {
            toolbar.setSecondaryModel(footerModel);
        }
        // A new item goes to the nested toolbar binding as its primary model and also decides
        // whether titleText is shown.
        if ((dirtyFlags & 0x300L) != 0) {
            toolbar.setPrimaryModel(headerModel);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, titleVisible);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            logoImage.setVisibility(logoVisibility);
            avatarImage.setVisibility(avatarVisibility);
            contentImage.setVisibility(contentImageVisibility);
            endFrame.setVisibility(switchVisibility);
            actionImage.setVisibility(switchVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // With no item or no background, imageDrawable stays null and is passed to the adapter
            // as is.
            ViewBackgroundAdapter.setBackground(rootLayout, imageDrawable);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The three setters feed values into characterNameBinding, and executeBindingsOn below
            // runs it in this same pass.
            characterNameBinding.setColor(index);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            characterNameBinding.setLabel(title);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            characterNameBinding.setFontSize(alpha);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            characterImageBinding.setViewModel(contentColor);
        }

        // Nested bindings run only after this binding has fed them new values, so they see this
        // pass's data.
        ViewDataBinding.executeBindingsOn(characterNameBinding);
        ViewDataBinding.executeBindingsOn(characterImageBinding);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(switchButtonBinding);
    }
    @Override
    public final void clickItem(int localFieldId, View componentView) {
        switch (localFieldId) {
            case 1 : {
                ItemActionListener footerModel = this.footerModel;
                ChatNovelImageItem headerModel = this.headerModel;

                if (footerModel != null) {
                    footerModel.onItemOpen(headerModel);
                }
                break;
            }
            case 2 : {
                ItemActionListener footerModel = this.footerModel;
                ChatNovelImageItem headerModel = this.headerModel;

                if (footerModel != null) {
                    footerModel.onItemSelect(headerModel);
                }
                break;
            }
            case 3 : {
                ItemActionListener footerModel = this.footerModel;
                ChatNovelImageItem headerModel = this.headerModel;

                if (footerModel != null) {
                    // Cases 3 and 5 also hand over the tapped view, while the other cases pass
                    // only the item.
                    footerModel.onItemImageClick(componentView, headerModel);
                }
                break;
            }
            case 4 : {
                ItemActionListener footerModel = this.footerModel;
                ChatNovelImageItem headerModel = this.headerModel;

                if (footerModel != null) {
                    footerModel.onItemEdit(headerModel);
                }
                break;
            }
            case 5 : {
                ItemActionListener footerModel = this.footerModel;
                ChatNovelImageItem headerModel = this.headerModel;

                if (footerModel != null) {
                    footerModel.onItemLongClick(componentView, headerModel);
                }
                break;
            }
        }
    }
}
