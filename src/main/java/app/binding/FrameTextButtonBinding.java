/*
 * Abstract data binding base exposing a frame, a title text and a RawButton from one layout, plus
 * a BlockUserItem variable for a concrete subclass to bind. The constructor passes root and slot
 * count to ViewDataBinding, then keeps the three views unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.block.BlockUserItem;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class FrameTextButtonBinding extends ViewDataBinding {

    @Nullable
    protected BlockUserItem mItem;
    @NonNull
    public final FrameLayout mFrame;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final RawButton mButton;

    protected FrameTextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mFrame
        , TextView mTitle
        , RawButton mButton
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mFrame = mFrame;
        this.mTitle = mTitle;
        this.mButton = mButton;
    }
}
