/*
 * Binds one selectable character tile, where the view model supplies an observable image URL, a
 * plain title and an observable selected flag, and the event handler receives clicks. Setters and
 * the two observable callbacks OR bits into mDirtyFlags under the binding's lock, then ask for a
 * rebind. executeBindings takes and clears those bits, reads only the values whose bits are set,
 * re-registers both observables in slots 0 and 1, and writes each view under its own mask. Clicks
 * on the container reach clickItem through IndexedClickListener, which passes the current view
 * model to the handler.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.ChatNovelSelectionCallback;
import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterSelectViewModel;

/**
 * Binds one selectable character tile. Bits: 1 image URL, 2 selected, 4 event handler, 8 view
 * model, 16 full rebind.
 */
public class ChatNovelCharacterSelectItemBinding extends CharacterSelectBinding2 implements IndexedClickListener.ClickHandler {
    /**
     * With both tables null, mapBindings finds no included layouts and no id-only views, so the
     * array holds just the four bound views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout containerLayout;
    private final View.OnClickListener clickListener;
    private final FrameLayout backgroundFrame;
    private final ImageView avatarImage;
    private final TextView nameText;
    private long mDirtyFlags;

    public ChatNovelCharacterSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        // The four slots are, in order, the container, background frame, avatar and name, as the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ChatNovelCharacterSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observables: image URL (id 0) and selected (id 1).
        super(bindingComponent, root, 2);
        // The -1 is overwritten by invalidateAll at the end of this constructor, which leaves only
        // bit 16.
        this.mDirtyFlags = -1;
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.backgroundFrame = (FrameLayout) bindings[1];
        this.backgroundFrame.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full rebind can attach it. The index 1 comes
        // back to clickItem, which does not use it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mLocalFieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the image
        // URL field, 1 for the selected flag.
        switch (localFieldId) {
            case 0:
                return onChangeCharacterName((ObservableField) object, mLocalFieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, mLocalFieldId);
            default:
                return false;
        }
    }

    /**
     * Despite its name, id 0 is registered to the view model's image URL.
     */
    private boolean onChangeCharacterName(ObservableField<String> characterModelcharacterName, int fieldId) {
        // Only field id 0, meaning the observable's whole value changed, marks the binding dirty.
        // Any other id returns false and schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true makes the base class schedule a rebind, which then sees bit 1.
        return true;
    }

    private boolean onChangeSelected(ObservableBoolean characterModelselected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 69 and 135 are accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (69 == variableId) {
            setEventHandler((ChatNovelSelectionCallback) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((CreateChatNovelCharacterSelectViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 4 alone still runs a rebind pass, but that pass writes no view.
     */
    public void setEventHandler(ChatNovelSelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 8 makes executeBindings reread all three values and re-register both observables against
     * the new model.
     */
    public void setViewModel(CreateChatNovelCharacterSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, so any pending bits are replaced. 16 is part of every
            // mask in executeBindings, so all four views are rewritten.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once, so every step of this pass uses the same model even if
        // setViewModel runs meanwhile.
        CreateChatNovelCharacterSelectViewModel viewModel = this.viewModel;
        String characterModelavatarUrl;
        String characterModellabel;
        Drawable characterModelbackground;
        // 27 = 16|8|2|1. Handler changes (4) touch no view, because clickItem reads the handler
        // when clicked.
        if ((27 & dirtyFlags) != 0) {
            boolean characterModelselected = false;
            // 25 = 16|8|1: the URL is reread on a full rebind, a new model or a URL change. If
            // only the selected flag changed (flags 2), 2 & 25 is 0, so the URL stays null and the
            // avatar is not written.
            if ((25 & dirtyFlags) != 0) {
                ObservableField<String> characterModelimageUrl;
                if (viewModel != null) {
                    characterModelimageUrl = viewModel.getNameState();
                } else {
                    characterModelimageUrl = null;
                }
                // Passing null here clears slot 0, so a model that is no longer bound stops
                // setting bit 1.
                updateRegistration(0, characterModelimageUrl);
                if (characterModelimageUrl != null) {
                    characterModelavatarUrl = characterModelimageUrl.get();
                } else {
                    characterModelavatarUrl = null;
                }
            } else {
                characterModelavatarUrl = null;
            }
            // 24 = 16|8. The name is a plain getter and refreshes only when the view model is set
            // or on full rebind.
            characterModellabel = (24 & dirtyFlags) != 0 && viewModel != null ? viewModel.getTitle() : null;
            // 26 = 16|8|2: the selected flag is reread on a full rebind, a new model or a change
            // of the flag.
            long selectedDirtyFlags = dirtyFlags & 26;
            if (selectedDirtyFlags != 0) {
                ObservableBoolean characterModelselectedField;
                if (viewModel != null) {
                    characterModelselectedField = viewModel.getSelectedState();
                } else {
                    characterModelselectedField = null;
                }
                // As with slot 0, a null field drops any earlier registration for slot 1.
                updateRegistration(1, characterModelselectedField);
                if (characterModelselectedField != null) {
                    characterModelselected = characterModelselectedField.get();
                }
                if (selectedDirtyFlags != 0) {
                    // Bits 32 and 64 are local only and are never read afterwards in this pass.
                    dirtyFlags |= characterModelselected ? 64 : 32;
                }
                if (characterModelselected) {
                    Context context;
                    int drawableId;
                    // theme mode 3 picks the alternate selected background
                    if (ResourceUtils.getThemeMode() == 3) {
                        context = this.backgroundFrame.getContext();
                        drawableId = 2131232002;
                    } else {
                        context = this.backgroundFrame.getContext();
                        drawableId = 2131232003;
                    }
                    // The drawable is loaded through the frame's own context, and which of the two
                    // ids is used depends only on the theme mode.
                    characterModelbackground = ResourceHelper.getDrawable(context, drawableId);
                } else {
                    // When not selected, a null background is passed to the adapter.
                    characterModelbackground = null;
                }
            } else {
                characterModelbackground = null;
            }
        } else {
            characterModelavatarUrl = null;
            characterModellabel = null;
            characterModelbackground = null;
        }
        // The listener is attached once per full rebind. Setting a new handler or model needs no
        // reattachment, because clickItem reads both when clicked.
        if ((16 & dirtyFlags) != 0) {
            this.containerLayout.setOnClickListener(this.clickListener);
        }
        // Each view write uses the same mask as the step that computed its value, so a value left
        // null by a skipped branch is never written. With flags 4 alone, no view is touched.
        if ((26 & dirtyFlags) != 0) {
            BackgroundBindingAdapter.setBackground(this.backgroundFrame, characterModelbackground);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdapters.loadCoverImage(this.avatarImage, characterModelavatarUrl);
        }
        if ((24 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.nameText, characterModellabel);
        }
    }

    @Override
    public final void clickItem(int index, View view) {
        // Both fields are copied into locals once. A null handler makes the click do nothing, and
        // a null view model is passed on as it is.
        ChatNovelSelectionCallback selectionCallback = this.selectionCallback;
        CreateChatNovelCharacterSelectViewModel viewModel = this.viewModel;
        if (selectionCallback != null) {
            selectionCallback.onItemSelected(viewModel);
        }
    }
}
