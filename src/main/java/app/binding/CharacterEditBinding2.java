/*
 * Binds a character-edit screen (toolbar, title and two RawButtons) to a CharacterEditListener
 * held in the inherited listener field. The constructor maps the layout's twelve views and hands
 * them to CharacterListBinding2. It then builds two IndexedClickListener instances and calls
 * invalidateAll, so the first executeBindings pass sets the click listeners, the fixed texts and
 * the bold title. Setters and invalidateAll only raise bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and touches only the views they cover. Clicks
 * come back through clickItem with the index each IndexedClickListener was built with and are
 * passed on to the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TextAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterEditListener;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class CharacterEditBinding2 extends CharacterListBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids that carry no binding expression to slots in the bindings array, so
     * mapBindings places them at indices 4 to 11 after the tagged views at 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title_view, 6);
        sViewsWithIds.put(R.id.contents_layout, 7);
        sViewsWithIds.put(R.id.creator_image_label, 8);
        sViewsWithIds.put(R.id.creator_name_label, 9);
        sViewsWithIds.put(R.id.creator_name_view, 10);
        sViewsWithIds.put(R.id.creator_image_view, 11);
    }

    /**
     * Built with index 2, which clickItem turns into onDeleteRequested.
     */
    private final View.OnClickListener mClickListener;
    /**
     * Built with index 1, which clickItem turns into onSaveRequested.
     */
    private final View.OnClickListener mBackClickListener;
    private final LinearLayout mRoot;
    /**
     * Bit 0x1 marks a new listener and 0x2 a full invalidation; the starting value is overwritten
     * by invalidateAll at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public CharacterEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CharacterEditBinding2(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The array indices must match the slots from mapBindings: 0 to 3 are the tagged views, 4
        // to 11 the ids listed in sViewsWithIds.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (RawButton) bindings[3]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[7]
                , (FrameLayout) bindings[11]
                , (RawButton) bindings[2]
                , (Toolbar) bindings[5]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[4]
                , (View) bindings[6]
        );
        // The layout tags only serve mapBindings in finding these views, so they are cleared once
        // the views are stored.
        this.closeButton.setTag(null);
        this.saveButton.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        this.mClickListener = new IndexedClickListener(this, 2);
        this.mBackClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 69 is handled; any other id returns false so the caller knows this
        // binding has no such variable.
        if (69 == variableId) {
            setCharacterList((CharacterEditListener) variable);
        }
            else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCharacterList(CharacterEditListener CharacterList) {
        this.listener = CharacterList;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass raises fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharacterEditListener characterList = this.listener;
        // _dirtyFlags & 0x3L
        long dirtyFlags0x3L = 0;
        // characterList.isCharacterEditable()
        boolean characterListIsCharacterEditable = false;
        String characterListButtonText = null;

        dirtyFlags0x3L = dirtyFlags & 0x3L;
        // Runs for a new listener (0x1) or a full invalidation (0x2); a null listener counts as
        // not editable.
        if (dirtyFlags0x3L != 0) {
            // read characterList.isCharacterEditable()
            characterListIsCharacterEditable = characterList != null? characterList.isCharacterEditable() : false;
            if((dirtyFlags0x3L) != 0) {
                if(characterListIsCharacterEditable) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


                // Picks one of two string resources by the editable flag, so the close button's
                // text follows the listener's state.
                characterListButtonText = this.closeButton.getResources().getString(characterListIsCharacterEditable ? 2131951694 : 2131952364);

        }
        if ((dirtyFlags & 0x2L) != 0) {
            dirtyFlags |= 0x28L;
        }
        // The listeners, the save text, the title text and the bold style never depend on the
        // listener, so they are set only on a full invalidation. For example, after the
        // constructor mDirtyFlags is 0x2, so this block and the button text both run; a later
        // setCharacterList sets 0x1, which skips this block and only refreshes the close button
        // text.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(this.mClickListener);
            RawButton mboundView2 = this.saveButton;
            mboundView2.setOnClickListener(this.mBackClickListener);
            String String = this.saveButton.getResources().getString(2131953101);
            mboundView2.setRawButtonText(String);
            TextView mboundView6 = this.toolbarTitle;
            String String1 = this.toolbarTitle.getResources().getString(2131952680);
            TextAdapters.setText(mboundView6, String1);

            app.binding.adapters.ImageBindingAdapter.setBoldIfTrue(this.toolbarTitle, true);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            RawButton mboundView1 = this.closeButton;
            mboundView1.setRawButtonText(characterListButtonText);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, from a setter or invalidateAll until the next
        // executeBindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit, but the 0x3 mask still matches
            // 0x2, so the listener is read again anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int itemId, View v) {
        // The listener is read at click time, so a click before any listener is set, or with an id
        // other than 1 or 2, does nothing.
        switch(itemId) {
            case 1: {
                CharacterEditListener characterList = this.listener;
                if (characterList != null) {
                    characterList.onSaveRequested();
                }
                break;
            }
            case 2: {
                CharacterEditListener characterList = this.listener;
                if (characterList != null) {
                    characterList.onDeleteRequested();
                }
                break;
            }
        }
    }
}
