/*
 * Abstract base binding that exposes an included MyAuthorBinding as the final field mInclude, set
 * once in the constructor, and holds a MyAuthorViewModel in mAuthorModel, whose setter setAuthor
 * is left to subclasses.
 */
package app.binding;

import android.view.View;

import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel;

public abstract class AuthorBaseBinding extends androidx.databinding.ViewDataBinding {

    public final MyAuthorBinding mInclude;
    protected MyAuthorViewModel mAuthorModel;

    protected AuthorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyAuthorBinding include) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mInclude = include;
    }

    public abstract void setAuthor(MyAuthorViewModel Author);

}
