/*
 * Abstract data-binding holder for a layout whose root is a RelativeLayout containing a
 * RawDynamicCollageView. It exposes both views as final fields and keeps two protected variable
 * slots, typed CreateListThumbnailItem and ActionHandler, for subclasses to fill and bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.createlist.thumbnail.CreateListThumbnailItem;

import com.dorvoza.readawrite.ui.view.RawDynamicCollageView;

import app.chatnovel.social.ActionHandler;

public abstract class DynamicCollageBinding extends ViewDataBinding {
    public final RawDynamicCollageView collageView;

    protected CreateListThumbnailItem viewHolder;

    protected ActionHandler viewObject;

    public final RelativeLayout rootView;

    protected DynamicCollageBinding(Object bindingComponent, View view, int localFieldCount, RawDynamicCollageView rawDynamicCollageView, RelativeLayout relativeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.collageView = rawDynamicCollageView;
        this.rootView = relativeLayout;
    }
}
