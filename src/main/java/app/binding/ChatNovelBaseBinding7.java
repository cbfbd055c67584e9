/*
 * Abstract data-binding base that exposes a body RelativeLayout passed in by a subclass
 * constructor; the protected presenter and enabled slots are left for subclasses, and nothing here
 * assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import binding.BindingHelper;

public abstract class ChatNovelBaseBinding7 extends ViewDataBinding {

    public final RelativeLayout bodyLayout;

    protected BindingHelper mPresenter;

    protected Boolean mEnabled;

    protected ChatNovelBaseBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bodyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyLayout = bodyLayout;
    }
}
