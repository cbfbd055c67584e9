/*
 * Abstract binding base holding one setting-title TextView and two protected variables, a comment
 * expand listener and a comment item, for a subclass to bind.
 */
package app.binding;

import android.view.View;

public abstract class TitleItemBinding4 extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView tvSettingTitle;
    // variables
    protected app.chatnovel.social2.CommentExpandListener listViewModel;
    protected app.chatnovel.social2.CommentItem itemViewModel;

    protected TitleItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvSettingTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSettingTitle = tvSettingTitle;
    }

}
