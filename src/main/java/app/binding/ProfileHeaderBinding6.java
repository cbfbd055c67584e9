/*
 * Holds the views of a profile-style header, an avatar, a badge image, a name text, three stats
 * rows and an action row, along with a nested avatar binding. It also keeps protected slots for a
 * chat novel article item and reader callbacks. The constructor stores each view by position and
 * sets none of the protected slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.chatnovel.reader.ChatNovelArticleItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class ProfileHeaderBinding6 extends ViewDataBinding {
    public final ImageView avatar;

    public final ConstraintLayout headerLayout;

    public final LinearLayout statsRowOne;

    public final LinearLayout statsRowTwo;

    public final LinearLayout statsRowThree;

    protected View divider;

    protected ChatNovelArticleItem profileModel;

    /**
     * This is a nested binding for an included layout; its own views are reached through it.
     */
    public final AvatarImageBinding statusView;

    protected ChatNovelReaderCallbacks profileAction;

    public final ShapeableImageView badgeImage;

    public final LinearLayout actionRow;

    public final TextView nameText;

    /**
     * The first three LinearLayout parameters fill statsRowOne, statsRowTwo and statsRowThree in
     * order, and the fourth fills actionRow.
     */
    protected ProfileHeaderBinding6(Object obj, View view, int i, ImageView imageView, ConstraintLayout layout, LinearLayout row, LinearLayout linearLayout2, LinearLayout linearLayout3, AvatarImageBinding statusView,
            ShapeableImageView badgeImage, LinearLayout actionRow, TextView nameText) {
        super(obj, view, i);
        this.avatar = imageView;
        this.headerLayout = layout;
        this.statsRowOne = row;
        this.statsRowTwo = linearLayout2;
        this.statsRowThree = linearLayout3;
        this.statusView = statusView;
        this.badgeImage = badgeImage;
        this.actionRow = actionRow;
        this.nameText = nameText;
    }
}
