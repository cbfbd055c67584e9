package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model3.ImageItem;

/**
 * Base for the character image layout: one image loaded from an image item, with a flag passed to the loader.
 */
public abstract class CharacterImageBinding extends ViewDataBinding {

    protected Boolean flag;
    protected ImageItem viewModel;

    protected CharacterImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFlag(Boolean flag);

    public abstract void setViewModel(@Nullable ImageItem viewModel);
}
