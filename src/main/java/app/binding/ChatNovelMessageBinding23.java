/*
 * Binds a CreateChatNovelSocialViewModel to one chat-novel message row: a background, a character
 * name and image shown through included bindings, an embedded message panel, a status label, and
 * icons whose visibility follows an integer type. setViewModel marks bit 256 and the constructor's
 * invalidateAll marks 512. executeBindings turns these and the per-observable bits into
 * registrations on the view model's observables, reads their values, pushes them to the views and
 * child bindings, and then runs the children's pending work. Six click listeners each carry an
 * index and route to clickItem, which forwards to the ItemActionListener set by setListener and
 * reads it at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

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

import format.BackgroundBindingAdapter;
import common.CommonBindingAdapters;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.model3.ImageItem;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class ChatNovelMessageBinding23 extends PanelBinding2 implements IndexedClickListener.ClickHandler {
    /**
     * Seventeen binding slots, indices 0 to 16, matching the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener frameClickListener;
    private final ImageView leftImage;
    private final View.OnClickListener moreClickListener;
    private final View.OnClickListener replyClickListener;
    private final ImageView rightImage;
    private final View.OnClickListener avatarClickListener;
    private final StyledTextBinding characterNameLayout;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener shareClickListener;
    private final FrameLayout switchFrame;
    private final TextView statusText;
    private final ConstraintLayout rootLayout;
    /**
     * Bits 1 to 64 match observable slots 0 to 6 (slot n sets 1 << n), 128 is the listener, 256
     * the view model and 512 a full refresh.
     */
    private long mDirtyFlags = -1L;
    private final CharacterImageBinding characterImageLayout;

    private final BindingBase socialReadgramLayout;

    static {
        // Each included layout sits in the container at index 3, 4, 5 or 6, and its own binding is
        // stored at index 10, 11, 12 or 13.
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_social_readgram"}, new int[]{12}, new int[]{2131558501});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        sViewsWithIds = new SparseIntArray();
        // Three views found by id go to indices 14, 15 and 16.
        sViewsWithIds.put(2131363485, 14);
        sViewsWithIds.put(2131362433, 15);
        sViewsWithIds.put(2131362267, 16);
    }

    /**
     * Public entry point: maps the inflated root into the 17 slots, then hands them to the private
     * constructor.
     */
    public ChatNovelMessageBinding23(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding23(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The seven local fields are the observable slots 0 to 6 that onFieldChange dispatches on.
        super(bindingComponent, root, 7, (FrameLayout) views[4], (RelativeLayout) views[3], (FrameLayout) views[16], (RelativeLayout) views[15], (ChatNovelSocialMessageBinding3) views[12], (ImageView) views[9], (FrameLayout) views[14], (FrameLayout) views[6], (ImageView) views[7]);
        topFrame.setTag(null);
        topLayout.setTag(null);
        // Links each included binding to this one as its parent.
        setContainedBinding(includedPanel);
        firstIcon.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        leftImage = (ImageView) views[1];
        leftImage.setTag(null);
        rightImage = (ImageView) views[2];
        rightImage.setTag(null);
        characterNameLayout = (StyledTextBinding) views[10];
        setContainedBinding(characterNameLayout);
        characterImageLayout = (CharacterImageBinding) views[11];
        setContainedBinding(characterImageLayout);
        switchFrame = (FrameLayout) views[5];
        switchFrame.setTag(null);
        socialReadgramLayout = (BindingBase) views[13];
        setContainedBinding(socialReadgramLayout);
        statusText = (TextView) views[8];
        statusText.setTag(null);
        lastFrame.setTag(null);
        lastIcon.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Each listener passes its index to clickItem: 1 left image, 2 right image, 3 top frame, 4
        // switch frame, 5 last frame, 6 last icon, as they are attached in executeBindings.
        frameClickListener = new IndexedClickListener(this, 4);
        replyClickListener = new IndexedClickListener(this, 6);
        likeClickListener = new IndexedClickListener(this, 2);
        shareClickListener = new IndexedClickListener(this, 3);
        moreClickListener = new IndexedClickListener(this, 5);
        avatarClickListener = new IndexedClickListener(this, 1);
        // Sets bit 512, so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; fieldId 0 from an observable
        // means its value changed.
        switch (localFieldId) {
            case 0:
                return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeVisibilityType((ObservableInt) object, fieldId);
            case 2:
                return onChangeMessageImage((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeSocialContent((ChatNovelSocialMessageBinding3) object, fieldId);
            case 4:
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 6:
                return onChangeSwitchState((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to all four included bindings so they observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        characterNameLayout.setLifecycleOwner(lifecycleOwner);
        characterImageLayout.setLifecycleOwner(lifecycleOwner);
        includedPanel.setLifecycleOwner(lifecycleOwner);
        socialReadgramLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 69 and 135 are the only ids this binding accepts; any other id returns false so the
        // caller can tell it was not taken.
        if (69 == variableId) {
            setListener((ItemActionListener) variable);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelSocialViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so changes that arrive during this pass set fresh
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the view model is null: false, 0 and null, so a dirty block
        // resets its views instead of leaving old values.
        boolean viewModelModel3StatusVisible = false;
        boolean visibilityTypeGetNumber1IsVisible = false;
        // Holds the int from slot 6, which is later passed to setColor.
        int viewModelModel3OnFriendReviewClickCallback = 0;
        CreateChatNovelSocialViewModel viewModel = this.viewModel;
        int visibilityTypeIsVisible = 0;
        int visibilityTypeIsVisible1 = 0;
        ObservableInt viewModelSwitchState = null;
        int visibilityTypeIsGone = 0;
        int visibilityTypeIsVisible2 = 0;
        ChatNovelSocialMessageModel viewModelModel3 = null;
        ObservableInt viewModelVisibilityType = null;
        boolean visibilityTypeGetNumber1Equals3 = false;
        Drawable jVarImageDrawable = null;
        boolean visibilityTypeGetNumber1Equals2 = false;
        ImageItem jVarImageItem = null;
        String jVarCharacterName = null;
        float jVarAlpha = 0;
        // 887 is bits 1, 2, 4, 16, 32, 64, 256 and 512; each block below needs 256, 512 or its own
        // observable bit.
        if ((dirtyFlags & 887) != 0) {
            // 769 = 512 + 256 + 1: a full refresh, a new view model or a changed drawable re-reads
            // the background.
            if ((dirtyFlags & 769) != 0) {
                ObservableField<Drawable> viewModelImageDrawableField;
                if (viewModel != null) {
                    // read viewModel.imageDrawable
                    viewModelImageDrawableField = viewModel.getBackground();
                } else {
                    viewModelImageDrawableField = null;
                }
                // Moves slot 0's observation to the current observable, or drops it when null, so
                // later changes to it come back as bit 1.
                updateRegistration(0, viewModelImageDrawableField);
                if (viewModelImageDrawableField != null) {
                    jVarImageDrawable = viewModelImageDrawableField.get();
                }
            }

            // 770 = 512 + 256 + 2; the comparisons below work on one int, so all four visibility
            // values come from a single read.
            if ((dirtyFlags & 770) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityType
                    viewModelVisibilityType = viewModel.getStyleField();
                }
                updateRegistration(1, viewModelVisibilityType);
                // A null view model or observable gives type 0. For example, type 0 hides the left
                // and right images, shows the first icon and hides the last frame and icon, while
                // type 1 shows only the last frame and icon.
                int visibilityTypeGetNumber1 = 0;
                if (viewModelVisibilityType != null) {
                    visibilityTypeGetNumber1 = viewModelVisibilityType.get();
                }
                visibilityTypeGetNumber1Equals2 = visibilityTypeGetNumber1 == 2;
                visibilityTypeGetNumber1Equals3 = visibilityTypeGetNumber1 == 3;
                visibilityTypeGetNumber1IsVisible = visibilityTypeGetNumber1 != 1;
                // These extra bits go only into the local snapshot, never into mDirtyFlags, so
                // they cannot trigger another pass.
                if ((dirtyFlags & 770) != 0) {
                    if (visibilityTypeGetNumber1Equals2) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                if ((dirtyFlags & 770) != 0) {
                    if (visibilityTypeGetNumber1Equals3) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                if ((dirtyFlags & 770) != 0) {
                    if (visibilityTypeGetNumber1IsVisible) {
                        dirtyFlags |= 10240L;
                    } else {
                        dirtyFlags |= 5120L;
                    }
                }

                // type 2 shows the left image, type 3 the right one; any type but 1 shows the first icon and hides the last frame
                if ((dirtyFlags & 770) != 0) {
                    visibilityTypeIsVisible = (visibilityTypeGetNumber1Equals2) ? View.VISIBLE : View.GONE;
                    visibilityTypeIsVisible1 = (visibilityTypeGetNumber1Equals3) ? View.VISIBLE : View.GONE;
                    visibilityTypeIsVisible2 = (visibilityTypeGetNumber1IsVisible) ? View.VISIBLE : View.GONE;
                    visibilityTypeIsGone = (visibilityTypeGetNumber1IsVisible) ? View.GONE : View.VISIBLE;
                }
            }

            // Plain reads with no registration: a change to the model or to isSelectable reaches
            // the views only when bit 256 or 512 is set again.
            if ((dirtyFlags & 768) != 0 && viewModel != null) {
                // read viewModel.model3
                viewModelModel3 = viewModel.getModel();
                // read viewModel.statusVisible
                viewModelModel3StatusVisible = viewModel.isSelectable();
            }

            if ((dirtyFlags & 772) != 0) {
                ObservableField<ImageItem> viewModelImageItemField;
                if (viewModel != null) {
                    // read viewModel.imageItem
                    viewModelImageItemField = viewModel.getAvatarField();
                } else {
                    viewModelImageItemField = null;
                }

                // Slot 2: a change to this image item sets bit 4 and, through mask 772, refreshes
                // only the character image binding.
                updateRegistration(2, viewModelImageItemField);

                if (viewModelImageItemField != null) {
                    jVarImageItem = viewModelImageItemField.get();
                }
            }

            // Slot 4 (bit 16, mask 784) supplies the name label; a null observable leaves the
            // label null.
            if ((dirtyFlags & 784) != 0) {
                ObservableField<String> viewModelCharacterNameField;

                if (viewModel != null) {
                    // read viewModel.characterName
                    viewModelCharacterNameField = viewModel.getTitleField();
                } else {
                    viewModelCharacterNameField = null;
                }

                updateRegistration(4, viewModelCharacterNameField);

                if (viewModelCharacterNameField != null) {
                    jVarCharacterName = viewModelCharacterNameField.get();
                }
            }

            // Mask 800 (bit 32): this float goes to the name binding's font size.
            if ((dirtyFlags & 800) != 0) {
                ObservableFloat viewModelAlpha;

                if (viewModel != null) {
                    // read viewModel.alpha
                    viewModelAlpha = viewModel.getTextSizeField();
                } else {
                    viewModelAlpha = null;
                }

                updateRegistration(5, viewModelAlpha);

                if (viewModelAlpha != null) {
                    jVarAlpha = viewModelAlpha.get();
                }
            }

            // Mask 832 (bit 64): this int goes to the name binding's color, and it is 0 when
            // unavailable.
            if ((dirtyFlags & 832) != 0) {
                if (viewModel != null) {
                    // read viewModel.switchState
                    viewModelSwitchState = viewModel.getFontIndexField();
                }

                // Follows the same rule as slot 0: a null leaves slot 6 unobserved until a later
                // pass finds an observable.
                updateRegistration(6, viewModelSwitchState);

                if (viewModelSwitchState != null) {
                    viewModelModel3OnFriendReviewClickCallback = viewModelSwitchState.get();
                }
            }
        }

        // Only bit 512 reaches here, so listeners and color filters are set after invalidateAll,
        // not on every change.
        if ((dirtyFlags & 512) != 0) {
            topFrame.setOnClickListener(shareClickListener);
            ViewBindingAdapters.applyColorFilterImage(firstIcon, true);
            leftImage.setOnClickListener(avatarClickListener);
            rightImage.setOnClickListener(likeClickListener);
            switchFrame.setOnClickListener(frameClickListener);
            lastFrame.setOnClickListener(moreClickListener);
            ViewBindingAdapters.applyColorFilterImage(lastIcon, true);
            lastIcon.setOnClickListener(replyClickListener);
        }

        // Gives the embedded panel the current model and passes isSelectable to the status label's
        // visibility adapter.
        if ((dirtyFlags & 768) != 0) {
            includedPanel.setMessage(viewModelModel3);
            ViewBindingAdapters.setVisibleIfTrue(statusText, viewModelModel3StatusVisible);
        }

        // All five visibility setters run together whenever the type may have changed, even if
        // only one result differs.
        if ((dirtyFlags & 770) != 0) {
            firstIcon.setVisibility(visibilityTypeIsVisible2);
            leftImage.setVisibility(visibilityTypeIsVisible);
            rightImage.setVisibility(visibilityTypeIsVisible1);
            lastFrame.setVisibility(visibilityTypeIsGone);
            lastIcon.setVisibility(visibilityTypeIsGone);
        }

        if ((dirtyFlags & 769) != 0) {
            // With no view model, a null drawable is passed.
            BackgroundBindingAdapter.setBackground(rootLayout, jVarImageDrawable);
        }

        if ((dirtyFlags & 832) != 0) {
            characterNameLayout.setColor(viewModelModel3OnFriendReviewClickCallback);
        }

        if ((dirtyFlags & 784) != 0) {
            characterNameLayout.setLabel(jVarCharacterName);
        }

        if ((dirtyFlags & 800) != 0) {
            characterNameLayout.setFontSize(jVarAlpha);
        }

        // Passes the current image item, possibly null, to the character image binding.
        if ((dirtyFlags & 772) != 0) {
            characterImageLayout.setViewModel(jVarImageItem);
        }

        // Runs each child's own pending bindings now, after the values above were handed to them,
        // so parent and children update in the same pass.
        ViewDataBinding.executeBindingsOn(characterNameLayout);
        ViewDataBinding.executeBindingsOn(characterImageLayout);
        ViewDataBinding.executeBindingsOn(includedPanel);
        ViewDataBinding.executeBindingsOn(socialReadgramLayout);
    }

    public void setListener(ItemActionListener presenter) {
        // Bit 128 is in none of the executeBindings masks; clickItem reads presenter when a click
        // happens, so a new listener takes effect on the next click.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(CreateChatNovelSocialViewModel viewModel) {
        // Bit 256 is in every value mask, so a new view model re-reads and re-registers all of its
        // observables.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(135);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row cost one pass.
        super.requestRebind();
    }

    /**
     * There is pending work if this binding or any of its four children has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameLayout.hasPendingBindings()) {
            return true;
        }
        if (characterImageLayout.hasPendingBindings()) {
            return true;
        }
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        if (socialReadgramLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 512 is in every mask, so other bits would add nothing.
        synchronized (this) {
            mDirtyFlags = 512;
        }
        // Each child is invalidated too, so it also redoes all of its bindings on the next pass.
        characterNameLayout.invalidateAll();
        characterImageLayout.invalidateAll();
        includedPanel.invalidateAll();
        socialReadgramLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange handler sets its slot's bit only for fieldId 0 and returns false for any other
     * id, so these observables' property-specific notifications are ignored.
     */
    private boolean onChangeSocialContent(ChatNovelSocialMessageBinding3 Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageDrawable(ObservableField<Drawable> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageImage(ObservableField<ImageItem> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCharacterName(ObservableField<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlpha(ObservableFloat Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSwitchState(ObservableInt Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityType(ObservableInt Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View frameLayout) {
        // Each case copies presenter and viewModel, skips the call when no listener is set, and
        // may pass a null view model; cases 3 and 6 also pass the clicked view.
        switch (sourceId) {
            case 1: {
                final ItemActionListener presenter1 = presenter;
                final CreateChatNovelSocialViewModel viewModel1 = viewModel;
                boolean presenterJavaLangObjectNull = presenter1 != null;
                if (presenterJavaLangObjectNull) {
                    presenter1.onItemOpen(viewModel1);
                }
                break;
            }
            case 2: {
                final ItemActionListener presenter3 = presenter;
                final CreateChatNovelSocialViewModel viewModel3 = viewModel;
                boolean presenterJavaLangObjectNull1 = presenter3 != null;
                if (presenterJavaLangObjectNull1) {
                    presenter3.onItemMove(viewModel3);
                }
                break;
            }
            case 3: {
                final ItemActionListener presenter2 = presenter;
                final CreateChatNovelSocialViewModel viewModel2 = viewModel;
                boolean presenterJavaLangObjectNull2 = presenter2 != null;
                if (presenterJavaLangObjectNull2) {
                    presenter2.onItemImageClick(frameLayout, viewModel2);
                }
                break;
            }
            case 4: {
                final ItemActionListener presenter4 = presenter;
                final CreateChatNovelSocialViewModel viewModel4 = viewModel;
                boolean presenterJavaLangObjectNull3 = presenter4 != null;
                if (presenterJavaLangObjectNull3) {
                    presenter4.onItemSelect(viewModel4);
                }
                break;
            }
            case 5: {
                final ItemActionListener presenter5 = presenter;
                final CreateChatNovelSocialViewModel viewModel5 = viewModel;
                boolean presenterJavaLangObjectNull4 = presenter5 != null;
                if (presenterJavaLangObjectNull4) {
                    presenter5.onItemEdit(viewModel5);
                }
                break;
            }
            case 6: {
                final ItemActionListener presenter6 = presenter;
                final CreateChatNovelSocialViewModel viewModel6 = viewModel;
                boolean presenterJavaLangObjectNull5 = presenter6 != null;
                if (presenterJavaLangObjectNull5) {
                    presenter6.onItemLongClick(frameLayout, viewModel6);
                }
                break;
            }
        }
    }
}
