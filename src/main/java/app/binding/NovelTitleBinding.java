/*
 * Binds a header row. It shows the text held by a HintItem's observable, falls back to a string
 * resource when that text is empty, and forwards clicks on the container to a HeaderHandler. The
 * title observable is registered as local field 0, so edits to it set bit 0x1 and trigger a
 * rebind. The handler is read only at click time, so setting it changes no view.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.createlist.thumbnail.HintItem;
import header.HeaderHandler;

/**
 * 标题布局
 */
public class NovelTitleBinding extends ItemHeaderBinding implements IndexedClickListener.ClickHandler {
    private static final  IncludedLayouts sIncludes =null;
    private static final  SparseIntArray sViewsWithIds;
    static {
        // Two views are found by resource id and stored at indices 2 and 3 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.btnMore, 2);
        sViewsWithIds.put( R.id.titleText, 3);
    }
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public NovelTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 entries; index 0 is the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NovelTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the title text changed, 0x2 the handler was set, 0x4 the title state
            // was set, and 0x8 a full rebind. 0x10 and 0x20 are never stored in this field;
            // executeBindings sets them only on its local copy to choose a branch.
            mDirtyFlags = 0x8L;
        }
        this.requestRebind();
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
        if (69 == variableId) {
            setViewModel((HeaderHandler) variable);
        }
        else if (135 == variableId) {
            setTitleViewState((HintItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HeaderHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // No mask in executeBindings includes bit 0x2. The handler is read when the container is
        // clicked.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setTitleViewState(@Nullable HintItem TitleViewState) {
        this.secondaryViewModel = TitleViewState;
        synchronized(this) {
            // Bit 0x4 is part of mask 0xd, so the text is re-read and re-registered for the new
            // state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int TitleTitleRes=0;
        java.lang.String TitleValue = null;
        boolean TitleIsEmpty=false;
        ObservableField<String> Title = null;
        java.lang.String TitleViewStateTitleString = null;
        HintItem TitleViewState = this.secondaryViewModel;

        // Mask 0xd covers a title text change, a new state, or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {


                if (TitleViewState != null) {
                    // read TitleViewState.textValue
                    Title = TitleViewState.getTextValue();
                }
                updateRegistration(0, Title);


                if (Title != null) {
                    // read TitleViewState.textValue.get()
                    TitleValue = Title.get();
                }


                // a null text is not treated as empty
                TitleIsEmpty = (TitleValue) != (null) ? (TitleValue).isEmpty() : false;
            // Chooses a branch for this pass by setting a local bit: 0x20 for empty text, 0x10
            // otherwise. Example: text "" sets 0x20 and the resource string is shown; a null text
            // makes TitleIsEmpty false, so 0x10 is set and null is shown.
            if((dirtyFlags & 0xdL) != 0) {
                if(TitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // This branch is reached only with a non-null state whose text is empty, because a null
        // state leaves the text null. getTitleRes is then resolved through the root view's
        // context.
        if ((dirtyFlags & 0x20L) != 0) {

                if (TitleViewState != null) {
                    // read TitleViewState.titleRes
                    TitleTitleRes = TitleViewState.getTitleRes();
                }


                TitleViewStateTitleString = getRoot().getContext().getString(TitleTitleRes);
        }



        // Replaces the empty text with the resolved resource string before it is shown.
        if ((dirtyFlags & 0xdL) != 0) {

                if(TitleIsEmpty) {
                    TitleValue = TitleViewStateTitleString;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            format.BindingAdapters.setTextValue(this.titleText, TitleValue);
        }
        // The container's listener is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }

    // callback impls
    public final void clickItem(int id, View view) {
        // viewModel != null
        boolean PresenterJavaLangObjectNull = false;
        HeaderHandler viewModel = this.viewModel;



        PresenterJavaLangObjectNull = (viewModel) != (null);
        // A click with no handler set does nothing.
        if (PresenterJavaLangObjectNull) {


            viewModel.onTitleClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
