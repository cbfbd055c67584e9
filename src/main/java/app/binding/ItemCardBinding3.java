/*
 * Binds a tag card to a TagInputItem model and a TagTextListener presenter. The model's observable
 * tagName sets textView's text, its observable backgroundDrawable sets rootLayout's background,
 * and tapping iconView hands the current tag name to the presenter. The two ObservableFields are
 * registered as local ids 0 and 1 and mark bits 0x1 and 0x2 when they change; setModel marks 0x8,
 * setPresenter 0x4 and invalidateAll 0x10. executeBindings clears the flags and refreshes each
 * view only when its field, the model or the whole binding is dirty.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ItemCardBinding3 extends app.binding.ImageTextBinding8 implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all three come from tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public ItemCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: model.tagName as id 0 and model.backgroundDrawable as id 1.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2], (TextView) bindings[1]);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit 0x10 is set, and the listener wiring and both
                // value masks contain it, so the first pass does everything.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 69 selects the presenter and 135 the model; anything else returns false.
        if (69 == variableId) {
            setPresenter((app.search.TagTextListener) variable);
        }
        else if (135 == variableId) {
            setModel((app.listitem.TagInputItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(app.search.TagTextListener Presenter) {
        // The presenter goes into mSecondaryData, which only clickItem reads.
        this.mSecondaryData = Presenter;
        synchronized(this) {
            // Bit 0x4 is in none of executeBindings' masks, so setting a presenter changes no
            // view; it takes effect on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setModel(app.listitem.TagInputItem Model) {
        // The model goes into mPrimaryData, which both executeBindings and clickItem read.
        this.mPrimaryData = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ModelTagName, int fieldId) {
        // Only field id 0 marks bit 0x1; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelBackgroundDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        java.lang.String modelTagNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTagName = null;
        android.graphics.drawable.Drawable modelBackgroundDrawableGet = null;
        app.listitem.TagInputItem model = mPrimaryData;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelBackgroundDrawable = null;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1: every bit except the presenter's.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: when the model's tagName field changes, onFieldChange sets 0x1, so 0x19
            // matches and 0x1a does not. Only textView is refreshed, and the drawable is neither
            // read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read Model.tagName
                        modelTagName = model.getTagName();
                    }

                    // This tracks the current tagName field as local id 0 so its changes come back
                    // through onFieldChange; a null model gives a null field and a null text.
                    updateRegistration(0, modelTagName);


                    if (modelTagName != null) {
                        // read Model.tagName.get()
                        modelTagNameGet = modelTagName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read Model.backgroundDrawable
                        modelBackgroundDrawable = model.getBackgroundDrawable();
                    }

                    // The same applies to backgroundDrawable under local id 1.
                    updateRegistration(1, modelBackgroundDrawable);


                    if (modelBackgroundDrawable != null) {
                        // read Model.backgroundDrawable.get()
                        modelBackgroundDrawableGet = modelBackgroundDrawable.get();
                    }
            }
        }
        // The click listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.iconView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            format.BackgroundBindingAdapter.setBackground(this.rootLayout, modelBackgroundDrawableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            format.BindingAdapters.setText(this.textView, modelTagNameGet);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {
        // model
        app.listitem.TagInputItem model = mPrimaryData;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        app.search.TagTextListener presenter = mSecondaryData;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.tagName != null
        boolean modelTagNameJavaLangObjectNull = false;
        // presenter != null && model != null
        boolean presenterJavaLangObjectNullModelJavaLangObjectNull = false;
        // model.tagName
        androidx.databinding.ObservableField<java.lang.String> modelTagName = null;
        // model.tagName.get()
        java.lang.String modelTagNameGet = null;


        // Nothing happens unless the presenter and the model are both set and the model's tagName
        // field exists; the text passed on may itself be null.
        presenterJavaLangObjectNull1 = (presenter) != (null);
        modelJavaLangObjectNull = (model) != (null);
        presenterJavaLangObjectNullModelJavaLangObjectNull = (presenterJavaLangObjectNull1) && (modelJavaLangObjectNull);
        if (presenterJavaLangObjectNullModelJavaLangObjectNull) {


            // read model.tagName
            modelTagName = model.getTagName();

            modelTagNameJavaLangObjectNull = (modelTagName) != (null);
            if (modelTagNameJavaLangObjectNull) {


                // read model.tagName.get()
                modelTagNameGet = modelTagName.get();

                // This sends the field's value at click time, not the last value bound to
                // textView.
                presenter.onTagTextChanged(modelTagNameGet);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.tagName
        flag 1 (0x2L): model.backgroundDrawable
        flag 2 (0x4L): presenter
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
