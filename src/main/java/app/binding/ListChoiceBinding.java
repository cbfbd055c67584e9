/*
 * Binds one ChoiceItem to a row made of a ConstraintLayout root, an icon and a label, and sends
 * row clicks to the item's selectItem. Pending work is a bit set guarded by this object's lock.
 * Bit 0x4 marks a full refresh, 0x2 a new item given through setChoiceItem, and 0x1 a change in
 * the item's current-selection LiveData reported through onFieldChange. Each setter or change
 * raises a bit and requests a rebind. executeBindings then takes and clears all bits at once and
 * updates only the views those bits cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;
import app.ui.listdialog.ChoiceItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment;

public class ListChoiceBinding extends IconLabelBinding implements IndexedClickListener.ClickHandler  {

    /**
     * Both are null, so mapBindings gets no included layouts and no table of views by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final ConstraintLayout root;
    // listeners
    private final View.OnClickListener clickListener;

    public ListChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views from the root: the private constructor casts slot 0 to the root, slot 1
        // to the label and slot 2 to the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData slot 0 that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed in, because 0x4 alone already passes every
                // mask tested in executeBindings (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 135 is accepted, the same id announced by setChoiceItem; any other id returns
        // false so the caller knows it went unhandled.
        if (135 == variableId) {
            setChoiceItem((ChoiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChoiceItem(@Nullable ChoiceItem choiceItem) {
        this.dataModel = choiceItem;
        synchronized(this) {
            // Bit 0x2 covers the label text as well as the views that depend on the selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeChoiceField((LiveData<ListDialogFragment.Choice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChoiceField(LiveData<ListDialogFragment.Choice> ChoiceField, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, raises bit 0x1; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that arrives during binding sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListDialogFragment.Choice choiceItemChoice = null;
        ChoiceItem choiceItem = this.dataModel;
        boolean flagChoiceItemCurrentItemSelectedItemIdChoiceItemChoiceItemId = false;
        String choiceItemChoiceLabel = null;
        int choiceItemLabelResource = 0;
        LiveData<ListDialogFragment.Choice> choiceItemCurrentItemSelected = null;
        ListDialogFragment.Choice choiceItemCurrentItemSelectedGetValue = null;

        // Any of the three bits recomputes the selection; with no bits set, every view keeps its
        // previous state.
        if ((dirtyFlags & 0x7L) != 0) {


            if (choiceItem != null) {
                // read choiceItem.currentItemSelected
                choiceItemCurrentItemSelected = choiceItem.getCurrentItemSelected();
                // read choiceItem.choice
                choiceItemChoice = choiceItem.getChoice();
            }
            // Points observation slot 0 at the current item's LiveData, or at null when there is
            // no item, so later value changes reach onFieldChange with local id 0.
            updateLiveDataRegistration(0, choiceItemCurrentItemSelected);



            // The flag below is true only when the choice and the current selection both exist and
            // their ids are equal. Ids 5 and 5 show the icon; ids 5 and 7, or a null selection,
            // hide it. Two null ids count as equal under Objects.equals.
            if (choiceItemCurrentItemSelected != null) {
                // read choiceItem.currentItemSelected.getValue()
                choiceItemCurrentItemSelectedGetValue = choiceItemCurrentItemSelected.getValue();
            }


                // the choice is marked when its id is the id of the current selection
                flagChoiceItemCurrentItemSelectedItemIdChoiceItemChoiceItemId =
                        choiceItemChoice != null && choiceItemCurrentItemSelectedGetValue != null
                        && java.util.Objects.equals(choiceItemChoice.getId(), choiceItemCurrentItemSelectedGetValue.getId());
        if (choiceItem != null) {
            // The selection flag picks which value getLabelResource returns, and that value goes
            // straight to setTextColor.
            choiceItemLabelResource = choiceItem.getLabelResource(flagChoiceItemCurrentItemSelectedItemIdChoiceItemChoiceItemId);
        }

        // The label text depends only on the item. A change of bit 0x1 alone skips reading it,
        // while 0x2 from setChoiceItem reads it.
        if ((dirtyFlags & 0x6L) != 0 && choiceItemChoice != null) {


                // read choiceItem.choice.getLabel()
                choiceItemChoiceLabel = choiceItemChoice.getLabel();
        }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When only bit 0x1 is set, as after the selection LiveData changes, just the icon
            // visibility and the text color are updated.
            ViewBindingAdapters.setVisibleOrInvisible(this.iconImage, flagChoiceItemCurrentItemSelectedItemIdChoiceItemChoiceItemId);
            this.labelText.setTextColor(choiceItemLabelResource);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null label, from a null item or choice, is still passed to the adapter.
            BindingAdapters.setText(this.labelText, choiceItemChoiceLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full refresh.
            this.root.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // dataModel != null
        boolean dataModelNotNull = false;
        // A local copy makes the null check and the call use the same reference.
        ChoiceItem dataModel = this.dataModel;


        dataModelNotNull = dataModel != null;
        if (dataModelNotNull) {

            // With no item bound, a click does nothing.
            dataModel.selectItem();
        }
    }
    //flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
