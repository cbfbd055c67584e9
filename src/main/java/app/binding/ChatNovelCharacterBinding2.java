/*
 * Binds a chat novel character to a card with an avatar, name, description, badge image and themed
 * background, and routes badge clicks to a CharacterClickListener. setVariable stores the listener
 * (id 69) or the character model (id 135) and marks them dirty, and executeBindings copies the
 * model's secondary image URL, description and name onto the views. The background drawable and
 * the badge click listener are applied only on a full rebind. Clicks reach clickItem through an
 * IndexedClickListener with source id 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.reader.CharacterClickListener;
import app.utils.UiHelper;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel;

// Binds a chat novel character to its card layout.
public class ChatNovelCharacterBinding2 extends CharacterCardBinding implements
        IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The views with R.id.layout_container and R.id.txt_publish are located by id and placed at
     * indexes 6 and 7 of the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    private final View.OnClickListener clickCallback;

    /**
     * Bits: 1 avatarModel, 2 character model, 4 full rebind. There are no observable fields, so
     * onFieldChange always returns false.
     */
    private long dirtyFlags = -1L;

    public ChatNovelCharacterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, tagged views at 1 to 5, and the two id-located views at 6
        // and 7.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatNovelCharacterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 0 matches onFieldChange, which ignores every change.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[5], (CardView) bindings[1], (RelativeLayout) bindings[6], (TextView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[7]);
        // Clears the layout tags that mapBindings used to find these views.
        this.avatar.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.card.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        this.badgeIcon.setTag((Object) null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 6, so a full rebind also refreshes the text and images.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false and leaves the fields untouched.
        switch (variableId) {
            case 69:
                this.setPresenter((CharacterClickListener) value);
                return true;
            case 135:
                this.setCharacterModel((ChatNovelCharacterModel) value);
                return true;
        }
        return false;
    }

    public void setPresenter(@Nullable CharacterClickListener avatarModel) {
        this.avatarModel = avatarModel;
        synchronized (this) {
            // No mask tests bit 1. clickItem reads the avatarModel at click time.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setCharacterModel(@Nullable ChatNovelCharacterModel model) {
        this.character = model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String bindTitle = null;
        String bindJobContent = null;
        String avatarImg = null;

        ChatNovelCharacterModel bindModel = this.character;

        // Mask 6 means a new model or a full rebind; with a null model the three strings stay null
        // and the views are bound with nulls.
        if ((6L & dirtyFlags) != 0L && bindModel != null) {
            avatarImg = bindModel.getSecondaryImageUrl();
            bindJobContent = bindModel.getDescription();
            bindTitle = bindModel.getName();
        }

        if ((dirtyFlags & 6L) != 0L) {
            ImageBindingAdapter.loadAvatar(this.avatar, avatarImg, null, null, null);
            BindingAdapters.setText(this.nameText, bindTitle);
            BindingAdapters.setText(this.descriptionText, bindJobContent);

            // The same secondary image URL feeds both the avatar and the badge image.
            ViewBindingAdapters.loadCoverImage(this.badgeIcon, avatarImg);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Card background depends on the current theme mode.
            BackgroundBindingAdapter.setBackground(this.card, UiHelper.getDrawable(
                    ResourceUtils.getThemeMode() == 0 || ResourceUtils.getThemeMode() == 2 ? 2131231071 : 2131231070));
            // The badge is the only view given the click callback, and it is attached on each full
            // rebind.
            this.badgeIcon.setOnClickListener(this.clickCallback);
        }
    }

    // Passes the bound character to the avatarModel.
    @Override
    public final void clickItem(int position, View v) {
        CharacterClickListener avatarModel = this.avatarModel;

        ChatNovelCharacterModel character = this.character;

        if (avatarModel != null) {
            // The character may be null here and is passed on as it is.
            avatarModel.onCharacterClick(character);
        }
    }

    /**
     * Java static initializer.
     */
    static {
        // Filled during class initialization, before any constructor runs, so mapBindings always
        // sees both entries.
        sViewsWithIds = new SparseIntArray();
        ChatNovelCharacterBinding2.sViewsWithIds.put(R.id.layout_container, 6);
        ChatNovelCharacterBinding2.sViewsWithIds.put(R.id.txt_publish, 7);
    }
}
