/*
 * Binds a character detail layout whose only live behaviour is a click on the root, which reaches
 * clickItem and calls onDismiss on the current character. The character is read at click time
 * rather than bound into any view, so setCharacter only marks a dirty bit and requests a rebind.
 * The setter, invalidateAll and executeBindings share the dirty bits under the instance lock.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;


public class CharacterDetailBinding extends CharacterItemBinding2 implements IndexedClickListener.ClickHandler
    {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have ids but no binding expressions to their slots in the array mapBindings
     * fills: cancelImage to 1 and titleText to 2, leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new character and 0x2 a full rebind. Starting at -1 sets every bit, but the
     * constructor's invalidateAll then replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public CharacterDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setCharacter((CharacterActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCharacter(@Nullable CharacterActionListener character) {
        this.character = character;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving while binding runs sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The root click listener has no inputs, so it is attached only on the full rebind that
        // the constructor requests.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int __methodId, View view0) {
        CharacterActionListener character = this.character;
        if (!(character == null)) {
            character.onDismiss();
        }
    }

    private CharacterDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

}
