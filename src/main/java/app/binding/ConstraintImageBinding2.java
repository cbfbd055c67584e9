/*
 * Holds five views of a cover layout as public final fields set once by the constructor: a frame,
 * a constraint layout and three image views. It also carries one bindable cover state.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class ConstraintImageBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    /**
     * No setter or getter for this field is declared here, so only subclasses and code in this
     * package can read or write it.
     */
    @Bindable
    protected TagActionListener coverState;

    protected ConstraintImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, ConstraintLayout constraintRoot, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.constraintRoot = constraintRoot;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }
}
