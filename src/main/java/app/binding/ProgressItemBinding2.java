/*
 * Binds a shortcut item to a row with a title text, an image and a progress bar. The item's text
 * fills the title, its checked observable hides the image, and its processing observable shows the
 * progress bar. Setters and observable callbacks set dirty bits under the lock and request a
 * rebind. executeBindings recomputes only the branches those bits reach. Taps on the title and the
 * image go through two listeners to clickItem, which picks the item action by listener id.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.binding.adapters.VisibilityBindingAdapter;
import app.description.editor.ShortcutItem;

public class ProgressItemBinding2 extends ImageItemBinding5 implements IndexedClickListener.ClickHandler
    {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ProgressBar progressBar;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener rootClickListener;

    /**
     * Bits are 0x1 for the checked observable (local field 0), 0x2 for the processing observable
     * (local field 1), 0x4 for the item and 0x8 for a full rebind.
     */
    private long dirtyFlags = -1L;

    public ProgressItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Called when the observable in local field 0 changes. Bit 0x1 reruns only the image
     * visibility branch, mask 0xd.
     */
    private boolean onVisibleChanged(ObservableBoolean textViewModelVisible, int fieldId) {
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

    /**
     * For local field 1, bit 0x2 reruns only the progress bar branch, mask 0xe.
     */
    private boolean onEnabledChanged(ObservableBoolean textViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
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
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 135 is the only id this binding takes. Any other id returns false to report that nothing
        // was set.
        if (135 == variableId) {
            setProgressItem((ShortcutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgressItem(@Nullable ShortcutItem progressItem) {
        this.imageViewModel = progressItem;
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
        final ShortcutItem imageviewModel = this.imageViewModel;
        ObservableBoolean imageviewModelImageHidden = null;
        boolean imageVisible = false;
        ObservableBoolean imageviewModelProgressShown = null;
        boolean progressVisible = false;
        String imageviewModelText = null;


        // 0xf means any input changed. Each inner mask joins its own observable bit with the item
        // and full-rebind bits.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (imageviewModel != null) {
                        imageviewModelImageHidden = imageviewModel.getChecked();
                    }
                    // Registers the checked observable as local field 0, so later changes call
                    // onVisibleChanged. A null item passes null, which drops the old registration.
                    updateRegistration(0, imageviewModelImageHidden);


                        if (imageviewModelImageHidden != null) {
                            imageVisible = imageviewModelImageHidden.get();
                        }

                        // The image is shown when checked is false. For example, checked true
                        // gives false and hides the image. With no item or no observable the value
                        // stays false, so the image is shown.
                        imageVisible = !imageVisible;
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (imageviewModel != null) {
                        // The text depends only on the item, so observable changes never reach
                        // this branch.
                        imageviewModelText = imageviewModel.getContentText();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (imageviewModel != null) {
                        imageviewModelProgressShown = imageviewModel.getProcessing();
                    }
                    // The same registration for local field 1, so a processing change leads to
                    // onEnabledChanged.
                    updateRegistration(1, imageviewModelProgressShown);


                        if (imageviewModelProgressShown != null) {
                            progressVisible = imageviewModelProgressShown.get();
                        }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind. The one built with id 2 goes on the
            // image and the one with id 1 goes on the title.
            this.imageView.setOnClickListener(rootClickListener);
            this.titleText.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            VisibilityBindingAdapter.setVisible(this.imageView, imageVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.titleText, imageviewModelText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            VisibilityBindingAdapter.setShown(this.progressBar, progressVisible);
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
                // Assigning 0x8 replaces any pending bits. 0x8 alone matches every mask
                // executeBindings tests.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int __methodId, View view0) {
        // Id 1, from the title's listener, calls submitSelection, and id 2, from the image's
        // listener, calls submitText. A null item makes either tap do nothing.
        switch(__methodId) {
            case 1: {
                    ShortcutItem imageviewModel = this.imageViewModel;
                    if (!(imageviewModel == null)) {
                        imageviewModel.submitSelection();
                    }
                    break;
                }
            case 2: {
                    ShortcutItem imageviewModel = this.imageViewModel;
                    if (!(imageviewModel == null)) {
                        imageviewModel.submitText();
                    }
                    break;
                }
        }
    }

    private ProgressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed. The image from slot 2 goes to the base class, which holds
        // the imageView field that is untagged below.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        this.titleClickListener = new IndexedClickListener(this, 1);
        this.rootClickListener = new IndexedClickListener(this, 2);
        // Runs after both listeners exist, so the first pass can attach them.
        invalidateAll();
    }

}
