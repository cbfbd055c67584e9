/*
 * Abstract data-binding base for a shortcut row. It stores the row's layout, icon frame, two text
 * views and two icons as public final fields and exposes the bound shortcut item through a getter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ShortcutDescriptionItem;

public abstract class ShortcutManageBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout iconFrame;

    public final TextView nameText;

    public final ImageView primaryIcon;

    public final ImageView secondaryIcon;

    public final TextView descriptionText;

    /**
     * Both text fields are TextViews and both icon fields are ImageViews, so only the argument
     * order keeps each pair apart.
     */
    protected ShortcutManageBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, FrameLayout iconFrame, TextView nameText, ImageView primaryIcon, ImageView secondaryIcon, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconFrame = iconFrame;
        this.nameText = nameText;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.descriptionText = descriptionText;
    }

    /**
     * Null until a subclass assigns it; getShortcut returns whatever is stored here, including
     * null.
     */
    protected ShortcutDescriptionItem manageShortcut;

    public ShortcutDescriptionItem getShortcut() {
        return manageShortcut;
    }
}
