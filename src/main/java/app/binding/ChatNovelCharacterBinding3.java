/*
 * Binds a title, an avatar image and a second image, and forwards taps on the two images to a
 * ChatNovelView. The title, the ChatNovelView and a ChatNovelViewModel arrive through setVariable;
 * executeBindings watches the view model's selected-character ObservableField and shows that
 * character's cover model in the avatar. mDirtyFlags bits are 1 for a selected-character change, 2
 * for title, 4 for ChatNovelView, 8 for view model and 0x10 for a full rebind. Tapping the avatar
 * calls showAttachments and tapping the other image calls showFooter, with the ChatNovelView read
 * at tap time.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.chatnovel.create.ChatNovelView;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelViewModel;

public class ChatNovelCharacterBinding3 extends NovelTitleBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final View.OnClickListener clickCallback1;
    @NonNull
    private final View.OnClickListener clickCallback2;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatNovelCharacterBinding3(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatNovelCharacterBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] viewBindings) {
        // The 1 is the single observable field, the selected-character ObservableField registered
        // in executeBindings.
        super(bindingComponent, root, 1, (ImageView) viewBindings[3]);

        image.setTag(null);
        this.rootLayout = (RelativeLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) viewBindings[1];
        this.titleText.setTag(null);
        this.avatarImage = (ImageView) viewBindings[2];
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tell clickItem which image was tapped: 1 for the avatar, 2 for the
        // inherited image.
        this.clickCallback1 = new IndexedClickListener(this, 1);
        this.clickCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    private boolean onCharacterChanged(ObservableField<ChatNovelCharacterModel> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 lies inside mask 0x19, so the avatar is re-read from the new selected
                // character.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCharacterChanged((ObservableField<ChatNovelCharacterModel>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 63, 69 and 135 map to the title, the ChatNovelView and the view model; anything else
        // returns false.
        if (63 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (69 == variableId) {
            setData((ChatNovelView) variable);
        } else if (135 == variableId) {
            setInfo((ChatNovelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable final java.lang.String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable final ChatNovelView data) {
        this.data = data;
        synchronized (this) {
            // Bit 4 is in no mask of executeBindings; the ChatNovelView is read only in clickItem.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable final ChatNovelViewModel info) {
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String title = this.title;
        final ChatNovelViewModel info = this.info;
        ImageItem characterInfoUiModel = null;

        // Mask 0x19 is bits 1, 8 and 0x10. Example: setInfo alone gives 0x8, so the observable is
        // re-registered and the avatar reloaded, while 0x8 & 0x12 is 0 and the title is left
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {

                // read info != null ? info.getSelectedCharacter() : null
                ObservableField<ChatNovelCharacterModel> infoSelectedCharacter = ((info) != (null)) ? (info).getSelectedCharacter() : (null);
                // Registers the current view model's field as local field 0, dropping any field
                // from an earlier view model, so later changes reach onCharacterChanged.
                updateRegistration(0, infoSelectedCharacter);

                // read infoSelectedCharacter.get()
                ChatNovelCharacterModel infoSelectedCharacterGet = ((infoSelectedCharacter) != (null)) ? (infoSelectedCharacter).get() : (null);

                // read infoSelectedCharacterGet != null ? infoSelectedCharacterGet.toCoverModel() : null
                if (infoSelectedCharacterGet != null) {
                    // Stays null when there is no view model, no field or no selected character,
                    // and the avatar is then bound with a null model.
                    characterInfoUiModel = infoSelectedCharacterGet.toCoverModel();
                }
        }
        // Listeners are attached only on a full rebind, which the constructor triggers through
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.image.setOnClickListener(this.clickCallback2);
            this.avatarImage.setOnClickListener(this.clickCallback1);
        }
        // Mask 0x12 means a new title or a full rebind.
        if ((dirtyFlags & 0x12L) != 0) {
            format.BindingAdapters.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageBindingAdapter.setImage(this.avatarImage, characterInfoUiModel, null, null, null, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x10 alone lies inside every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View source) {
        // localize instance field access
        ChatNovelView model = this.data;
        // An id other than 1 or 2 does nothing, and so does a tap before a ChatNovelView is set.
        if (viewId != 1){
            if(viewId == 2){
                if(model != null){
                    // model != null
                    model.showFooter();
                }
            }
        }else {
            if(model != null){
                // model != null
                model.showAttachments();
            }
        }
    }
}
