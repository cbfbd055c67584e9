/*
 * Binds one list item's title, text color and visibility onto a single TextView inside a
 * LinearLayout. setMessage, or setVariable with id 135, stores the item, registers it as observed
 * field 0 and marks it dirty. Property changes then come back through onFieldChange to
 * onChangeMessage, which turns each property id into a dirty bit. executeBindings copies and
 * clears those bits under the lock and rewrites only the view properties whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.binding3.BaseListItem;

public class MessageHeaderBinding extends ModelItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleText;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long dirtyFlags = -1L;
  
    public MessageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private MessageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1 );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag( null );

        this.titleText = (TextView) bindings[1];
        this.titleText.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    /**
     * Sets one bit per known property id and returns true so a rebind follows. Id 0 means the
     * whole item changed and sets 0x1, which every mask in executeBindings contains. Unknown ids
     * return false and change nothing.
     */
    private boolean onChangeMessage(BaseListItem Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                 dirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                 dirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    dirtyFlags |= 0x8;
                    }
            return true;
        }
        return false;
     }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((BaseListItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable ( int variableId , Object object ) {
        boolean variableSet = true;
        if (135 == variableId) {
            setMessage( (BaseListItem) object);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(BaseListItem Message) {
        // Registering under slot 0 is what routes the item's property changes to onFieldChange
        // with localFieldId 0.
        updateRegistration( 0, Message);
        this.mModel = Message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseListItem Message = this.mModel;
        int messageVisibility = 0;
        int messageTextColor = 0;
        String messageTitle = null;

        // Each mask joins one property bit with 0x1 and 0x10: title 0x15 uses 0x4 (id 63),
        // visibility 0x19 uses 0x8 (id 64), color 0x13 uses 0x2 (id 114). Example: a change to id
        // 114 sets 0x2, so only the text color is reread and set; 0x2 & 0x15 is zero, so the title
        // is left alone.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (((dirtyFlags & 0x15L) != 0)) {
                        // With a null item the defaults stay: a null title, visibility 0
                        // (View.VISIBLE) and color 0.
                        if (Message != null) {
                            // read Message.title
                            messageTitle = Message.getText();
                        }
                }
                if (((dirtyFlags & 0x19L) != 0)) {
                        if (Message != null) {
                            // read Message.visibility
                            messageVisibility = Message.getTextVisibility();
                        }
                }
                if (((dirtyFlags & 0x13L) != 0)) {
                        if (Message != null) {
                            // read Message.textColor
                            messageTextColor = Message.getLabelTint();
                        }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.titleText.setTextColor(messageTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setText(this.titleText, messageTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.titleText.setVisibility(messageVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings ( ) {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, since 0x10 alone already covers all three properties.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
