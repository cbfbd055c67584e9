/*
 * Binds a card-style editing layout to a ReplaceYourNameViewModel: an icon, an action button,
 * title and subtitle text, an editable text field, a counter text and an included character-image
 * layout. The constructor maps the inflated tree into fifteen slots, hands some views to
 * ProductCardBinding and keeps the rest locally. Setting the data variable, or a change in one of
 * three observed LiveData values, ORs a bit into dirtyFlags and requests a rebind. executeBindings
 * then takes a snapshot of the bits, re-reads only the affected view-model parts and pushes them
 * into the views. Clicks reach clickItem through indexed listeners, and typing in the edit field
 * writes back to the view model's name data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.reader.detail.ReplaceYourNameViewModel;

import format.TextBindingAdapter;

public class NovelEditBinding extends ProductCardBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout containerLayout;
    
    private final android.view.View.OnClickListener onBackClickListener;
    
    
    private final android.view.View.OnClickListener onCancelClickListener;
    
    
    private final android.view.View.OnClickListener onSubmitClickListener;
    
    
    private final RelativeLayout rootLayout;
    
    
    private final android.view.View.OnClickListener onEditClickListener;
    
    
    private final android.view.View.OnClickListener onDeleteClickListener;
    
    
    private final CharacterImageBinding characterImageBinding;
    /**
     * These private fields hide same-named fields of ProductCardBinding. The superclass views can
     * therefore only be reached through super, as the constructor and executeBindings do.
     */
    private final TextView titleText;
    
    
    private final TextView subtitleText;
    
    
    private final EditText inputText;
    
    
    private final TextView countText;
    
    
    
    
    /**
     * Bit 0x1 is the name live text, 0x2 the name data and 0x4 the avatar (LiveData slots 0 to 2),
     * 0x8 the data variable and 0x10 a full invalidation. invalidateAll in the constructor
     * replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    static {
        // The included character-image layout sits inside the view at slot 3. Its child binding is
        // stored at slot 10, which the constructor casts to CharacterImageBinding.
        includes.setIncludes(3, new String[] {"chat_novel_message_character_image"}, new int[] {10}, new int[] {2131558493});
        
        // Views found by id rather than by binding tag land in slots 11 to 14, the last four views
        // passed to the superclass constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364689, 11);
        viewsWithIds.put(2131364414, 12);
        viewsWithIds.put(2131364415, 13);
        viewsWithIds.put(2131364416, 14);
    }

    public NovelEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every tagged view, id-mapped view and include under root into an array indexed
        // by slot, before the private constructor stores them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private NovelEditBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three local fields match the three LiveData slots registered in executeBindings: name
        // live text, name data and avatar.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clearing the tags that mapBindings used for lookup frees setTag on these views for other
        // code.
        this.icon.setTag(null);
        this.actionButton.setTag(null);
        this.containerLayout = (LinearLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterImageBinding = (CharacterImageBinding) bindings[10];
        setContainedBinding(this.characterImageBinding);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.inputText = (EditText) bindings[6];
        this.inputText.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        super.titleText.setTag(null);
        super.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        onBackClickListener = new IndexedClickListener(this, 2);
        onCancelClickListener = new IndexedClickListener(this, 4);
        onSubmitClickListener = new IndexedClickListener(this, 1);
        onEditClickListener = new IndexedClickListener(this, 3);
        onDeleteClickListener = new IndexedClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask in executeBindings, so this
                // one bit makes the next pass recompute and re-register everything and wire the
                // click listeners.
                dirtyFlags = 0x10L;
        }
        characterImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the included binding still has
        // work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted. Any other id returns false, so the caller knows the
        // layout has no such variable, and a value of the wrong type fails the cast.
        if (135 == variableId) {
            setData((ReplaceYourNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    @Override
    public void setData(@Nullable ReplaceYourNameViewModel Data) {
        // data is the field inherited from ProductCardBinding. Flag 0x8 makes the next pass
        // re-read every part of the new view model and move all three LiveData registrations to
        // it.
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData in the included binding is observed only when an owner is set, so the owner is
        // forwarded to it as well.
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true asks for a
        // rebind, and unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onInputChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onHintChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onCharacterChanged((MutableLiveData<ImageItem>) object, fieldId);
        }
        return false;
    }
    private boolean onInputChanged(LiveData<String> ProductInput, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData reports, marks bit 0x1. Other ids
        // leave the flags untouched and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(MutableLiveData<String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCharacterChanged(MutableLiveData<ImageItem> CharacterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReplaceYourNameViewModel data = this.data;
        int containerLayoutVisibility = 0;
        boolean dataHasName;
        String confirmButtonText;
        String dataContentDescription;
        String dataContentTitle;
        String dataNameValue;
        ImageItem dataAvatarValue;
        String dataCountTextValue;
        // 0x1f is any of the five bits. With none set, every value stays null and no view below is
        // touched, apart from the included binding's own pass.
        if ((dirtyFlags & 0x1fL) != 0L) {
            long contentFlags = dirtyFlags & 0x18L;
            if (contentFlags != 0L) {
                boolean dataIsNewChatVersion;
                YourNameContent dataContent;
                // A null view model yields null texts, a hidden container and a hidden subtitle.
                if (data != null) {
                    dataIsNewChatVersion = data.isNewChatVersion();
                    dataContent = data.getYourNameContent();
                    dataHasName = data.hasName();
                } else {
                    dataContent = null;
                    dataIsNewChatVersion = false;
                    dataHasName = false;
                }
                if (contentFlags != 0L) {
                    dirtyFlags |= dataIsNewChatVersion ? 320L : 160L;
                }
                // Picks one of two string resources for the action button, based on the
                // new-chat-version flag.
                confirmButtonText = actionButton.getResources().getString(dataIsNewChatVersion ? 2131951656 : 2131953659);
                // The container, and with it the included character image, is shown only in the
                // new chat version.
                containerLayoutVisibility = dataIsNewChatVersion ? View.VISIBLE : View.GONE;
                if (dataContent != null) {
                    dataContentDescription = dataContent.getStatus();
                    dataContentTitle = dataContent.getName();
                } else {
                    dataContentTitle = null;
                    dataContentDescription = null;
                }
            } else {
                dataContentTitle = null;
                confirmButtonText = null;
                dataContentDescription = null;
                containerLayoutVisibility = 0;
                dataHasName = false;
            }
            // 0x19 is bit 0x1 plus the data and invalidation bits. Example: an avatar change alone
            // gives 0x4, which fails this mask and 0x1a but passes 0x1c, so only the character
            // image is refreshed.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<String> dataCountText;
                if (data != null) {
                    dataCountText = data.getNameLive();
                } else {
                    dataCountText = null;
                }
                // Moves slot 0's observer to the current LiveData, or drops it when that is null.
                // Updates are delivered only after setLifecycleOwner has supplied an owner.
                updateLiveDataRegistration(0, dataCountText);
                if (dataCountText != null) {
                    dataCountTextValue = dataCountText.getValue();
                } else {
                    dataCountTextValue = null;
                }
            } else {
                dataCountTextValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                MutableLiveData<String> dataNameData;
                if (data != null) {
                    dataNameData = data.getNameData();
                } else {
                    dataNameData = null;
                }
                updateLiveDataRegistration(1, dataNameData);
                if (dataNameData != null) {
                    dataNameValue = dataNameData.getValue();
                } else {
                    dataNameValue = null;
                }
            } else {
                dataNameValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                MutableLiveData<ImageItem> dataAvatar;
                if (data != null) {
                    dataAvatar = data.getAvatar();
                } else {
                    dataAvatar = null;
                }
                updateLiveDataRegistration(2, dataAvatar);
                if (dataAvatar != null) {
                    dataAvatarValue = dataAvatar.getValue();
                } else {
                    dataAvatarValue = null;
                }
            } else {
                dataAvatarValue = null;
            }
        } else {
            dataAvatarValue = null;
            dataCountTextValue = null;
            dataContentTitle = null;
            dataNameValue = null;
            confirmButtonText = null;
            dataContentDescription = null;
            dataHasName = false;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.icon.setOnClickListener(this.onBackClickListener);
            this.actionButton.setOnClickListener(this.onDeleteClickListener);
            this.containerLayout.setOnClickListener(this.onEditClickListener);
            this.characterImageBinding.setFlag(Boolean.valueOf(false));
            // Only the after-change hook is given, carrying the inverse listener declared at the
            // end of the class; the other three watcher slots are null.
            TextBindingAdapter.setTextWatcher(this.inputText, null, null, null, textViewAndroidDatabindingAdapterTextViewBindingAdapterSetTextWatcher);
            // The superclass title and subtitle views, not the local ones, receive the submit and
            // cancel listeners.
            super.titleText.setOnClickListener(this.onSubmitClickListener);
            super.subtitleText.setOnClickListener(this.onCancelClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.actionButton.setRawButtonText(confirmButtonText);
            this.containerLayout.setVisibility(containerLayoutVisibility);
            TextBindingAdapter.setText(this.titleText, dataContentTitle);
            TextBindingAdapter.setText(this.subtitleText, dataContentDescription);
            // The subtitle is shown only when the view model reports a name, and it stays hidden
            // when there is no data.
            ViewBindingAdapters.setVisible(super.subtitleText, dataHasName);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.characterImageBinding.setViewModel(dataAvatarValue);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextBindingAdapter.setText(this.inputText, dataNameValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextBindingAdapter.setText(this.countText, dataCountTextValue);
        }
        // Runs the included binding's pending work in the same pass, after its view model has been
        // set above.
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Each case reads data at click time, so a click before setData, or after data is set to
        // null, does nothing. Indices 1 and 2 both end in notifySaved.
        switch(sourceId) {
            case 1: {
                ReplaceYourNameViewModel ViewModel = this.data;
                if(ViewModel != null) {
                    ViewModel.notifySaved();
                }

            }
            break;
            case 2: {
                ReplaceYourNameViewModel ViewModel = this.data;
                if(ViewModel != null) {
                    ViewModel.notifySaved();
                }

            }
            break;
            case 3: {
                ReplaceYourNameViewModel ViewModel = this.data;
                if(ViewModel != null) {
                    ViewModel.resetYourName();
                }

            }
            break;
            case 4: {
                ReplaceYourNameViewModel ViewModel = this.data;
                if(ViewModel != null) {
                    ViewModel.onClickResetYourName();
                }

            }
            break;
            case 5: {
                ReplaceYourNameViewModel ViewModel = this.data;
                if(ViewModel != null) {
                    ViewModel.onClickUseYourName();
                }

            }
            break;
        }
    }
    // writes the edited text back into the view model's name
    private InverseBindingListener textViewAndroidDatabindingAdapterTextViewBindingAdapterSetTextWatcher = 
    new  InverseBindingListener () {

        @Override
        public void onChange() {
            // Reads the text of inputText at the moment it changed. If there is no view model or
            // no name data, the edit is not stored.
            String callbackArg_0 = TextBindingAdapter.getTextString(inputText);
            ReplaceYourNameViewModel data = NovelEditBinding.this.data;
            if (data != null) {
                MutableLiveData<String> nameData = data.getNameData();
                if (nameData != null) {
                    nameData.setValue(callbackArg_0);
                }
            }
        }
    };
}
