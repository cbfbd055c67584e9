/*
 * Base binding that holds an avatar image, a title text and two LinearLayouts, one of them for the
 * subtitle. It also keeps two nullable variables, a MyNovelListView and a MyNovelSwitchViewModel,
 * in protected fields for subclasses. The constructor forwards the component, root and local field
 * count to ViewDataBinding and stores the given views without changing them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mynovel.MyNovelListView;
import app.mynovel.MyNovelSwitchViewModel;

public abstract class PublisherItemBinding2 extends ViewDataBinding {

    @Nullable
    protected MyNovelListView headerBinding;
    @Nullable
    protected MyNovelSwitchViewModel footerBinding;

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout subtitleContainer;

    protected PublisherItemBinding2(Object bindingComponent, View view, int localFieldCount, ImageView avatarView, LinearLayout container, TextView titleText, LinearLayout subtitleContainer) {
        super(bindingComponent, view, localFieldCount);

        this.avatarView = avatarView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleContainer = subtitleContainer;
    }
}
