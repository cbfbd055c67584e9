/*
 * Binds one chat novel social message item layout to a CreateChatNovelSocialViewModel and an
 * ItemActionListener using Android data binding. Setters and observable change callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings then snapshots the flags, re-reads
 * and re-registers just the view model fields whose bits are set, and pushes the values into its
 * own views and four included child bindings before running those children. Six indexed click
 * listeners route every tap through clickItem, which reads the current listener and view model at
 * click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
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

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;
import adapters.BackgroundAdapters;
import app.model3.ImageItem;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class ChatNovelFragmentBinding extends ReaderPanelBinding3 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 is the size of the slot array that mapBindings fills; each setIncludes call says that
        // the view in slot 3, 4, 5 or 6 hosts an included layout whose binding lands in slot 10,
        // 11, 12 or 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_social_readgram"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_social_readgram});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        // Views that have an id but no binding expression get slots 14 to 16, so mapBindings can
        // still locate them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_drag_flash_top, 14);
        sViewsWithIds.put(R.id.breakLine, 15);
        sViewsWithIds.put(R.id.chat_novel_info, 16);
    }

    @NonNull
    private final FrameLayout selectLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Child binding of the included character name layout (slot 10); it receives the color, label
     * and font size values from the view model.
     */
    @Nullable
    private final StyledTextBinding styledTextBinding;
    /**
     * Child binding of the included character image layout (slot 11); it receives the avatar
     * ImageItem.
     */
    @Nullable
    private final CharacterImageBinding booleanBinding;
    /**
     * Child binding of the included switch button layout (slot 13); no values are pushed into it,
     * only lifecycle owner, invalidation and execution are forwarded.
     */
    @Nullable
    private final BindingBase switchButtonBinding;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final ImageView badgeImage;
    /**
     * Each of the six listeners is an IndexedClickListener holding a fixed index that clickItem
     * switches on; they are created once in the constructor and attached to views on a full
     * rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener editListener;
    @NonNull
    private final android.view.View.OnClickListener moveListener;
    @NonNull
    private final android.view.View.OnClickListener longClickListener;
    @NonNull
    private final android.view.View.OnClickListener imageClickListener;
    @NonNull
    private final android.view.View.OnClickListener selectListener;
    @NonNull
    private final android.view.View.OnClickListener openListener;
    /**
     * Pending-change bits: 0x1 background, 0x2 style field, 0x4 avatar field, 0x8 side menu child,
     * 0x10 title, 0x20 text size, 0x40 font index, 0x80 listener, 0x100 view model, 0x200 full
     * rebind. Every read and write of the field happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public ChatNovelFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills the 17-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // Local ids 0 to 6 are the registration slots used by updateRegistration in
        // executeBindings; each handler only marks a bit, and returning true lets the base class
        // schedule the rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDrawable((ObservableField<Drawable>) object, localFieldId2);
            case 1:
                return onChangeVisibility((ObservableInt) object, localFieldId2);
            case 2:
                return onChangeSocialIcon((ObservableField<ImageItem>) object, localFieldId2);
            case 3:
                return onChangeSocialMessage((ChatNovelSocialMessageBinding3) object, localFieldId2);
            case 4:
                return onChangeSocialText((ObservableField<String>) object, localFieldId2);
            case 5:
                return onChangeAlpha((ObservableFloat) object, localFieldId2);
            case 6:
                return onChangeOrder((ObservableInt) object, localFieldId2);
        }
        // An unknown local id reports no change, so nothing is rebound.
        return false;
    }

    /**
     * Only fieldId 0, the notification for a whole-value change, marks bit 0x8; notifications for
     * any other property id return false and cause no rebind.
     */
    private boolean onChangeSocialMessage(ChatNovelSocialMessageBinding3 SocialMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the observable returned by getBackground; a whole-value change marks bit
     * 0x1.
     */
    private boolean onChangeDrawable(ObservableField<Drawable> Drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is the observable returned by getAvatarField, tracked under bit 0x4.
     */
    private boolean onChangeSocialIcon(ObservableField<ImageItem> SocialIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is the observable returned by getTitleField, tracked under bit 0x10.
     */
    private boolean onChangeSocialText(ObservableField<String> SocialText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is the observable returned by getTextSizeField, tracked under bit 0x20.
     */
    private boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 is the observable returned by getFontIndexField, tracked under bit 0x40; its
     * value is later passed to the name child as its color.
     */
    private boolean onChangeOrder(ObservableInt Order, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is the observable returned by getStyleField, tracked under bit 0x2; that one
     * value drives the visibility of five views.
     */
    private boolean onChangeVisibility(ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner to each child binding lets lifecycle-aware expressions inside them
        // observe the same lifecycle as this binding.
        this.styledTextBinding.setLifecycleOwner(lifecycleOwner);
        this.booleanBinding.setLifecycleOwner(lifecycleOwner);
        this.sideMenu.setLifecycleOwner(lifecycleOwner);
        this.switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 69 goes to setListener and 135 to setViewModel; any other id returns false
        // so the caller knows this layout does not declare it.
        boolean variableSet = true;
        if (69 == variableId) {
            setListener((ItemActionListener) variable);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelSocialViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means any change arriving while bindings
        // run is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read into a local once so every section below works with the same
        // instance.
        CreateChatNovelSocialViewModel viewModel = this.viewModel;
        java.lang.String SocialTextText = null;
        float viewModelAlphaFontSize = 0;
        ChatNovelSocialMessageModel viewModelSocialMessage = null;
        Drawable viewModelDrawableGetDrawable = null;
        ImageItem viewModelSocialIconIcon = null;
        int viewModelOrderColor = 0;
        int SocialIconVisibility = 0;
        int BadgeImageVisibility = 0;
        boolean viewModelShowNameText = false;
        int AvatarImageVisibility = 0;
        int viewModelVisibilityGet = 0;
        int BadgeImageVisibility1 = 0;

        // 0x377 is the union of every bit that needs a view model read; when only bits such as 0x8
        // or 0x80 are set, all reads are skipped, but the child bindings still execute at the end.
        if ((dirtyFlags & 0x377L) != 0) {


            // Each section mask is its own field bit plus 0x100 (view model replaced) and 0x200
            // (full rebind), so a new view model re-reads every field; 0x301 is the background
            // section.
            if ((dirtyFlags & 0x301L) != 0) {


                {
                    ObservableField<Drawable> ViewModelDrawable = null;
                    if (viewModel != null) {
                        ViewModelDrawable = viewModel.getBackground();
                    }
                    // Registering the current observable moves the change listener off the
                    // previous view model's field; a null observable unregisters slot 0, so a
                    // removed view model stops triggering rebinds.
                    updateRegistration(0, ViewModelDrawable);


                    if (ViewModelDrawable != null) {
                        viewModelDrawableGetDrawable = ViewModelDrawable.get();
                    }
                }
            }

            // Example: style value 2 shows avatarImage and icon (2 != 1) and hides badgeImage,
            // endPanel and closeIcon; value 1 hides icon, avatar and badge and shows endPanel and
            // closeIcon; value 3 shows icon and badge; any other value, such as 0 from a null view
            // model, shows only icon.
            if ((dirtyFlags & 0x302L) != 0) {

                // read viewModel.visibility.get()
                {
                    ObservableInt ViewModelVisibility = null;
                    if (viewModel != null) {
                        ViewModelVisibility = viewModel.getStyleField();
                    }
                    updateRegistration(1, ViewModelVisibility);

                    if (ViewModelVisibility != null) {
                        viewModelVisibilityGet = ViewModelVisibility.get();
                    }
                }
                // read (visibility) == (2)
                boolean visibilityInt21 = false;
                // read (visibility) == (3)
                boolean visibilityInt3 = false;
                // read (visibility) != (1)
                boolean visibilityInt11 = false;


                // read (visibility) == (2)
                visibilityInt21 = (viewModelVisibilityGet == 2);
                // read (visibility) == (3)
                visibilityInt3 = (viewModelVisibilityGet == 3);
                // read (visibility) != (1)
                visibilityInt11 = (viewModelVisibilityGet != 1);
                if ((dirtyFlags & 0x302L) != 0) {
                    if (visibilityInt21) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (visibilityInt3) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (visibilityInt11) {
                        dirtyFlags |= 0x2800L;
                    } else {
                        dirtyFlags |= 0x1400L;
                    }
                }


                // read visibility == 2 ? View.VISIBLE : View.GONE
                AvatarImageVisibility = ((visibilityInt21) ? (View.VISIBLE) : (View.GONE));
                // read visibility == 3 ? View.VISIBLE : View.GONE
                BadgeImageVisibility = ((visibilityInt3) ? (View.VISIBLE) : (View.GONE));
                // read visibility != 1 ? View.VISIBLE : View.GONE
                SocialIconVisibility = ((visibilityInt11) ? (View.VISIBLE) : (View.GONE));
                // read visibility == 1 ? View.VISIBLE : View.GONE
                BadgeImageVisibility1 = ((visibilityInt11) ? (View.GONE) : (View.VISIBLE));
            }
            // getModel and isSelectable are plain getters, not observables, so they are re-read
            // only when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.socialMessage
                    viewModelSocialMessage = viewModel.getModel();
                    // read viewModel.showNameText
                    viewModelShowNameText = viewModel.isSelectable();
                }
            }

            // The avatar ImageItem stays null when either the view model or its field is null.
            if ((dirtyFlags & 0x304L) != 0) {

                {
                    ObservableField<ImageItem> ViewModelSocialIcon = null;
                    if (viewModel != null) {
                        ViewModelSocialIcon = viewModel.getAvatarField();
                    }
                    updateRegistration(2, ViewModelSocialIcon);


                    if (ViewModelSocialIcon != null) {
                        viewModelSocialIconIcon = ViewModelSocialIcon.get();
                    }
                }
            }

            // The title string stays null when either the view model or its field is null.
            if ((dirtyFlags & 0x310L) != 0) {

                {
                    ObservableField<String> ViewModelSocialText = null;
                    if (viewModel != null) {
                        ViewModelSocialText = viewModel.getTitleField();
                    }
                    updateRegistration(4, ViewModelSocialText);


                    if (ViewModelSocialText != null) {
                        SocialTextText = ViewModelSocialText.get();
                    }
                }
            }

            // The text size stays 0 when either the view model or its field is null.
            if ((dirtyFlags & 0x320L) != 0) {

                {
                    ObservableFloat ViewModelAlpha = null;
                    if (viewModel != null) {
                        ViewModelAlpha = viewModel.getTextSizeField();
                    }
                    updateRegistration(5, ViewModelAlpha);


                    if (ViewModelAlpha != null) {
                        viewModelAlphaFontSize = ViewModelAlpha.get();
                    }
                }
            }

            // The font index stays 0 when either the view model or its field is null.
            if ((dirtyFlags & 0x340L) != 0) {

                {
                    ObservableInt ViewModelOrder = null;
                    if (viewModel != null) {
                        ViewModelOrder = viewModel.getFontIndexField();
                    }
                    updateRegistration(6, ViewModelOrder);


                    if (ViewModelOrder != null) {
                        viewModelOrderColor = ViewModelOrder.get();
                    }
                }
            }
        }
        // Bit 0x200 is set only by invalidateAll, so listeners and color filters are applied on
        // full rebinds; replacing the listener or view model does not re-attach them because
        // clickItem reads both when tapped.
        if ((dirtyFlags & 0x200L) != 0) {

            this.leftPanel.setOnClickListener(this.imageClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
            this.avatarImage.setOnClickListener(this.openListener);
            this.badgeImage.setOnClickListener(this.moveListener);
            this.selectLayout.setOnClickListener(this.selectListener);
            this.endPanel.setOnClickListener(this.editListener);
            ViewBindingAdapters.applyColorFilterImage(this.closeIcon, true);
            this.closeIcon.setOnClickListener(this.longClickListener);
        }
        // The side menu child gets the message model, and nameText visibility follows isSelectable
        // through setVisibleIfTrue.
        if ((dirtyFlags & 0x300L) != 0) {
            this.sideMenu.setMessage(viewModelSocialMessage);
            ViewBindingAdapters.setVisibleIfTrue(this.nameText, viewModelShowNameText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.icon.setVisibility(SocialIconVisibility);
            this.avatarImage.setVisibility(AvatarImageVisibility);
            this.badgeImage.setVisibility(BadgeImageVisibility);
            this.endPanel.setVisibility(BadgeImageVisibility1);
            this.closeIcon.setVisibility(BadgeImageVisibility1);
        }
        // A null drawable from a missing view model or field is still passed to the background
        // adapter.
        if ((dirtyFlags & 0x301L) != 0) {
            BackgroundAdapters.applyBackgroundImage(this.rootLayout, viewModelDrawableGetDrawable);
        }
        // The font index value becomes the name child's color.
        if ((dirtyFlags & 0x340L) != 0) {
            this.styledTextBinding.setColor(viewModelOrderColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.styledTextBinding.setLabel(SocialTextText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.styledTextBinding.setFontSize(viewModelAlphaFontSize);
        }
        // The character image child receives the avatar ImageItem as its view model.
        if ((dirtyFlags & 0x304L) != 0) {
            this.booleanBinding.setViewModel(viewModelSocialIconIcon);
        }
        // Children run after their values are pushed so they apply them in this same pass; they
        // are executed on every pass, even when none of this binding's bits were set.
        ViewDataBinding.executeBindingsOn(this.styledTextBinding);
        ViewDataBinding.executeBindingsOn(this.booleanBinding);
        ViewDataBinding.executeBindingsOn(this.sideMenu);
        ViewDataBinding.executeBindingsOn(this.switchButtonBinding);
    }

    /**
     * Bit 0x80 is in no section mask, because clicks read presenter lazily;
     * notifyPropertyChanged(69) informs observers of this binding, and requestRebind schedules
     * executeBindings.
     */
    public void setListener(@Nullable ItemActionListener Listener) {
        this.presenter = Listener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is in every view model section mask, so replacing the view model re-reads and
     * re-registers all its fields.
     */
    public void setViewModel(@Nullable CreateChatNovelSocialViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding has flags set or any of the four child bindings does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (styledTextBinding.hasPendingBindings()) {
            return true;
        }
        if (booleanBinding.hasPendingBindings()) {
            return true;
        }
        if (sideMenu.hasPendingBindings()) {
            return true;
        }
        return switchButtonBinding.hasPendingBindings();
    }

    /**
     * Assigning 0x200 rather than OR-ing is enough for a full rebind, since every section mask
     * checked in executeBindings contains 0x200; the children are invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        styledTextBinding.invalidateAll();
        booleanBinding.invalidateAll();
        sideMenu.invalidateAll();
        switchButtonBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Index 1 (avatarImage) opens, 2 (badgeImage) moves, 3 (leftPanel) reports an image click, 4
     * (selectLayout) selects, 5 (endPanel) edits and 6 (closeIcon) reports a long click; with no
     * listener set, the tap does nothing.
     */
    @Override
    public final void clickItem(int sourceView, View view) {
        switch (sourceView) {
            case 1: {
                ItemActionListener listener = presenter;
                CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (listener != null) {
                    // The view model is passed as read at click time and may be null.
                    listener.onItemOpen(viewModel);
                }
                break;
            }
            case 2: {
                ItemActionListener listener = presenter;
                CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (listener != null) {
                    listener.onItemMove(viewModel);
                }
                break;
            }
            case 3: {
                ItemActionListener listener = presenter;
                CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (listener != null) {
                    listener.onItemImageClick(view, viewModel);
                }
                break;
            }
            case 4: {
                ItemActionListener listener = presenter;
                CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (listener != null) {
                    listener.onItemSelect(viewModel);
                }
                break;
            }
            case 5: {
                ItemActionListener listener = presenter;
                CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (listener != null) {
                    listener.onItemEdit(viewModel);
                }
                break;
            }
            case 6: {
                ItemActionListener listener = presenter;
                CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (listener != null) {
                    listener.onItemLongClick(view, viewModel);
                }
                break;
            }
        }
    }

    private ChatNovelFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots handled in onFieldChange; the remaining
        // arguments hand slot-indexed views and the side menu child binding to the parent class.
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[16], (RelativeLayout) bindings[15], (ChatNovelSocialMessageBinding3) bindings[12]
                , (ImageView) bindings[9], (FrameLayout) bindings[14], (FrameLayout) bindings[6], (ImageView) bindings[7]
        );
        // Clearing the tag that mapBindings used to locate each bound view leaves the view's tag
        // free.
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        // setContainedBinding links each child to this binding so the child's rebind requests are
        // routed through this one.
        setContainedBinding(this.sideMenu);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.badgeImage = (ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.styledTextBinding = (StyledTextBinding) bindings[10];
        setContainedBinding(this.styledTextBinding);
        this.booleanBinding = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.booleanBinding);
        this.selectLayout = (FrameLayout) bindings[5];
        this.selectLayout.setTag(null);
        this.switchButtonBinding = (BindingBase) bindings[13];
        setContainedBinding(this.switchButtonBinding);
        this.nameText = (TextView) bindings[8];
        this.nameText.setTag(null);
        this.endPanel.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        // The index given to each listener must match its case in clickItem.
        this.openListener = new IndexedClickListener(this, 1);
        this.editListener = new IndexedClickListener(this, 5);
        this.imageClickListener = new IndexedClickListener(this, 3);
        this.selectListener = new IndexedClickListener(this, 4);
        this.moveListener = new IndexedClickListener(this, 2);
        this.longClickListener = new IndexedClickListener(this, 6);
        // Replaces the initial -1 with 0x200 and schedules the first full bind.
        invalidateAll();
    }
}
