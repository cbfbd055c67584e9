/*
 * Binds a two-button dialog layout in which a ButtonData supplies the title, the subtitle and both
 * button labels, and a DialogChoiceLifecycle receives the clicks. Each setter stores its variable,
 * sets a bit in dirtyFlags and asks for a rebind. executeBindings then takes a snapshot of those
 * bits and writes only the views they cover. Both buttons use this object as their click handler
 * through IndexedClickListener, which passes back index 1 or 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ButtonPairBinding extends DialogButtonsBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sLayoutIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks the action handler, 0x2 the item and 0x4 a full rebind. The -1 start value is
     * replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    public ButtonPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sLayoutIncludes, sViewsWithIds));
    }
    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RawButton) bindings[3]
                , (TextView) bindings[2]
                , (RawButton) bindings[4]
        );
        this.subtitleText.setTag(null);
        this.firstButton.setTag(null);
        this.titleText.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Indexes 1 and 2 are the positions clickItem switches on: listener 1 goes on firstButton
        // and listener 2 on secondButton.
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        // This runs last so that the 0x4 bit makes the first executeBindings fill the texts and
        // attach both listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setActionHandler((DialogChoiceLifecycle) variable);
        }
        else if (135 == variableId) {
            setItem((ButtonData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * The handler is read only at click time, so its 0x1 bit selects no view update in
     * executeBindings.
     */
    public void setActionHandler(DialogChoiceLifecycle ActionHandler) {
        this.firstItem = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(ButtonData Item) {
        this.secondItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called while bindings
            // run sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.utils.ButtonData item = secondItem;
        java.lang.String itemMessage = null;
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemFooter = null;
        // The mask 0x6 covers an item change (0x2) and a full rebind (0x4). For example, after
        // setItem alone the flags are 0x2, so the texts refresh but the listeners are not
        // reattached. A null item leaves all four strings null, and they are still written.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {



            itemMessage = item.getMessage();
            itemTitle = item.getTitle();
            itemSubtitle = item.getSubtitle();
            itemFooter = item.getFooter();
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setText(this.subtitleText, itemSubtitle);
            // The first button shows the footer and the second button shows the message.
            this.firstButton.setRawButtonText(itemFooter);
            BindingAdapters.setText(this.titleText, itemTitle);
            this.secondButton.setRawButtonText(itemMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstButton.setOnClickListener(clickListener1);
            this.secondButton.setOnClickListener(clickListener2);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void clickItem(int position, View view) {

        // localize variables for thread safety
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // actionHandler
        DialogChoiceLifecycle actionHandler = firstItem;



        switch(position) {
            case 1: {

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {



                    actionHandler.dismiss();
                }
                break;
            }
            case 2: {

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {



                    actionHandler.confirm();
                }
                break;
            }
        }
    }
}
