/*
 * Binds a button row that shows up to five author images and an overflow label from an
 * AuthorImagesItem, and sends button clicks to a FeedView. Setters record which input changed as
 * bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits, then
 * updates only the views whose inputs changed. The constructor ends with invalidateAll, so the
 * first pass binds everything, including the click listener. The FeedView is not applied to any
 * view; clickItem reads it when a click arrives.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

import app.feed.FeedView;
import app.articlelist2.AuthorImagesItem;
import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;

public class ButtonBinding9 extends ButtonGroupBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // bit 0: title handler, bit 1: item, bit 2: initial bind
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final View.OnClickListener callback;

    public ButtonBinding9(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 10 views into an array indexed the way the private constructor
        // expects, with the root at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ButtonBinding9(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (RawButton) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
        );
        // Tags are reset to null once mapBindings has used them to locate the views.
        this.button.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.avatarIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        // Button clicks go through this listener, built with this object as handler and id 1;
        // clickItem ignores the id because this is the only callback.
        this.callback = new IndexedClickListener(this, 1);
        // Sets the initial-bind bit, so the first executeBindings applies every view even before
        // any variable is set.
        invalidateAll();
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
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them: bit 2 alone selects every branch in
            // executeBindings, because masks 6 and 4 both include it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass gets a field count of 0, so no observable is registered and there is
        // never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setTitleHandler((FeedView) variable);
        }
        else if (135 == variableId) {
            setItem((AuthorImagesItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleHandler(FeedView titleHandler) {
        this.feedView = titleHandler;
        synchronized (this) {
            // The handler is used only at click time, so this bit selects no branch in
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(AuthorImagesItem item) {
        this.authorImagesItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String tempAvatarUrl = null;

        String tempBadgeUrl = null;

        AuthorImagesItem column = authorImagesItem;

        String tempSubtitle = null;

        boolean hasLeftIcon = false;

        boolean hasMoreSubtitle = false;

        int itemCount = 0;

        boolean hasRightIcon = false;

        boolean hasBadgeIcon = false;

        boolean hasAvatarIcon = false;

        boolean hasStatusIcon = false;

        String tempRightIconUrl = null;

        String tempStatusUrl = null;

        String tempLeftIconUrl = null;

        // Runs when the item changed or on the initial pass; with a null item every URL stays null
        // and itemCount stays 0, which hides everything.
        if ((dirtyFlags & 6L) != 0) {
            if (column != null) {
                tempStatusUrl = column.getFifthImageUrl();
                List<String> tempImages = column.getImageUrlAuthor();
                tempSubtitle = column.getOverflowLabel();
                tempLeftIconUrl = column.getFirstImageUrl();
                tempRightIconUrl = column.getSecondImageUrl();
                tempBadgeUrl = column.getThirdImageUrl();
                tempAvatarUrl = column.getFourthImageUrl();
                if (tempImages != null) {
                    itemCount = tempImages.size();
                }
            }

            // one image view per image; the subtitle only when there are more than five
            hasLeftIcon = itemCount > 0;

            // Example: a list of three URLs shows the left, right and badge icons and hides the
            // avatar, status icon and subtitle; seven URLs show all five icons and the subtitle.
            hasRightIcon = itemCount > 1;

            hasBadgeIcon = itemCount > 2;

            hasAvatarIcon = itemCount > 3;

            hasStatusIcon = itemCount > 4;

            hasMoreSubtitle = itemCount > 5;

        }

        if ((4L & dirtyFlags) != 0) {
            // The listener never changes, so it is attached only on the initial pass.
            this.button.setOnClickListener(callback);
        }

        if ((6L & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.leftIcon, hasLeftIcon);
            ViewBindingAdapters.loadImageWithCallback(this.leftIcon, tempLeftIconUrl, null);
            ViewBindingAdapters.setVisibleIfTrue(this.rightIcon, hasRightIcon);
            ViewBindingAdapters.loadImageWithCallback(this.rightIcon, tempRightIconUrl, null);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeIcon, hasBadgeIcon);
            ViewBindingAdapters.loadImageWithCallback(this.badgeIcon, tempBadgeUrl, null);
            ViewBindingAdapters.setVisibleIfTrue(this.avatarIcon, hasAvatarIcon);
            ViewBindingAdapters.loadImageWithCallback(this.avatarIcon, tempAvatarUrl, null);
            ViewBindingAdapters.setVisibleIfTrue(this.statusIcon, hasStatusIcon);
            ViewBindingAdapters.loadImageWithCallback(this.statusIcon, tempStatusUrl, null);
            BindingAdapters.setText(this.subtitleView, tempSubtitle);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleView, hasMoreSubtitle);
        }
    }

    @Override
    public final void clickItem(int _internalCallbackNumber, View callbackArg_0) {
        FeedView handler = feedView;
        boolean styleModelJavaLangObjectNull = false;
        // A click before a handler is set does nothing.
        styleModelJavaLangObjectNull = (handler) != (null);
        if (styleModelJavaLangObjectNull) {
            handler.showProgress();
        }
    }

    static {
        sIncludes = null;
        // These two ids are found by view id rather than by binding tag and land at binding
        // indexes 8 and 9, which the constructor casts to LinearLayout and TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offButtonTextView, 8);
        sViewsWithIds.put(R.id.offButtonArrowImageView, 9);
    }
}
