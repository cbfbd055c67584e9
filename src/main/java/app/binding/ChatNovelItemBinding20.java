/*
 * Abstract binding that holds thirteen views of a chapter row, from header and content layouts to
 * a checkbox and three text views. It also has protected slots for a chapter item and an action
 * callback. It declares no setters or binding logic: a subclass passes the mapped views into the
 * constructor and fills the two protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleChapterItem;
import app.chatnovel.create.ChapterItemActionCallback;

public abstract class ChatNovelItemBinding20 extends ViewDataBinding {

    public final LinearLayout headerLayout;

    public final View divider;

    public final LinearLayout contentLayout;

    public final ImageView avatarImage;

    public final ImageView arrowIcon;

    public final ImageView iconImage;

    public final TextView titleText;

    public final ImageView closeIcon;

    public final LinearLayout actionLayout;

    public final ImageView moreIcon;

    public final CheckBox selectBox;

    public final TextView subtitleText;

    public final TextView detailText;

    /**
     * Both slots are protected with no setter here, so they stay null until a subclass assigns
     * them.
     */
    protected ChapterItemActionCallback presenter;
    protected ArticleChapterItem item;

    /**
     * Parameters are assigned to fields strictly by position, not by name. The second becomes
     * divider, the third contentLayout, and so on, so a caller must pass views in field order.
     */
    protected ChatNovelItemBinding20(Object bindingComponent, View root, int localFieldCount, LinearLayout headerSectionLayout, View dimensionLayout, LinearLayout headerImage, ImageView headerTitle, ImageView headerActionsButtons, ImageView overlayImage, TextView selectionLayout, ImageView adjustmentLayout, LinearLayout overlayButtons, ImageView overlayTitle, CheckBox overlaySubmitButton, TextView chooseLayout, TextView choiceButton) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerSectionLayout;
        this.divider = dimensionLayout;
        this.contentLayout = headerImage;
        this.avatarImage = headerTitle;
        this.arrowIcon = headerActionsButtons;
        this.iconImage = overlayImage;
        this.titleText = selectionLayout;
        this.closeIcon = adjustmentLayout;
        this.actionLayout = overlayButtons;
        this.moreIcon = overlayTitle;
        this.selectBox = overlaySubmitButton;
        this.subtitleText = chooseLayout;
        this.detailText = choiceButton;
    }
}
