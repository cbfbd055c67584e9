/*
 * Binds a header layout to a DonateEventGroup and a DonatePresenter. Setters and observable
 * callbacks OR bits into a shared dirtyFlags word under the instance lock and request a rebind.
 * executeBindings later takes and clears that word and refreshes only the views whose bits are
 * set. The two ObservableInt values read from the view model are registered as local fields 0 and
 * 1, so their changes come back through onFieldChange. Clicks on the cover image go through
 * clickItem to the presenter together with the current view model. Bits: 0x1 and 0x2 are the two
 * observables, 0x4 the presenter, 0x8 the view model and 0x10 a full refresh.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import app.donate3.DonatePresenter;
import app.donate4.DonateEventGroup;
import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

public class AuthorBinding extends ChannelHeaderBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; item_list_container goes to slot 5 of the
     * array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_list_container, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. Every
     * access is inside synchronized (this), so bits ORed in by setters and callbacks are not lost
     * while executeBindings swaps the word to zero.
     */
    private long dirtyFlags = -1L;

    public AuthorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-slot array of views, which the private
        // constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 69 and 135 go to setHandler and setAuthor; any other id returns false, telling the
        // caller this layout has no such variable.
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((DonatePresenter) value);
        } else if (135 == variableId) {
            setAuthor((DonateEventGroup) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ObservableInt taken from getTextColor and slot 1 the one from
        // getButtonText, as registered in executeBindings. Unknown slots report no change.
        switch (localFieldId) {
            case 0: {
                return onChangeVisibility((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeCount((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Every click ends in presenter.onLinkClick whatever sourceId is; the cover image's listener
     * is the only one this class creates.
     */
    @Override
    public void clickItem(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        DonatePresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        DonateEventGroup viewModel = this.viewModel;

        // Only a missing presenter stops the call; a null view model is passed on as it is.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onLinkClick(viewModel);
        }
    }

    private boolean onChangeVisibility(ObservableInt ObservableInt, int fieldId) {
        // Field id 0 is the whole-value notification an ObservableInt sends from set. Only that id
        // marks bit 0x1 and returns true, which lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt ObservableInt, int fieldId) {
        // Same rule as onChangeVisibility, but for slot 1 and bit 0x2, which drives the root
        // background.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The presenter bit 0x4 is tested only by the item mask 0x1c. A new presenter therefore
     * re-runs setItems without touching the texts, image or colors.
     */
    public void setHandler(@Nullable DonatePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is part of every view-model mask, so all texts, the image, colors, items and
     * background are recomputed and both observables are re-registered.
     */
    public void setAuthor(@Nullable DonateEventGroup viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the pending bits in one locked step. Changes that arrive after this set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonatePresenter presenter = this.presenter;
        DonateEventGroup viewModel = this.viewModel;
        // 0x1c means presenter, view model or full refresh: the inputs that setItems needs.
        long itemsFlags = dirtyFlags & 0x1cL;
        String viewModelApiURLImage;
        String viewModelTitle;
        Spanned viewModelDescription;
        int viewModelTextColor;
        List viewModelItems;
        int viewModelBackgroundColor;

        // Example: after only setHandler, dirtyFlags is 0x4. This branch is entered, but the 0x18,
        // 0x19 and 0x1a tests fail, so only itemsFlags is non-zero and only the recycler view is
        // rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.apiURLImage
                viewModelApiURLImage = viewModel.getThumbnailUrl();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
            } else {
                viewModelApiURLImage = null;
                viewModelTitle = null;
                viewModelDescription = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt viewModelButtonText;
                if (viewModel != null) {
                    // read viewModel.getTextColor()
                    viewModelButtonText = viewModel.getTextColor();
                } else {
                    viewModelButtonText = null;
                }
                // Re-registering slot 0 moves the listener to the current view model's observable,
                // so a replaced view model stops triggering rebinds; passing null clears the slot.
                this.updateRegistration(0, viewModelButtonText);
                if (viewModelButtonText != null) {
                    viewModelTextColor = viewModelButtonText.get();
                } else {
                    viewModelTextColor = 0;
                }
            } else {
                viewModelTextColor = 0;
            }
            viewModelItems = itemsFlags != 0 && viewModel != null ? viewModel.getItems() : null;
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelBackground;
                if (viewModel != null) {
                    viewModelBackground = viewModel.getButtonText();
                } else {
                    viewModelBackground = null;
                }
                // Same re-registration for slot 1, which holds the value later turned into the
                // background color.
                this.updateRegistration(1, viewModelBackground);
                if (viewModelBackground != null) {
                    viewModelBackgroundColor = viewModelBackground.get();
                } else {
                    viewModelBackgroundColor = 0;
                }
            } else {
                viewModelBackgroundColor = 0;
            }
        } else {
            viewModelBackgroundColor = 0;
            viewModelApiURLImage = null;
            viewModelTitle = null;
            viewModelDescription = null;
            viewModelTextColor = 0;
            viewModelItems = null;
        }

        // Only invalidateAll sets 0x10, so the color filter and the cover click listener are
        // installed once per full refresh rather than on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.applyColorFilterText(this.dateView, true);
            this.coverImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.dateView, viewModelDescription);
            TextBindingAdapter.setText(this.titleView, viewModelTitle);
            ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, viewModelApiURLImage, 0, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.dateView.setTextColor(viewModelTextColor);
            this.titleView.setTextColor(viewModelTextColor);
        }
        if (itemsFlags != 0) {
            ViewBindingAdapters.setItems(this.recyclerView, viewModelItems, presenter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A missing view model or observable yields color 0, which as an ARGB int is fully
            // transparent.
            BackgroundBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
    }

    /**
     * True while any bit is still waiting for executeBindings, including right after construction.
     */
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
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings, so
            // this single bit makes the next pass refresh every view.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    private AuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observable slots. The array indices map the
        // layout's views onto the base class fields.
        super(bindingComponent, root, 2
                , (TextView) bindings[3], (HorizontalRecyclerView) bindings[4]
                , (TextView) bindings[5], (TextView) bindings[1]
                , (ShapeableImageView) bindings[2]);
        // Clears the tags that mapBindings used to locate views.
        this.dateView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Schedules the first full binding pass; until it runs, no view shows model data.
        invalidateAll();
    }

}
