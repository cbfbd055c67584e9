/*
 * Base type for a binding that holds a divider view and a TagGroup; subclasses pass both views in,
 * and the local field count goes straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.TagGroup;

public abstract class TagGroupBaseBinding extends ViewDataBinding {

    public final View divider;
    public final TagGroup tagGroup;

    protected TagGroupBaseBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , TagGroup tagGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.tagGroup = tagGroup;
    }

}
