/*
 * Base binding type with one nullable TitleItem variable, kept in a protected field for subclasses
 * to bind from.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.TitleItem;

public abstract class ContentItemBinding3 extends ViewDataBinding {
    @Nullable
    protected TitleItem contentView;

    protected ContentItemBinding3(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
