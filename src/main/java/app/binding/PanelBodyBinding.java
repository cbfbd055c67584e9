/*
 * Abstract binding holding an icon ImageView, a LinearLayout panel and a RelativeLayout body, with
 * a bound selectable item and chapter actions for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChapterActions;
import app.chatnovel.create.SelectableItem;

public abstract class PanelBodyBinding extends ViewDataBinding {
    public final RelativeLayout body;
    public final ImageView icon;
    public final LinearLayout panel;
    protected SelectableItem presenter;
    protected ChapterActions viewModel;

    /**
     * The arguments map in order to icon, panel and body.
     */
    protected PanelBodyBinding(Object obj, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.panel = linearLayout;
        this.body = relativeLayout;
    }
}
