/*
 * Binds a menu header whose two text views act as buttons: one dismisses and the other raises the
 * save-draft alert on the current view model. Each view gets an IndexedClickListener carrying a
 * fixed index, and each click arrives in clickItem, which switches on that index. The view model
 * is read at click time, so setViewModel only sets flag 0x1 and requests a rebind. executeBindings
 * acts only on the invalidateAll flag 0x2, where it attaches the listeners.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateEndCreditViewModel;

public class ChatNovelMenuBinding extends ChatNovelHeaderBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These ids map to slots 3 and 4 of the five-slot array that mapBindings fills; the
        // constructor reads slot 4 as a FrameLayout and slot 3 as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.backContainer, 4);
    }

    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ChatNovelMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatNovelMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to locate these views leaves each tag free for
        // other use.
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a full refresh drops any pending flag 0x1,
                // which executeBindings never acts on anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted; anything else returns false.
        if (135 == variableId) {
            setViewModel((CreateEndCreditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable CreateEndCreditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                // Flag 0x1 makes hasPendingBindings true but changes no view, because clickItem
                // reads this.viewModel when a click happens.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // refresh, such as the one the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleView.setOnClickListener(mCallback1);
            this.subtitleView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // sourceId is the index given to the IndexedClickListener: 1 (titleView) dismisses and 2
        // (subtitleView) raises the save-draft alert, while the clicked view argument is unused.
        switch(sourceId) {
            case 1: {
                    // localize variables for thread safety
                    // viewModel
                    CreateEndCreditViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    // A click that arrives before a view model is set, or after it is cleared,
                    // does nothing.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.triggerDismiss();
                    }
                break;
            }
            case 2: {
                    // localize variables for thread safety
                    // viewModel
                    CreateEndCreditViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.triggerSaveDraftAlert();
                    }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
