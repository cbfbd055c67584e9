package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.braberio.BrabeRioDescriptionImageModel;

/**
 * Base class for a layout with a single image. Subclasses decide how the chat state is applied.
 */
public abstract class BrabeRioBinding8 extends ViewDataBinding {

    protected BrabeRioDescriptionImageModel mChatState;
    @Nullable
    public final ImageView imageView;
    protected BrabeRioBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setChatState(@Nullable BrabeRioDescriptionImageModel ChatState);

    public BrabeRioDescriptionImageModel getChatState() {
        return mChatState;
    }
}
