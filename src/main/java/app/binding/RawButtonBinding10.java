/*
 * Shows a block tag's name and an action button for one BlockTagItemViewModel, and sends button
 * clicks to a BlockTagListViewModel. Observable changes and setters set bits in mDirtyFlags and
 * request a rebind: 0x1 is button text, 0x2 button style, 0x4 click handler, 0x8 view model and
 * 0x10 full invalidation. executeBindings takes the bits, re-reads only the affected values and
 * updates the title and the button. Clicks go through mCallback236, an IndexedClickListener built
 * with this binding, into clickItem, which reads the current fields at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.block.BlockTagItemViewModel;
import app.block.BlockTagListViewModel;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class RawButtonBinding10 extends TitleButtonBinding implements IndexedClickListener.ClickHandler  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final ConstraintLayout mboundView0;
    
    private final View.OnClickListener mCallback236;
    
    private long mDirtyFlags = -1L;
    
    public RawButtonBinding10(DataBindingComponent bindingComponent, View root) {
        // Three view slots: index 0 is the ConstraintLayout root, 1 the title TextView and 2 the
        // RawButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private RawButtonBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: button text on slot 0 and button style on slot 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (RawButton) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTitleView.setTag(null);
        this.mActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback236 = new IndexedClickListener(this, 1);
        // mCallback236 must exist before the first executeBindings, which attaches it under bit
        // 0x10.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings includes it, so one pass
                // refreshes all views and attaches the click listener.
                mDirtyFlags = 0x10L;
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
    
    /**
     * Handles slot 0, which executeBindings registers to statusHolder's buttonText observable.
     * Only fieldId 0, the whole-value notification sent from set, marks 0x1.
     */
    private boolean onTagNameChanged(ObservableField<String> TagNameChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, which executeBindings registers to the buttonStyle observable, marks 0x2.
     */
    private boolean onButtonTypeChanged(ObservableField<RawButton.ButtonType> ButtonTypeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTagNameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onButtonTypeChanged((ObservableField<RawButton.ButtonType>) object, fieldId);
        }
        return false;
    }
    
    public void setClickHandler(BlockTagListViewModel ClickHandler) {
        // No mask in executeBindings contains 0x4, so a new click handler changes no view;
        // clickItem reads mCardHolder when a click happens.
        this.mCardHolder = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setViewModel(BlockTagItemViewModel ViewModel) {
        // Bit 0x8 is in every view mask, so a new view model re-reads text, name and style, and
        // moves both observable registrations to the new model's fields.
        this.mStatusHolder = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setClickHandler((BlockTagListViewModel) variable);
        }
        else if (135 == variableId) {
            setViewModel((BlockTagItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buttonTextStatusHolder = null;
        BlockTagItemViewModel statusHolder = mStatusHolder;
        RawButton.ButtonType buttonTypeStatusHolder = null;
        String tagNameStatusHolder = null;

        // 0x1b covers every bit except 0x4. Example: a buttonStyle set() gives 0x2, so only the
        // 0x1a read and bindListener run, and the title and text are left alone.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read statusHolder.buttonText
                    ObservableField<String> buttonTextStatusHolder1 = null;
                    if (statusHolder != null) {
                        buttonTextStatusHolder1 = statusHolder.getButtonText();
                    }
                    // When statusHolder is null this passes null, which unregisters the previous
                    // text observable.
                    updateRegistration(0, buttonTextStatusHolder1);


                    if (buttonTextStatusHolder1 != null) {
                        // read statusHolder.buttonText.get()
                        buttonTextStatusHolder = buttonTextStatusHolder1.get();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                    // tagName is a plain getter, so it is read only on a view model change or full
                    // invalidation (0x18).
                    if (statusHolder != null) {
                        // read statusHolder.tagName
                        tagNameStatusHolder = statusHolder.getTagName();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read statusHolder.buttonStyle
                    ObservableField<RawButton.ButtonType> buttonTypeStatusHolder1 = null;
                    if (statusHolder != null) {
                        buttonTypeStatusHolder1 = statusHolder.getButtonStyle();
                    }
                    updateRegistration(1, buttonTypeStatusHolder1);


                    if (buttonTypeStatusHolder1 != null) {
                        // read statusHolder.buttonStyle.get()
                        buttonTypeStatusHolder = buttonTypeStatusHolder1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            format.TextBindingAdapter.setText(this.mTitleView, tagNameStatusHolder);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mActionButton.setRawButtonText(buttonTextStatusHolder);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ButtonBindingAdapter.bindListener(this.mActionButton, buttonTypeStatusHolder);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only under 0x10, once per invalidateAll; later model changes keep the same
            // listener.
            this.mActionButton.setOnClickListener(mCallback236);
        }
    }
    // Listener Stub Implementations
    
    @Override
    public final void clickItem(int viewId, View callbackArg_0) {
        // statusHolder
        BlockTagItemViewModel statusHolder = mStatusHolder;
        // cardHolder
        BlockTagListViewModel cardHolder = mCardHolder;

        // cardHolder != null
        boolean cardHolderJavaLangObjectNull = false;


        // clickItem ignores viewId and reads both fields at click time, so setters applied after
        // binding take effect without a rebind. With no click handler the click is dropped, while
        // a null view model is still passed on.
        cardHolderJavaLangObjectNull = (cardHolder) != (null);
        if (cardHolderJavaLangObjectNull) {




            cardHolder.onClickBlockedItemButton(statusHolder);
        }
    }
}
