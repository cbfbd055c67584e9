/*
 * Binds a clickable relative container holding one text label to an IconItem. The label shows the
 * item's name, its text color comes from an ObservableInt, and the container background comes from
 * an ObservableField drawable. Both observables are registered as local fields 0 and 1, so their
 * changes arrive at onFieldChange, set dirty bits and request a rebind. executeBindings takes the
 * bits and updates only matching views. A click reaches clickItem, which passes the item to the
 * TagSelectionView view model.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.store.category.TagSelectionView;
import app.store.filter.IconItem;
import app.ui.listener.IndexedClickListener;

public class TextDrawableBinding extends AbstractTextRelativeBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener mCallback;

    /**
     * Bits: 0x1 text color, 0x2 drawable, 0x4 view model, 0x8 item, 0x10 full invalidation. The
     * value -1 holds until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every update mask in executeBindings contains 0x10, so this redraws all views and
            // attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the text-color observable and slot 1 the drawable; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; anything else is reported as no
        // change.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDrawable(ObservableField<Drawable> Drawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable) {
        boolean variableSet = true;
            if (69 == variableId) {
                setViewModel((TagSelectionView) variable);
            }
            else if (135 == variableId) {
                setItem((IconItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets 0x4, which no update mask tests, because the view model is read only when the row is
     * clicked.
     */
    public void setViewModel(TagSelectionView ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * The item itself is not registered for changes, so only its two observables and a new setItem
     * call trigger updates.
     */
    public void setItem(IconItem Item) {
        this.presenter = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps changes made during binding for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableInt TextColor = null;
        int TextColorGet = 0;
        ObservableField<Drawable> Drawable = null;
        java.lang.String Name = null;
        android.graphics.drawable.Drawable DrawableGet = null;
        IconItem Item = this.presenter;

        // 0x1b covers every bit except the view-model bit.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: the color observable fires and sets 0x1. Since 0x1 & 0x19 != 0 and 0x1 &
            // 0x1a == 0, only the color is reread and only setTextColor runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Item != null) {
                        // read item.badgeCount
                        TextColor = Item.getBadgeCount();
                    }
                    // Re-registering on each pass moves slot 0 to the current item's observable,
                    // or to none when the item is null.
                    updateRegistration(0, TextColor);


                    if (TextColor != null) {
                        // read item.badgeCount.get()
                        TextColorGet = TextColor.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Item != null) {
                        // read item.icon
                        Drawable = Item.getIcon();
                    }
                    updateRegistration(1, Drawable);


                    // A null item or observable leaves DrawableGet null, and that null is still
                    // passed to setBackground.
                    if (Drawable != null) {
                        // read item.icon.get()
                        DrawableGet = Drawable.get();
                    }
            }
            // The name depends only on the item, so its mask has no observable bit.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (Item != null) {
                        // read item.name
                        Name = Item.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            format.BindingAdapters.setText(this.textView, Name);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.textView.setTextColor(TextColorGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            format.BackgroundBindingAdapter.setBackground(this.relativeContainer, DrawableGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // mCallback never changes after construction, so it is attached only on full
            // invalidation.
            this.relativeContainer.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void clickItem(int position, View view) {
        // viewModel
        TagSelectionView viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // True when a view model is set; otherwise the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Hands the current item to the view model at click time, so the latest setItem value
            // is used.
            viewModel.setTagListener(presenter);
        }
    }
    public TextDrawableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2 , sIncludes, sViewsWithIds));
    }
    private TextDrawableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots. In bindings, index 0 is the container and 1 the
        // label.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // These layout tags were only needed by mapBindings to locate the views, so they are
        // cleared.
        this.textView.setTag(null);
        this.relativeContainer.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // mCallback is assigned just before this, so the first bind, which tests 0x10, can attach
        // it.
        invalidateAll();
    }
}
