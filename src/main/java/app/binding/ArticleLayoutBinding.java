/*
 * Abstract binding base that holds a frame container, a constraint-layout root and three image
 * views supplied by a subclass, plus a protected listener slot for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class ArticleLayoutBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;

    public final ConstraintLayout constraintRoot;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    protected TagActionListener dataHolder;
    /**
     * The views arrive already resolved and are only stored here. The local field count is passed
     * straight to ViewDataBinding.
     */
    protected ArticleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, ConstraintLayout constraintRoot, ImageView imageFirst, ImageView imageSecond, ImageView imageThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.constraintRoot = constraintRoot;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
    }
}
