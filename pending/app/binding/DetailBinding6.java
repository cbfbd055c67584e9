/*
 * Abstract binding base that only forwards construction to ViewDataBinding and keeps a
 * ChatNovelSubView and a TextCardDetailModel for subclasses; it has no views or accessors.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelSubView;
import app.model3.TextCardDetailModel;

public abstract class DetailBinding6 extends ViewDataBinding {

    protected DetailBinding6(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected ChatNovelSubView header;
    protected TextCardDetailModel details;
}
