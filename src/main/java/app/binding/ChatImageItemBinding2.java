/*
 * Binds a chat image item: the item supplies an observable drawable shown in the image view, and a
 * callback receives taps on the image container. setImageItem and changes to the observed drawable
 * mark dirty bits and request a rebind. executeBindings then re-reads the drawable, re-registers
 * its observable and pushes the value to the view. The callback is read only when a click happens,
 * so swapping it changes no view.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ImageBindingAdapter;
import app.bookmark.BookmarkView;
import app.bookmarks.SpeciesSettingItem;

public class ChatImageItemBinding2 extends BaseChatImageItemBinding implements IndexedClickListener.ClickHandler
    {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * labelText goes to slot 3 of the four slots mapBindings fills. The constructor reads the
     * root, container and image from slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelText, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout imageContainer;
    @NonNull
    private final ImageView imageView;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits are 0x1 for the observed drawable, 0x2 for the callback, 0x4 for the item and 0x8 for a
     * full rebind.
     */
    private long dirtyFlags = -1L;

    public ChatImageItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Called for local field 0, the drawable observable. Bit 0x1 reruns the image branch even
     * though the item itself has not changed.
     */
    private boolean onImageChanged(ObservableField<Drawable> textViewModelImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageChanged((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 69 is the callback and 135 is the item. Any other id returns false.
        if (69 == variableId) {
            setImageCallback((BookmarkView) variable);
        }
        else if (135 == variableId) {
            setImageItem((SpeciesSettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageCallback(@Nullable BookmarkView imageCallback) {
        this.labelViewModel = imageCallback;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, because clickItem reads the callback
            // directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setImageItem(@Nullable SpeciesSettingItem imageItem) {
        this.textViewModel = imageItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        final SpeciesSettingItem textViewModel = this.textViewModel;
        Drawable imageTextViewModelImage = null;
        ObservableField<Drawable> textViewModelImage = null;

        // 0xd means the drawable, the item or a full rebind changed. For example, a new item sets
        // 0x4, so its icon observable is fetched and registered and its current drawable is read.
        if ((dirtyFlags & 0xdL) != 0) {


                if (textViewModel != null) {
                    // read textViewModel.image
                    textViewModelImage = textViewModel.getIcon();
                }
                // Registers the icon observable as local field 0, so a set() on it leads to
                // onImageChanged. When the item is null this passes null, which removes an earlier
                // registration.
                updateRegistration(0, textViewModelImage);


                if (textViewModelImage != null) {
                    // read textViewModel.image.get()
                    imageTextViewModelImage = textViewModelImage.get();
                }
        }

        // The click listener has no inputs, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item or an empty field passes a null drawable here.
            ImageBindingAdapter.setImageDrawable(this.imageView, imageTextViewModelImage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int __methodId, View view0) {
        BookmarkView labelViewModel = this.labelViewModel;
        if (!(labelViewModel == null)) {
            labelViewModel.showArticleInfo();
        }
    }

    private ChatImageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, and labelText from slot 3 is handed to the base class
        // constructor.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageContainer = (LinearLayout) bindings[1];
        this.imageContainer.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        // Runs last, so the first pass attaches the listener to a container that already exists.
        invalidateAll();
    }

}
