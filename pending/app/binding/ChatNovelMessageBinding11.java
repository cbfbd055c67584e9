/*
 * Binds one chat-novel message row to a ChatNovelImageItem (the item) and an ItemActionListener
 * (the handler). Setters and field callbacks only record bits and request a rebind.
 * executeBindings later clears those bits, re-registers and reads just the item fields they name,
 * and pushes the values into the row's own views and its four included bindings. Taps on five
 * views come back through clickItem by listener index and go to the handler together with the
 * current item.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.create.ChatNovelImageItem;
import app.chatnovel.create.ItemActionListener;
import app.model3.ImageItem;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

/**
 * Binds a chat-novel message row: an included name, character image, content sheet and switch
 * button, plus seven observed model fields. Every view update is gated by bits in mDirtyFlags, so
 * each setter and field listener must set the bit that executeBindings tests.
 */
public class ChatNovelMessageBinding11 extends MultiFrameBinding implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout6;
    private final ImageView characterImage;
    private final ImageView contentImage;
    private final CharacterImageBinding characterImageBinding;
    private final BindingBase switchButtonBinding;
    private final TextView statusText;
    private final StyledTextBinding characterNameBinding;
    /**
     * The five click listeners are built once in the constructor but attached to views only when
     * bit 0x200 (full invalidate) is set.
     */
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener switchClickListener;
    /**
     * Starts as all bits set; the constructor's invalidateAll then narrows it to 0x200 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Index 5, attached to secondImage, so a tap there ends in onItemLongClick.
     */
    private final View.OnClickListener contentClickListener;
    
    static 
    {
        // Sixteen bound slots; slots 10 to 13 are filled by included layouts, and 14 and 15 are
        // views found by id only.
        INCLUDES=new ViewDataBinding.IncludedLayouts(16);
        // Each call ties the include at container slot 3 to 6 to the nested binding slot 10 to 13
        // that mapBindings fills, which is why the constructor casts slots 10 to 13 to binding
        // types.
        INCLUDES.setIncludes(3, new String[] { "chat_novel_message_character_name" }, new int[] { 10 }, new int[] { 2131558494 });
        INCLUDES.setIncludes(4, new String[] { "chat_novel_message_character_image" }, new int[] { 11 }, new int[] { 2131558493 });
        INCLUDES.setIncludes(5, new String[] { "chat_novel_create_message_content_image" }, new int[] { 12 }, new int[] { 2131558487 });
        INCLUDES.setIncludes(6, new String[] { "chat_novel_switch_button" }, new int[] { 13 }, new int[] { 2131558523 });
        (VIEWS_WITH_IDS=new SparseIntArray()).put(2131363485, 14);
        ChatNovelMessageBinding11.VIEWS_WITH_IDS.put(2131362433, 15);
    }
    
    /**
     * mapBindings walks the inflated tree and returns a 16-entry array indexed by the slots set up
     * in the static block; the private constructor then casts each entry to its view or binding
     * type.
     */
    public ChatNovelMessageBinding11(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, ChatNovelMessageBinding11.INCLUDES, ChatNovelMessageBinding11.VIEWS_WITH_IDS));
    }
    
    private ChatNovelMessageBinding11(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 7 is the number of observed-field slots, matching cases 0 to 6 in onFieldChange and
        // the updateRegistration indices in executeBindings.
        super(bindingComponent, view, 7, (FrameLayout) array[4], (FrameLayout) array[3], (FrameLayout) array[5], (ActionSheetBinding2) array[12], (RelativeLayout) array[15], (ImageView) array[9], (FrameLayout) array[14], (FrameLayout) array[6], (ImageView) array[7]);
        // mapBindings has already used the views' tags to find them, so the tags are cleared on
        // every bound view here.
        this.firstFrame.setTag(null);
        this.secondFrame.setTag(null);
        this.thirdFrame.setTag(null);
        // statusView is the ActionSheetBinding2 from slot 12; registering it as contained binds it
        // along with this row, like the three bindings linked below.
        this.setContainedBinding(this.statusView);
        this.firstImage.setTag(null);
        this.rootLayout6 = (ConstraintLayout) array[0];
        this.rootLayout6.setTag(null);
        this.characterImage = (ImageView) array[1];
        this.characterImage.setTag(null);
        this.contentImage = (ImageView) array[2];
        this.contentImage.setTag(null);
        this.characterNameBinding = (StyledTextBinding) array[10];
        this.setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) array[11];
        this.setContainedBinding(this.characterImageBinding);
        this.switchButtonBinding = (BindingBase) array[13];
        this.setContainedBinding(this.switchButtonBinding);
        this.statusText = (TextView) array[8];
        this.statusText.setTag(null);
        this.fifthFrame.setTag(null);
        this.secondImage.setTag(null);
        // Stores this binding on the root view so the root can lead back to it.
        this.setRootTag(view);
        // The index given to each listener is the case number onClick switches on, so it decides
        // which handler method a view's tap reaches.
        this.deleteClickListener = new IndexedClickListener(this, 4);
        this.imageClickListener = new IndexedClickListener(this, 2);
        this.nameClickListener = new IndexedClickListener(this, 3);
        this.switchClickListener = new IndexedClickListener(this, 1);
        this.contentClickListener = new IndexedClickListener(this, 5);
        // Marks everything dirty once, so the first bind sets listeners and reads every field.
        this.invalidateAll();
    }
    
    /**
     * The slot number matches the id given to updateRegistration, and the cast relies on that
     * pairing. Returning true marks this row dirty; an unknown slot returns false and nothing is
     * rebound.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeVisibilityField((ObservableInt)o, n2);
            }
            case 5: {
                return this.onChangeAlphaField((ObservableFloat)o, n2);
            }
            case 4: {
                return this.onChangeNameField((ObservableField)o, n2);
            }
            case 3: {
                return this.onChangeStatusField((ObservableField)o, n2);
            }
            case 2: {
                return this.onChangeContentField((ActionSheetBinding2)o, n2);
            }
            case 1: {
                return this.onChangeStateField((ObservableInt)o, n2);
            }
            case 0: {
                return this.onChangeImageField((ObservableField)o, n2);
            }
        }
    }
    
    /**
     * Included bindings do not get the owner from the super call, so each of the four is set here
     * as well.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
        this.switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Id 69 sets the handler and id 135 sets the item, and both return true.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Variable ids 69 and 135 come from the generated BR table; any other id returns false so
        // the caller knows it was not consumed.
        boolean b = true;
        if (69 == n) {
            this.setHandler((ItemActionListener)o);
        }
        else {
            if (135 != n) {
                b = false;
                return b;
            }
            this.setItem((ChatNovelImageItem)o);
        }
        return b;
    }
    
    /**
     * Dirty bits: 0x1 background, 0x2 style, 0x4 slot 2, 0x8 avatar, 0x10 title, 0x20 text size,
     * 0x40 font index, 0x80 handler, 0x100 item, 0x200 full. Each read step's mask is its own bit
     * plus 0x300, so a new item or a full invalidate reruns every step.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Flags are copied and reset under the lock. A field change that arrives during this pass
        // sets a bit for the next pass and is not lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both model references are copied once, so every step in this pass uses the same item and
        // handler.
        final ItemActionListener secondaryModel = this.secondaryModel;
        final ChatNovelImageItem primaryModel = this.primaryModel;
        float alpha = 0.0f;
        int characterImageVisibility;
        int contentImageVisibility;
        String s;
        int color;
        boolean statusTextVisible;
        Drawable drawable;
        ImageItem imageItem;
        int firstImageVisibility;
        int trailingVisibility;
        // 0x37B covers the item bit 0x100, the invalidate bit 0x200 and each field bit, so the
        // model is read only when one of them changed.
        if ((0x37BL & mDirtyFlags) != 0x0L) {
            // 0x301 is the background bit with the item and full bits. For example, setItem alone
            // (0x100) enters this step and reads the new item's background.
            if ((mDirtyFlags & 0x301L) != 0x0L) {
                final ObservableField<Drawable> drawableField = (primaryModel != null) ? primaryModel.getBackground() : null;
                // Re-registering replaces the old listener when the item changes, so a previous
                // item's field cannot keep marking this row dirty.
                this.updateRegistration(0, drawableField);
                drawable = (drawableField != null) ? drawableField.get() : null;
            }
            else {
                drawable = null;
            }
            // 0x302 is the style bit with the item and full bits. All five visibility values come
            // from this single style read.
            final long stateFlags = mDirtyFlags & 0x302L;
            if (stateFlags != 0x0L) {
                // A null item leaves the field null. The state then stays 0, which shows
                // firstImage and hides the other four views.
                final ObservableInt observableInt = (primaryModel != null) ? primaryModel.getStyleField() : null;
                this.updateRegistration(1, observableInt);
                int state = 0;
                if (observableInt != null) {
                    state = observableInt.get();
                }
                final boolean isStateTwo = state == 2;
                final boolean isStateThree = state == 3;
                final boolean isNotStateOne = state != 1;
                if (stateFlags != 0x0L) {
                    // These bits only record which branch was taken and are not tested again in
                    // this method.
                    mDirtyFlags |= isStateTwo ? 131072L : 65536L;
                }
                if ((mDirtyFlags & 0x302L) != 0x0L) {
                    mDirtyFlags |= isStateThree ? 32768L : 16384L;
                }
                if ((mDirtyFlags & 0x302L) != 0x0L) {
                    mDirtyFlags |= isNotStateOne ? 10240L : 5120L;
                }
                // Only one image shows per state: 2 shows the character image, 3 shows the content
                // image, and anything but 1 shows firstImage and hides the two trailing views. For
                // example, state 1 shows only fifthFrame and secondImage.
                characterImageVisibility = isStateTwo ? 0 : 8;
                contentImageVisibility = isStateThree ? 0 : 8;
                trailingVisibility = isNotStateOne ? 8 : 0;
                firstImageVisibility = isNotStateOne ? 0 : 8;
            }
            else {
                characterImageVisibility = 0;
                contentImageVisibility = 0;
                firstImageVisibility = 0;
                trailingVisibility = 0;
            }
            // The avatar ImageItem is passed on to characterImageBinding; a null item or field
            // gives it null.
            if ((mDirtyFlags & 0x308L) != 0x0L) {
                final ObservableField<ImageItem> imageItemField = (primaryModel != null) ? primaryModel.getAvatarField() : null;
                this.updateRegistration(3, imageItemField);
                imageItem = (imageItemField != null) ? imageItemField.get() : null;
            }
            else {
                imageItem = null;
            }
            // The title string becomes the label of the included name binding.
            if ((mDirtyFlags & 0x310L) != 0x0L) {
                final ObservableField<String> nameField = (primaryModel != null) ? primaryModel.getTitleField() : null;
                this.updateRegistration(4, nameField);
                s = (nameField != null) ? nameField.get() : null;
            }
            else {
                s = null;
            }
            // isStatusTextVisible is not observable, so it is re-read only when the item is
            // replaced or everything is invalidated.
            if ((mDirtyFlags & 0x300L) != 0x0L && primaryModel != null) {
                statusTextVisible = primaryModel.isSelectable();
            }
            else {
                statusTextVisible = false;
            }
            // When this step is skipped, alpha keeps 0.0f, but it is applied only under the same
            // 0x320 mask, so the default never reaches a view.
            if ((mDirtyFlags & 0x320L) != 0x0L) {
                final ObservableFloat observableFloat = (primaryModel != null) ? primaryModel.getTextSizeField() : null;
                this.updateRegistration(5, observableFloat);
                if (observableFloat != null) {
                    alpha = observableFloat.get();
                }
            }
            // The font index value is what the name binding receives as its colour; a missing
            // field gives 0.
            if ((mDirtyFlags & 0x340L) != 0x0L) {
                final ObservableInt colorField = (primaryModel != null) ? primaryModel.getFontIndexField() : null;
                this.updateRegistration(6, colorField);
                color = (colorField != null) ? colorField.get() : 0;
            }
            else {
                color = 0;
            }
        }
        else {
            // With no bit of 0x37B set, the only apply step that can still run is the 0x280
            // handler step, which does not use these locals. The defaults are therefore never
            // shown.
            firstImageVisibility = 0;
            trailingVisibility = 0;
            statusTextVisible = false;
            characterImageVisibility = 0;
            contentImageVisibility = 0;
            drawable = null;
            s = null;
            imageItem = null;
            color = 0;
        }
        // Click listeners and colour filters never change, so they are applied only on a full
        // invalidate.
        if ((mDirtyFlags & 0x200L) != 0x0L) {
            this.firstFrame.setOnClickListener(this.nameClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.firstImage, true);
            this.characterImage.setOnClickListener(this.switchClickListener);
            this.contentImage.setOnClickListener(this.imageClickListener);
            this.fifthFrame.setOnClickListener(this.deleteClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.secondImage, true);
            this.secondImage.setOnClickListener(this.contentClickListener);
        }
        // 0x280 is the handler bit with the full bit, so a new handler reaches statusView without
        // reading the item.
        if ((mDirtyFlags & 0x280L) != 0x0L) {
            this.statusView.setSecondaryModel(secondaryModel);
        }
        // statusView gets the item, and statusText follows isSelectable. A null item gives false,
        // so statusText is hidden.
        if ((mDirtyFlags & 0x300L) != 0x0L) {
            this.statusView.setPrimaryModel(primaryModel);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, statusTextVisible);
        }
        // Worked case for state 3: characterImage 8, contentImage 0, firstImage 0, and fifthFrame
        // and secondImage 8.
        if ((mDirtyFlags & 0x302L) != 0x0L) {
            this.firstImage.setVisibility(firstImageVisibility);
            this.characterImage.setVisibility(characterImageVisibility);
            this.contentImage.setVisibility(contentImageVisibility);
            this.fifthFrame.setVisibility(trailingVisibility);
            this.secondImage.setVisibility(trailingVisibility);
        }
        if ((mDirtyFlags & 0x301L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.rootLayout6, drawable);
        }
        // Bit 0x40 comes from the font index field, so only the name colour is refreshed on that
        // change.
        if ((mDirtyFlags & 0x340L) != 0x0L) {
            this.characterNameBinding.setColor(color);
        }
        if ((mDirtyFlags & 0x310L) != 0x0L) {
            this.characterNameBinding.setLabel(s);
        }
        if ((mDirtyFlags & 0x320L) != 0x0L) {
            // The alpha field is passed to the name binding as its font size.
            this.characterNameBinding.setFontSize(alpha);
        }
        // Bit 0x8 comes from the avatar field, and characterImageBinding gets the new ImageItem.
        if ((mDirtyFlags & 0x308L) != 0x0L) {
            this.characterImageBinding.setViewModel(imageItem);
        }
        // Nested bindings are flushed right away so that the included views match this row in the
        // same frame.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.statusView);
        ViewDataBinding.executeBindingsOn(this.switchButtonBinding);
    }
    
    /**
     * Stored as the handler for clicks; the click path reads it afresh on every tap, so replacing
     * it takes effect without rebinding the listeners.
     */
    public void setHandler(final ItemActionListener secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized (this) {
            // 0x80 lies outside the 0x37B read mask, so a handler change reads nothing from the
            // item and reruns only the statusView handler step.
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    /**
     * Bit 0x100 is in every read step's mask, so a new item makes each observed field re-register
     * against the new item's fields and be read again.
     */
    public void setItem(final ChatNovelImageItem primaryModel) {
        this.primaryModel = primaryModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        // The property change goes out first, and then a rebind is requested so executeBindings
        // applies the 0x100 bit later.
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    /**
     * Each onChange helper ignores a non-zero field id. Otherwise it sets its field's bit under
     * the lock and returns true so a rebind follows. This one is slot 5, the text size float, bit
     * 0x20.
     */
    private boolean onChangeAlphaField(final ObservableFloat observableFloat, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }
    
    /**
     * Slot 2, the ActionSheetBinding2, bit 0x4.
     */
    private boolean onChangeContentField(final ActionSheetBinding2 actionSheetBinding2, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }
    
    /**
     * Slot 0, the background drawable field, bit 0x1. Only the background step reruns.
     */
    private boolean onChangeImageField(final ObservableField<Drawable> field, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    
    /**
     * Slot 4, the title string, bit 0x10. Only the name label is refreshed.
     */
    private boolean onChangeNameField(final ObservableField<String> field, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }
    
    /**
     * Slot 1, the style int, bit 0x2, which gates all five visibility changes.
     */
    private boolean onChangeStateField(final ObservableInt observableInt, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }
    
    /**
     * Slot 3, the avatar ImageItem, bit 0x8, which feeds characterImageBinding.
     */
    private boolean onChangeStatusField(final ObservableField<ImageItem> field, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }
    
    /**
     * Slot 6, the font index int, bit 0x40, which drives the name colour.
     */
    private boolean onChangeVisibilityField(final ObservableInt observableInt, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }
    
    /**
     * Reports pending work when this row has any dirty bit or any of the four included bindings
     * does. The own flags are checked first, under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        if (this.switchButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Assignment, not OR: 0x200 alone makes every step run, so any partial bits are dropped. The
     * included bindings are invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.statusView.invalidateAll();
        this.switchButtonBinding.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * Index 1 comes from characterImage (onItemOpen), 2 from contentImage (onItemMove), 3 from
     * firstFrame (onItemImageClick), 4 from fifthFrame (onItemEdit) and 5 from secondImage
     * (onItemLongClick). With no handler, a tap does nothing; the item is passed even when it is
     * null.
     */
    @Override
    public final void clickItem(int n, View view) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n == 5) {
                            final ItemActionListener secondaryModel = this.secondaryModel;
                            final ChatNovelImageItem primaryModel = this.primaryModel;
                            if (secondaryModel != null) {
                                secondaryModel.onItemLongClick(view, primaryModel);
                            }
                        }
                    }
                    else {
                        final ItemActionListener secondaryModel2 = this.secondaryModel;
                        final ChatNovelImageItem primaryModel2 = this.primaryModel;
                        if (secondaryModel2 != null) {
                            secondaryModel2.onItemEdit(primaryModel2);
                        }
                    }
                }
                else {
                    final ItemActionListener secondaryModel3 = this.secondaryModel;
                    final ChatNovelImageItem primaryModel3 = this.primaryModel;
                    if (secondaryModel3 != null) {
                        secondaryModel3.onItemImageClick(view, primaryModel3);
                    }
                }
            }
            else {
                final ItemActionListener secondaryModel4 = this.secondaryModel;
                final ChatNovelImageItem primaryModel4 = this.primaryModel;
                if (secondaryModel4 != null) {
                    secondaryModel4.onItemMove(primaryModel4);
                }
            }
        }
        else {
            final ItemActionListener secondaryModel5 = this.secondaryModel;
            final ChatNovelImageItem primaryModel5 = this.primaryModel;
            if (secondaryModel5 != null) {
                secondaryModel5.onItemOpen(primaryModel5);
            }
        }
    }
}
