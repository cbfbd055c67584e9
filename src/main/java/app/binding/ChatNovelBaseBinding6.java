/*
 * Abstract binding base for a row that exposes six views as public final fields: a shapeable
 * avatar, an icon, a content ConstraintLayout, a title, a check icon and a Barrier. It also holds
 * a CategoryItemViewModel and an ArticleInPromoteViewModel, both left null until a subclass
 * assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ui.store.promote.ArticleInPromoteViewModel;
import ui.store.promote.CategoryItemViewModel;

public abstract class ChatNovelBaseBinding6 extends ViewDataBinding {

    public final ImageView iconImage;

    public final ConstraintLayout contentLayout;

    public final Barrier contentBarrier;
    protected CategoryItemViewModel categoryViewModel;
    protected ArticleInPromoteViewModel articleViewModel;
    public final ImageView checkIcon;

    public final TextView titleText;

    public final ShapeableImageView avatarImage;

    protected ChatNovelBaseBinding6(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView avatarImage, ImageView iconImage, ConstraintLayout contentLayout, TextView titleText, ImageView checkIcon, Barrier contentBarrier) {
        // The view parameters follow a different order from the field declarations, so callers
        // must pass them as avatar, icon, content layout, title, check icon and barrier.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.checkIcon = checkIcon;
        this.contentBarrier = contentBarrier;
    }

}
