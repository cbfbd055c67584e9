/*
 * Base binding for a selected tag row: a RelativeLayout container and its text view, plus nullable
 * SearchBlockTagViewModel and SelectedBlockTagItemViewModel variables that subclasses bind from.
 * The constructor takes the text view before the container and stores both.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.block.SearchBlockTagViewModel;

import com.dorvoza.readawrite.ui.settings.privacy.SelectedBlockTagItemViewModel;

public abstract class SelectedBlockTagItemBinding extends ViewDataBinding {
    @Nullable
    protected SearchBlockTagViewModel tagHandler;
    @Nullable
    protected SelectedBlockTagItemViewModel viewModel;

    @NonNull
    public final RelativeLayout tagContainer;
    @NonNull
    public final TextView tagText;

    protected SelectedBlockTagItemBinding(Object bindingComponent, View view, int localFieldCount, TextView tagText, RelativeLayout tagContainer) {
        super(bindingComponent, view, localFieldCount);

        this.tagText = tagText;
        this.tagContainer = tagContainer;
    }
}
