/*
 * Shows a DateHeaderItem's label in a single TextView inside a LinearLayout. setCharacter, which
 * handles variable id 75, stores the item in the inherited modelViewModel and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings writes the label whenever either bit is set, and a
 * null item writes a null label.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.DateHeaderItem;
import format.TextBindingAdapter;

public class ChatNovelCharacterNameBinding extends ViewModelOnlyBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    /**
     * The -1 start value is replaced by invalidateAll's 2 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameView;

    public ChatNovelCharacterNameBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root layout and index 1 is the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private ChatNovelCharacterNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 75 is the only variable this binding accepts; every other id returns false.
            if (75 == variableId) {
                setCharacter((DateHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCharacter(DateHeaderItem Character) {
        this.modelViewModel = Character;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // character
        DateHeaderItem character = modelViewModel;
        // character.label
        java.lang.String characterLabel = null;
        // character != null
        boolean characterJavaLangObjectNull = false;



        // The label is read on every pass, but it reaches the view only when mask 3 (bit 1 or bit
        // 2) matches the dirty flags.
        characterJavaLangObjectNull = (character) != (null);
        if (characterJavaLangObjectNull) {


            characterLabel = character.label;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.nameView, characterLabel);
        }
    }
}
