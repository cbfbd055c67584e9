/*
 * Base holder for a row with a SwitchButton inside a RelativeLayout, keeping a header item and a
 * date listener in protected fields for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleHeaderItem;
import app.chatnovel.create.DateItemListener;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchRowBinding extends ViewDataBinding {

    protected ArticleHeaderItem switchItemViewModel;

    protected DateItemListener switchViewModel;

    public final SwitchButton switchButton;

    public final RelativeLayout rowLayout;

    /**
     * The row layout is passed before the switch, the reverse of the field order above.
     */
    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rowLayout, SwitchButton switchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
        this.switchButton = switchButton;
    }
}
