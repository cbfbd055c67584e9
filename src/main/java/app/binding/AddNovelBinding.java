/*
 * Binds a layout that wraps one included title binding: it pushes a ButtonItem's text into that
 * title and forwards clicks on the title's root view to an ActionListener. setPresenter, setState
 * and the included binding's change callback each record their work as a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, updates only the views
 * whose bits are set, and then runs the included binding. The presenter is never read during
 * binding; clickItem reads it only when a click arrives.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.adapters.ViewAdapters;
import app.mynovel.ActionListener;
import app.mynovel.ButtonItem;

/**
 * 添加新作品
 */
public class AddNovelBinding extends ContentBinding2 implements IndexedClickListener.ClickHandler {
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(2);
        // Slot 0 of the layout holds one include, and its binding lands at index 1 of the array
        // that mapBindings returns. The private constructor casts index 1 and hands it to the
        // superclass as titleBinding.
        sIncludes.setIncludes(0, new String[]{"add_new_novel_button"}, new int[]{1}, new int[]{R.layout.add_new_novel_button});
        // No views are located by id, so sViewsWithIds stays null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public AddNovelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 entries: index 0 is the root RelativeLayout and index 1
        // is the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddNovelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BaseStringBinding) bindings[1]
            );
        // Registers titleBinding as a contained child. hasPendingBindings, invalidateAll and
        // setLifecycleOwner below also forward to it explicitly.
        setContainedBinding(titleBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-rebind bit, so the first pass
        // installs the click listener and sets the title once.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 means the included binding changed, 0x2 the presenter was set, 0x4
            // the state was set, and 0x8 a full rebind. Assigning instead of OR-ing is enough,
            // because 0x8 appears in every mask that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included title binding still has
        // unapplied changes.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ActionListener) variable);
        }
        else if (135 == variableId) {
            setState((ButtonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ActionListener Presenter) {
        this.secondViewModel = Presenter;
        synchronized(this) {
            // executeBindings never tests bit 0x2. A new presenter is picked up at click time
            // instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setState(@Nullable ButtonItem State) {
        this.firstViewModel = State;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xc, so the next pass re-reads the state's text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddNovelButton((BaseStringBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddNovelButton(BaseStringBinding AddNovelButton, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any other field id returns false and
        // leaves the flags untouched.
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonItem State = this.firstViewModel;
        java.lang.String StateText = null;

        // Mask 0xc means the state was set or a full rebind is due. Example: after setState the
        // flags are 0x4, so the text is read and pushed to the title; a null state pushes a null
        // title.
        if ((dirtyFlags & 0xcL) != 0) {
                if (State != null) {
                    // read State.text
                    StateText = State.getText();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleBinding.setTitle(StateText);
        }
        // This block runs only on a full invalidation, such as the first pass after construction,
        // so the listener is attached once rather than on every state change.
        if ((dirtyFlags & 0x8L) != 0) {

                this.titleBinding.getRoot().setOnClickListener(clickListener);
                ViewBindingAdapters.setGoneIfTrue(this.titleBinding.getRoot(),  false);
        }
        // Lets the included title binding apply its own pending changes after this binding has set
        // its title.
        executeBindingsOn(titleBinding);
    }

    // callback impls
    public final void clickItem(int id, View view) {
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        ActionListener Presenter = this.secondViewModel;



        // If no presenter is set, the click is dropped silently.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {


            Presenter.onAction();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
