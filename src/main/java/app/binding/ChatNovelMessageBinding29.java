/*
 * Binds one social-style chat novel message row to a CreateChatNovelSocialViewModel and routes
 * taps on its views to an ItemActionListener. The viewModel's observables are registered in slots
 * 0 to 6, and each change sets one bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those flags, re-reads only the affected values, and pushes them into the
 * views and the four included child bindings. setItem and invalidateAll set the wide bits 0x100
 * and 0x200, which force every observable to be re-read and re-registered. Each click listener
 * carries an index that clickItem maps to one listener callback, reading the current actions and
 * viewModel at tap time.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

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

import app.binding.adapters.ViewBindingAdapter;
import app.model3.ImageItem;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Implements IndexedClickListener.ClickHandler so the six IndexedClickListener instances built in
 * the constructor can call back into clickItem with their own index.
 */
public class ChatNovelMessageBinding29 extends ChatNovelBinding6 implements IndexedClickListener.ClickHandler {

    /**
     * Seventeen binding slots, the same count passed to mapBindings; the static block below fills
     * in which slots hold included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Maps ids of views that have no binding expressions to slots 14 to 16, so mapBindings still
     * stores them in the array handed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout contentFrame;
    private final BindingBase switchButtonBinding;
    private final TextView messageText;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener6;
    /**
     * Bit layout: 0x1 background, 0x2 style state, 0x4 avatar item, 0x8 title, 0x10 included
     * message binding, 0x20 text size, 0x40 font index, 0x80 listener, 0x100 new viewModel, 0x200
     * full invalidate; -1 is replaced by 0x200 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // The include under parent slot 3 is inflated into array slot 10 and later cast to
        // StyledTextBinding; the next three calls place their includes in slots 11, 12 and 13 the
        // same way.
        sIncludes.setIncludes(3, new String[] { "chat_novel_message_character_name" }, new int[] { 10 }, new int[] { R.layout.chat_novel_message_character_name });
        sIncludes.setIncludes(4, new String[] { "chat_novel_message_character_image" }, new int[] { 11 }, new int[] { R.layout.chat_novel_message_character_image });
        sIncludes.setIncludes(5, new String[] { "chat_novel_message_content_social_readtwit_with_image" }, new int[] { 12 }, new int[] { R.layout.chat_novel_message_content_social_readtwit_with_image });
        sIncludes.setIncludes(6, new String[] { "chat_novel_switch_button" }, new int[] { 13 }, new int[] { R.layout.chat_novel_switch_button });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_content_area, 14);
        sViewsWithIds.put(R.id.footer_layout, 15);
        sViewsWithIds.put(R.id.media_frame, 16);
    }

    public ChatNovelMessageBinding29(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a 17-element array indexed by the slots
        // above, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler marks its own bit only when fieldId is 0, meaning the whole observable
     * changed; returning true tells the framework a rebind is needed, while any other id returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeReadTwitBinding(ChatNovelSocialMessageBinding5 ChatNovelSocialMessageBinding5, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the getBackground observable, so bit 0x1 leads to the root layout's background
     * being set again.
     */
    private boolean onChangeCharacterImage(ObservableField<Drawable> observable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReadTwitData(ObservableField<ImageItem> observable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> observable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the getTextSizeField observable, so bit 0x20 leads to
     * characterNameBinding.setFontSize.
     */
    private boolean onChangeAlpha(ObservableFloat ObservableFloat, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds the getFontIndexField observable, so bit 0x40 leads to
     * characterNameBinding.setColor.
     */
    private boolean onChangeSwitchValue(ObservableInt ObservableInt, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the getStyleField observable, so bit 0x2 recomputes every image and footer
     * visibility.
     */
    private boolean onChangeSwitchState(ObservableInt ObservableInt, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; each
        // cast relies on that slot only ever holding the matching observable type.
        switch (localFieldId) {
            case 0:
                return onChangeCharacterImage((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeSwitchState((ObservableInt) object, fieldId);
            case 2:
                return onChangeReadTwitData((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeReadTwitBinding((ChatNovelSocialMessageBinding5) object, fieldId);
            case 5:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 6:
                return onChangeSwitchValue((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each included binding so the child layouts follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
        messageBinding.setLifecycleOwner(lifecycleOwner);
        switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Ids 69 and 135 match the notifyPropertyChanged calls in setListener and setItem. Any
        // other id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (69 == variableId) {
            setListener((ItemActionListener) object);
        }
        else if (135 == variableId) {
            setItem((CreateChatNovelSocialViewModel) object);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long value;
        synchronized (this) {
            // The snapshot and reset happen under the same lock the change handlers use, so a
            // change arriving mid-pass sets a fresh bit for the next pass instead of being wiped.
            value = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A local copy keeps one viewModel reference for the whole pass even if setItem runs
        // meanwhile.
        CreateChatNovelSocialViewModel viewModel = this.viewModel;
        // fontSize stays 0.0 when the text size observable is missing, and setFontSize is then
        // called with 0.
        float fontSize = 0.0F;
        int leftImageVisibility;
        boolean textVisible;
        int switchValue;
        ImageItem voiceContent;
        ChatNovelSocialMessageModel messageModel;
        int coverImageVisibility;
        int rightImageVisibility;
        String label;
        Drawable drawable;
        int footerVisibility;
        // Mask 0x36F covers every viewModel-derived bit, including 0x100 (a new viewModel) and 0x200 (full
        // invalidate); either one forces every observable to be re-read and re-registered.
        if ((value & 0x36FL) != 0L) {
            // Mask 0x301 means the background changed, a new viewModel was set, or everything was
            // invalidated.
            if ((value & 0x301L) != 0L) {
                final ObservableField<Drawable> backgroundObservable = (viewModel != null) ? viewModel.getBackground() : null;
                // Registering a null observable drops the old actions, so switching items stops
                // updates from the previous viewModel.
                this.updateRegistration(0, backgroundObservable);
                // A missing observable or empty field yields a null drawable, which is still
                // passed to setBackground.
                drawable = (backgroundObservable != null) ? backgroundObservable.get() : null;
            } else {
                drawable = null;
            }
            final long dirtyFlags2 = value & 0x302L;
            if (dirtyFlags2 != 0L) {
                final ObservableInt switchStateObservable = (viewModel != null) ? viewModel.getStyleField() : null;
                this.updateRegistration(1, switchStateObservable);
                // A missing viewModel or observable reads as state 0. That counts as "not 1", so the
                // cover image shows and the footer stays hidden.
                final int switchState = (switchStateObservable != null) ? switchStateObservable.get() : 0;
                final boolean isState2 = switchState == 2;
                final boolean isState3 = switchState == 3;
                final boolean isNotState1 = switchState != 1;
                if (dirtyFlags2 != 0L) {
                    value |= isState2 ? 131072L : 65536L;
                }
                if ((value & 0x302L) != 0L) {
                    value |= isState3 ? 32768L : 16384L;
                }
                if ((value & 0x302L) != 0L) {
                    value |= isNotState1 ? 10240L : 5120L;
                }
                // Worked cases, with 0 as VISIBLE and 8 as GONE: state 2 shows the left image and
                // cover and hides the right image and footer; state 1 hides both images and the
                // cover and shows the footer; state 3 shows the right image and cover.
                coverImageVisibility = 8;
                leftImageVisibility = isState2 ? 0 : 8;
                rightImageVisibility = isState3 ? 0 : 8;
                footerVisibility = isNotState1 ? 8 : 0;
                if (isNotState1) {
                    coverImageVisibility = 0;
                }
            } else {
                // Placeholders only: the visibility setters run under the same 0x302 mask, so
                // these zeros never reach the views.
                leftImageVisibility = 0;
                coverImageVisibility = 0;
                rightImageVisibility = 0;
                footerVisibility = 0;
            }
            // Model and text visibility are read plainly with no registration, so only a new viewModel
            // or a full invalidate refreshes them.
            if ((value & 0x300L) != 0L && viewModel != null) {
                messageModel = viewModel.getModel();
                textVisible = viewModel.isSelectable();
            } else {
                messageModel = null;
                textVisible = false;
            }
            if ((value & 0x304L) != 0L) {
                final ObservableField<ImageItem> voiceContentObservable = (viewModel != null) ? viewModel.getAvatarField() : null;
                this.updateRegistration(2, voiceContentObservable);
                voiceContent = (voiceContentObservable != null) ? voiceContentObservable.get() : null;
            } else {
                voiceContent = null;
            }
            if ((value & 0x308L) != 0L) {
                final ObservableField<String> labelObservable = (viewModel != null) ? viewModel.getTitleField() : null;
                this.updateRegistration(3, labelObservable);
                // A null label from a missing viewModel or observable is still passed to setLabel.
                label = (labelObservable != null) ? labelObservable.get() : null;
            } else {
                label = null;
            }
            if ((value & 0x320L) != 0L) {
                final ObservableFloat fontSizeObservable = (viewModel != null) ? viewModel.getTextSizeField() : null;
                this.updateRegistration(5, fontSizeObservable);
                if (fontSizeObservable != null) {
                    fontSize = fontSizeObservable.get();
                }
            }
            if ((value & 0x340L) != 0L) {
                final ObservableInt switchValueObservable = (viewModel != null) ? viewModel.getFontIndexField() : null;
                this.updateRegistration(6, switchValueObservable);
                // A missing font index observable yields 0, which is passed to setColor.
                switchValue = (switchValueObservable != null) ? switchValueObservable.get() : 0;
            } else {
                switchValue = 0;
            }
        } else {
            // Reached when only bits outside 0x36F, such as 0x10 or 0x80, are dirty; every view
            // update below is then skipped and only the child bindings are flushed.
            rightImageVisibility = 0;
            footerVisibility = 0;
            drawable = null;
            coverImageVisibility = 0;
            label = null;
            leftImageVisibility = 0;
            voiceContent = null;
            messageModel = null;
            switchValue = 0;
            textVisible = false;
        }
        // 0x200 is set only by invalidateAll: one-time actions setup
        if ((value & 0x200L) != 0x0L) {
            // Click listeners and colour filters are set only on a full invalidate. setItem sets
            // 0x100 but not 0x200, so setting a new viewModel does not reattach them.
            this.avatarFrame.setOnClickListener(this.clickListener3);
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
            this.leftImage.setOnClickListener(this.clickListener1);
            this.rightImage.setOnClickListener(this.clickListener2);
            this.contentFrame.setOnClickListener(this.clickListener4);
            this.countFrame.setOnClickListener(this.clickListener5);
            ViewBindingAdapters.applyColorFilterImage(this.countIcon, true);
            this.countIcon.setOnClickListener(this.clickListener6);
        }
        if ((value & 0x302L) != 0x0L) {
            // iconImage takes the cover visibility, and countFrame and countIcon share the footer
            // visibility, so both footer views hide and show together.
            this.iconImage.setVisibility(coverImageVisibility);
            this.leftImage.setVisibility(leftImageVisibility);
            this.rightImage.setVisibility(rightImageVisibility);
            this.countFrame.setVisibility(footerVisibility);
            this.countIcon.setVisibility(footerVisibility);
        }
        if ((value & 0x301L) != 0x0L) {
            // Runs for a background change or any new or invalidated viewModel, so the root
            // background always matches the current viewModel.
            BackgroundBindingAdapter.setBackground(this.rootLayout, drawable);
        }
        if ((value & 0x340L) != 0x0L) {
            // The name label's colour comes from the getFontIndexField value, defaulting to 0.
            this.characterNameBinding.setColor(switchValue);
        }
        if ((value & 0x308L) != 0x0L) {
            this.characterNameBinding.setLabel(label);
        }
        if ((value & 0x320L) != 0x0L) {
            this.characterNameBinding.setFontSize(fontSize);
        }
        if ((value & 0x304L) != 0x0L) {
            this.characterImageBinding.setViewModel(voiceContent);
        }
        if ((value & 0x300L) != 0x0L) {
            // messageText is shown only when isSelectable returned true; with no viewModel it
            // stays hidden and the message binding receives a null model.
            ViewBindingAdapters.setVisibleIfTrue(this.messageText, textVisible);
            this.messageBinding.setModel(messageModel);
        }
        // The children are flushed after their setters above, so they render this pass's values in
        // the same frame instead of waiting for their own scheduled pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.messageBinding);
        ViewDataBinding.executeBindingsOn(this.switchButtonBinding);
    }

    /**
     * Bit 0x80 is set here, but no expression tests it, because the actions is read only when a
     * click arrives.
     */
    public void setListener(ItemActionListener item5) {
        this.actions = item5;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(69);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row collapse into one pass.
        super.requestRebind();
    }

    public void setItem(CreateChatNovelSocialViewModel model) {
        // Bit 0x100 is inside every viewModel mask, so the next pass re-registers every slot on
        // the new model and drops the registrations on the old one.
        this.viewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x80, which the binding pass never tests.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.characterNameBinding.hasPendingBindings() || this.characterImageBinding.hasPendingBindings() || this.messageBinding.hasPendingBindings() || this.switchButtonBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough because every mask tested in
            // executeBindings includes 0x200, so all values are recomputed anyway.
            this.mDirtyFlags = 512L;
        }
        // The children are invalidated as well, so their own full pass runs when they are flushed
        // at the end of executeBindings.
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.messageBinding.invalidateAll();
        this.switchButtonBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        // The case numbers match the indexes given to the IndexedClickListener instances in the
        // constructor. Every case does nothing while no actions is set, but a null viewModel is still
        // passed through.
        switch (n) {
            case 1: {
                final ItemActionListener listener6 = this.actions;
                final CreateChatNovelSocialViewModel item6 = this.viewModel;
                if (listener6 == null) {
                    break;
                }
                // Index 1 comes from leftImage's listener.
                listener6.onItemOpen(item6);
                break;
            }
            case 2: {
                final ItemActionListener listener5 = this.actions;
                final CreateChatNovelSocialViewModel item5 = this.viewModel;
                if (listener5 == null) {
                    break;
                }
                // Index 2 comes from rightImage's listener.
                listener5.onItemMove(item5);
                break;
            }
            case 3: {
                final ItemActionListener listener4 = this.actions;
                final CreateChatNovelSocialViewModel item4 = this.viewModel;
                if (listener4 == null) {
                    break;
                }
                // Index 3 comes from avatarFrame's listener, and the tapped view is passed along.
                listener4.onItemImageClick(view, item4);
                break;
            }
            case 4: {
                final ItemActionListener listener3 = this.actions;
                final CreateChatNovelSocialViewModel item3 = this.viewModel;
                if (listener3 == null) {
                    break;
                }
                // Index 4 comes from contentFrame's listener.
                listener3.onItemSelect(item3);
                break;
            }
            case 5: {
                final ItemActionListener listener2 = this.actions;
                final CreateChatNovelSocialViewModel item2 = this.viewModel;
                if (listener2 == null) {
                    break;
                }
                // Index 5 comes from countFrame's listener.
                listener2.onItemEdit(item2);
                break;
            }
            case 6: {
                final ItemActionListener actions = this.actions;
                final CreateChatNovelSocialViewModel viewModel = this.viewModel;
                if (actions == null) {
                    break;
                }
                // Index 6 comes from countIcon's listener, registered as an ordinary click
                // listener, and the tapped view is passed along.
                actions.onItemLongClick(view, viewModel);
                break;
            }
            default:
                break;
        }
    }

    private ChatNovelMessageBinding29(final DataBindingComponent component, final View view, final Object[] array) {
        // The 7 tells the base class how many observable slots to track, matching cases 0 to 6 in
        // onFieldChange; the array entries passed here are views and the message binding held by
        // the superclass.
        super(component, view, 7, (FrameLayout) array[4], (RelativeLayout) array[3], (FrameLayout) array[16], (RelativeLayout) array[15], (ImageView) array[9], (FrameLayout) array[14], (ChatNovelSocialMessageBinding5) array[12], (FrameLayout) array[6], (ImageView) array[7]);
        // Clearing the tags removes the markers mapBindings used to find each view, so the views
        // carry no leftover tag values.
        this.avatarFrame.setTag(null);
        this.bodyLayout.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        this.leftImage = (ImageView) array[1];
        this.leftImage.setTag(null);
        this.rightImage = (ImageView) array[2];
        this.rightImage.setTag(null);
        this.characterNameBinding = (StyledTextBinding) array[10];
        // Linking the child makes its rebind requests go through this binding, which then flushes
        // it in executeBindings.
        this.setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) array[11];
        this.setContainedBinding(this.characterImageBinding);
        this.contentFrame = (FrameLayout) array[5];
        this.contentFrame.setTag(null);
        this.switchButtonBinding = (BindingBase) array[13];
        this.setContainedBinding(this.switchButtonBinding);
        this.messageText = (TextView) array[8];
        this.messageText.setTag(null);
        this.setContainedBinding(this.messageBinding);
        this.countFrame.setTag(null);
        this.countIcon.setTag(null);
        this.setRootTag(view);
        // Each index here matches one case in clickItem; the listeners are attached to their views
        // only during a full-invalidate pass.
        this.clickListener5 = new IndexedClickListener(this, 5);
        this.clickListener3 = new IndexedClickListener(this, 3);
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener6 = new IndexedClickListener(this, 6);
        this.clickListener4 = new IndexedClickListener(this, 4);
        this.clickListener2 = new IndexedClickListener(this, 2);
        // Called last so every field the first pass uses is already assigned; it sets 0x200, so
        // the first pass attaches the click listeners and binds every value.
        this.invalidateAll();
    }
}
