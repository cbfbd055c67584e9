/*
 * Abstract data-binding base that exposes two LinearLayout columns and a footer RelativeLayout as
 * public final views, and keeps two protected variable slots that a concrete subclass fills and
 * reads when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.chatnovel.create.ChapterActions;
import app.chatnovel.create.SelectableItem;

public abstract class LinearPairBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final RelativeLayout footer;

    protected ChapterActions mListState;

    protected SelectableItem mListModel;

    /**
     * Passes the component, root and observable field count to ViewDataBinding, then only stores
     * the views the subclass already located.
     */
    protected LinearPairBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout leftColumn, LinearLayout rightColumn, RelativeLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.footer = footer;
    }
}
