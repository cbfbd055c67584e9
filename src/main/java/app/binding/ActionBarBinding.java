/*
 * Abstract data-binding base that only declares two protected variables, a chapter item model and
 * a chapter item listener, for a concrete subclass to bind.
 */
package app.binding;

import android.view.View;

public abstract class ActionBarBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected app.article.list2.ChapterItemViewModel primaryViewModel;
    protected app.publisher2.ChapterItemListener secondaryViewModel;

    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
