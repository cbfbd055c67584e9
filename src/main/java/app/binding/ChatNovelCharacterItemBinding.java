/*
 * Binds a CreateChatNovelCharacterModel to a character row: the name goes into the inherited title
 * view, the cover URL into the avatar image, the hidden flag into the visibility of the name text,
 * and the description into its own text view. Each setter stores its variable, sets a dirty bit
 * under the lock and requests a rebind. executeBindings takes and clears the bits, then updates
 * only the views those bits cover. A tap on the container goes through an IndexedClickListener to
 * clickItem, which hands the current model to the CharacterActionListener.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewAdapters;
import app.chatnovel.reader.CreateChatNovelCharacterModel;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public class ChatNovelCharacterItemBinding extends CharacterTextBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final ImageView avatarImage;
    @Nullable
    private final View.OnClickListener containerClickListener;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView descriptionText;
    /**
     * Pending-work bitmask: 1 means the listener changed, 2 means the model changed, 4 means a
     * full invalidation. It starts at -1, and the constructor's invalidateAll replaces that with
     * 4.
     */
    private long dirtyFlags;

    public ChatNovelCharacterItemBinding(@NonNull DataBindingComponent bindable, @NonNull View views) {
        // mapBindings collects the six views of the inflated layout into an array indexed 0 to 5,
        // and the private constructor reads that array.
        this(bindable, views, ViewDataBinding.mapBindings(bindable, views, 6, sIncludes, sViewsWithIds));
    }

    private ChatNovelCharacterItemBinding(@NonNull DataBindingComponent bindable, @NonNull View views, @NonNull Object[] objects) {
        // Index 4 becomes the superclass's mTitle, while indices 0 to 3 and 5 are kept here. A
        // local field count of 0 means no observable is watched, so onFieldChange has nothing to
        // act on.
        super(bindable, views, 0, (TextView) objects[4]);
        this.dirtyFlags = -1;
        this.mTitle.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) objects[1];
        this.containerLayout.setTag(null);
        this.avatarImage = (ImageView) objects[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) objects[3];
        this.nameText.setTag(null);
        this.descriptionText = (TextView) objects[5];
        this.descriptionText.setTag(null);
        this.setRootTag(views);
        // The id 1 comes back as clickItem's first argument, and clickItem does not read it
        // because this row has only one clickable view.
        this.containerClickListener = new IndexedClickListener(this, 1);
        // Setting bit 4 makes the first binding pass attach the container's click listener before
        // any variable is set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Only ids 69 and 135 are handled. Any other id returns false, and a value of the wrong
        // type fails at the cast with a ClassCastException.
        if (69 == n) {
            this.setCharacter((CharacterActionListener) object);
        } else {
            if (135 != n) {
                return false;
            }
            this.setChatModel((CreateChatNovelCharacterModel) object);
        }
        return true;
    }

    @Override
    public void setCharacter(@Nullable CharacterActionListener characterActionListener) {
        this.mCharacter = characterActionListener;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a bit set during a binding pass is not lost.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setChatModel(@Nullable CreateChatNovelCharacterModel createChatNovelCharacterModel) {
        this.mChatModel = createChatNovelCharacterModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String name;
        String coverUrl;
        String description;
        boolean hidden;
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreateChatNovelCharacterModel chatModel = this.mChatModel;
        // Mask 6 is bit 2 or bit 4, so the model is read only after a model change or a full
        // invalidation. For example, setCharacter alone leaves l = 1, and 1 & 6 = 0, so no view is
        // touched.
        if ((6L & l) != 0L && chatModel != null) {
            coverUrl = chatModel.getCoverUrl();
            hidden = chatModel.isHidden();
            name = chatModel.getName();
            description = chatModel.getDescription();
        } else {
            // With a null model every value falls back to null or false, and because the mask
            // still passes, the views are cleared rather than left stale.
            coverUrl = null;
            hidden = false;
            description = null;
            name = null;
        }
        if ((l & 6L) != 0L) {
            BindingAdapters.setText(this.mTitle, name);
            ImageBindingAdapter.loadImageUrl(this.avatarImage, coverUrl);
            // The hidden flag drives the visibility of nameText, while the name itself is written
            // to mTitle.
            ViewAdapters.setVisible(this.nameText, hidden);
            BindingAdapters.setText(this.descriptionText, description);
        }
        // The click listener is attached only on a full invalidation, because the listener object
        // never changes after construction.
        if ((l & 4L) != 0L) {
            this.containerLayout.setOnClickListener(this.containerClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        // Both fields are read at click time, so the listener gets whatever model is bound then,
        // which can be null. Without a listener the tap does nothing.
        CharacterActionListener character = this.mCharacter;
        CreateChatNovelCharacterModel chatModel = this.mChatModel;
        if (character != null) {
            character.onCharacterChanged(chatModel);
        }
    }
}
