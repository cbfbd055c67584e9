/*
 * Keeps a search EditText inside a RelativeLayout in step with a SearchBarItem presenter, and
 * wires a CategoryViewComposite's listeners onto it. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads and re-registers just the affected observables, then pushes the values through the
 * binding adapters. Bits 0x1 to 0x20 are the six presenter observables, 0x40 the view model, 0x80
 * the presenter, and 0x100 is set only by invalidateAll. Edits flow back through mCallback into
 * the presenter's currentText, so the text is two-way.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.store.category.CategoryViewComposite;
import format.TextBindingAdapter;
import app.listitem.SearchBarItem;
import app.search.SearchViewBindingAdapters;

public class EditTextBinding5 extends EditTextBinding4 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final RelativeLayout mboundView0;
    
    // Writes the edit text's content back into actionHandler.currentText
    private InverseBindingListener mCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Runs on text changes once executeBindings has installed the watcher. If the presenter or
        // its currentText is null, the typed text is dropped. Otherwise setting the field fires
        // onFieldChange on slot 0, which marks 0x1 and schedules a rebind that passes the same
        // text back through TextBindingAdapter.setText.
        String presenterCurrentText = TextBindingAdapter.getText(EditTextBinding5.this.mEditText);
        // actionHandler
        SearchBarItem actionHandler = EditTextBinding5.this.mActionHandler;
        // actionHandler.currentText
        ObservableField<String> presenterCurrentText1 = null;

        if (actionHandler != null) {

            presenterCurrentText1 = actionHandler.getCurrentText();

            if (presenterCurrentText1 != null) {

                presenterCurrentText1.set(presenterCurrentText);
            }
        }
    }
};
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100. All
     * reads and writes go through synchronized(this), so setters, callbacks and executeBindings
     * see one consistent value.
     */
    private long mDirtyFlags = -1L;
    
    public EditTextBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a two-slot array: index 0 is the RelativeLayout
        // root and index 1 is the EditText handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private EditTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching the registration ids 0 to 5 used
        // in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (EditText) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views; setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.mEditText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings applies every value and installs
        // the text watcher.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is set, yet every mask in executeBindings includes 0x100, so every
                // branch runs. The 0x100-only branch installs the text watcher, and nothing else
                // triggers it.
                mDirtyFlags = 0x100L;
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
     * Slot 0 callback for currentText. fieldId 0 is the whole-value notification that
     * ObservableField, ObservableInt and ObservableBoolean send from set. Any other id returns
     * false and causes no rebind. The five handlers below differ only in the bit they set.
     */
    private boolean onTextChanged(ObservableField<String> TextChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintVisibilityChanged(ObservableInt HintVisibilityChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchEditTextHintSizeChanged(ObservableInt SearchEditTextHintSizeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchEditTextHintChanged(ObservableField<String> SearchEditTextHintChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRequestFocusChanged(ObservableBoolean RequestFocusChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintDrawableChanged(ObservableField<Drawable> HintDrawableChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot N maps to bit 1<<N. For
        // example, a hintDrawable change arrives as slot 5 and sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onHintVisibilityChanged((ObservableInt) object, fieldId);
            case 2 :
                return onSearchEditTextHintSizeChanged((ObservableInt) object, fieldId);
            case 3 :
                return onSearchEditTextHintChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onRequestFocusChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onHintDrawableChanged((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Stores the view model as mEventHandler. Bit 0x40 only feeds the 0x140 branch, which rebinds
     * the three listeners.
     */
    public void setViewModel(CategoryViewComposite ViewModel) {
        this.mEventHandler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setPresenter(SearchBarItem Presenter) {
        // Bit 0x80 is part of every presenter mask, so replacing the presenter re-reads and
        // re-registers all six observables plus maxLength.
        this.mActionHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 69 and 135 are the ones each setter reports through notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (69 == variableId) {
            setViewModel((CategoryViewComposite) variable);
        }
        else if (135 == variableId) {
            setPresenter((SearchBarItem) variable);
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
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass, instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the presenter or an observable is null, so the adapters then
        // receive null, 0 or false.
        String actionHandlerCurrentTextActionHandler = null;
        int actionHandlerHintVisibilityActionHandler = 0;
        int actionHandlerSearchEditTextHintSizeActionHandler = 0;
        String actionHandlerSearchEditTextHintActionHandler = null;
        boolean actionHandlerRequestFocusJavaLangBooleanFalseActionHandler = false;
        Drawable actionHandlerHintDrawableActionHandler = null;
        SearchBarItem actionHandler = mActionHandler;
        int actionHandlerMaxLengthActionHandler = 0;
        CategoryViewComposite eventHandler = mEventHandler;

        // 0x1bf is every bit except 0x40, because the view model alone never requires reading the
        // presenter. Example: setPresenter sets 0x80, which matches every inner mask, while a hint
        // change alone sets 0x8 and runs only the 0x188 branch.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    // read actionHandler.currentText
                    ObservableField<String> actionHandlerCurrentText = null;
                    if (actionHandler != null) {
                        actionHandlerCurrentText = actionHandler.getCurrentText();
                    }
                    // updateRegistration moves slot 0's listener to the current observable and
                    // drops the old one. With null it only unregisters, so a replaced presenter
                    // stops driving this view.
                    updateRegistration(0, actionHandlerCurrentText);


                    if (actionHandlerCurrentText != null) {
                        // read actionHandler.currentText.get()
                        actionHandlerCurrentTextActionHandler = actionHandlerCurrentText.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read actionHandler.hintVisibility
                    ObservableInt actionHandlerHintVisibility = null;
                    if (actionHandler != null) {
                        actionHandlerHintVisibility = actionHandler.getHintVisibility();
                    }
                    updateRegistration(1, actionHandlerHintVisibility);


                    if (actionHandlerHintVisibility != null) {
                        // read actionHandler.hintVisibility.get()
                        actionHandlerHintVisibilityActionHandler = actionHandlerHintVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read actionHandler.searchEditTextHintSize
                    ObservableInt actionHandlerSearchEditTextHintSize = null;
                    if (actionHandler != null) {
                        actionHandlerSearchEditTextHintSize = actionHandler.getSearchEditTextHintSize();
                    }
                    updateRegistration(2, actionHandlerSearchEditTextHintSize);


                    if (actionHandlerSearchEditTextHintSize != null) {
                        // read actionHandler.searchEditTextHintSize.get()
                        actionHandlerSearchEditTextHintSizeActionHandler = actionHandlerSearchEditTextHintSize.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // read actionHandler.searchEditTextHint
                    ObservableField<String> actionHandlerSearchEditTextHint = null;
                    if (actionHandler != null) {
                        actionHandlerSearchEditTextHint = actionHandler.getSearchEditTextHint();
                    }
                    updateRegistration(3, actionHandlerSearchEditTextHint);


                    if (actionHandlerSearchEditTextHint != null) {
                        // read actionHandler.searchEditTextHint.get()
                        actionHandlerSearchEditTextHintActionHandler = actionHandlerSearchEditTextHint.get();
                    }
            }
            // maxLength is a plain getter, not an observable, so it is refreshed only when the
            // presenter is replaced or the whole binding is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {


                    if (actionHandler != null) {
                        // read actionHandler.maxLength
                        actionHandlerMaxLengthActionHandler = actionHandler.getMaxLength();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read actionHandler.requestFocus
                    ObservableBoolean actionHandlerRequestFocus = null;
                    if (actionHandler != null) {
                        actionHandlerRequestFocus = actionHandler.getRequestFocus();
                    }
                    updateRegistration(4, actionHandlerRequestFocus);


                    if (actionHandlerRequestFocus != null) {
                        // read actionHandler.requestFocus.get()
                        actionHandlerRequestFocusJavaLangBooleanFalseActionHandler = actionHandlerRequestFocus.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read actionHandler.hintDrawable
                    ObservableField<Drawable> actionHandlerHintDrawable = null;
                    if (actionHandler != null) {
                        actionHandlerHintDrawable = actionHandler.getHintDrawable();
                    }
                    updateRegistration(5, actionHandlerHintDrawable);


                    if (actionHandlerHintDrawable != null) {
                        // read actionHandler.hintDrawable.get()
                        actionHandlerHintDrawableActionHandler = actionHandlerHintDrawable.get();
                    }
            }
        }
        // All writes follow all reads, and each write uses the same mask as its read, so a view
        // property is touched only when its source could have changed.
        if ((dirtyFlags & 0x180L) != 0) {

            ListBindingAdapters.setMaxLength(this.mEditText, actionHandlerMaxLengthActionHandler);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            SearchViewBindingAdapters.setHintVisibility(this.mEditText, actionHandlerHintVisibilityActionHandler);
        }
        // Listeners are rebound only on a view model change or full invalidation. A null view
        // model is passed to the adapters as is.
        if ((dirtyFlags & 0x140L) != 0) {

            SearchViewBindingAdapters.setSearchClearListener(this.mEditText, eventHandler);
            SearchViewBindingAdapters.setTextChangeListener(this.mEditText, eventHandler);
            SearchViewBindingAdapters.setSearchQueryListener(this.mEditText, eventHandler);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextBindingAdapter.setText(this.mEditText, actionHandlerCurrentTextActionHandler);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mEditText.setHint(actionHandlerSearchEditTextHintActionHandler);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextBindingAdapter.setTextSizePx(this.mEditText, actionHandlerSearchEditTextHintSizeActionHandler);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextBindingAdapter.setDrawable(this.mEditText, actionHandlerHintDrawableActionHandler);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            ListBindingAdapters.setRequestFocus(this.mEditText, actionHandlerRequestFocusJavaLangBooleanFalseActionHandler);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Installed only under 0x100, so the watcher carrying mCallback is attached once per
            // invalidateAll rather than on every text update.
            TextBindingAdapter.setTextWatcher(this.mEditText, null, null, null, mCallback);
        }
    }
}
