/*
 * Declares the view references and model slots shared by message layouts. A concrete subclass maps
 * its layout and passes each view into the constructor, which stores them in public final fields
 * readable without findViewById. The two protected model fields are left for subclasses to set and
 * read during binding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleChapterItem;
import app.chatnovel.create.ChapterItemActionCallback;

public abstract class ChatNovelMessageBaseBinding extends ViewDataBinding {

    /**
     * These model slots have no setter here and stay null until a subclass assigns them.
     */
    protected ArticleChapterItem messageData;
    protected ChapterItemActionCallback characterData;
    /**
     * Each view field is final and assigned exactly once in the constructor, so a subclass can
     * read them but never swap them.
     */
    public final LinearLayout contentLayout;
    public final CheckBox selectCheckBox;
    public final ImageView avatarImage;
    public final ImageView leftIcon;
    public final ImageView closeIcon;
    public final TextView titleText;
    public final ImageView arrowIcon;
    public final FrameLayout actionFrame;
    public final LinearLayout bottomLayout;
    public final ConstraintLayout bodyLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout sideLayout;
    public final ImageView badgeImage;
    public final TextView subtitleText;
    public final TextView countText;
    public final View dividerView;

    protected ChatNovelMessageBaseBinding(Object component , View root , int lastIndex , LinearLayout contentLayout ,
                                          CheckBox checkBox , ImageView avatarImage ,
                                          ImageView leftIcon , ImageView closeIcon , TextView titleText , ImageView arrowIcon , FrameLayout actionFrame ,
                                          LinearLayout bottomLayout , ConstraintLayout layout , RelativeLayout headerLayout ,
                                          LinearLayout footerLayout , RelativeLayout sideLayout , ImageView badgeImage ,
                                          TextView subtitleText , TextView countText , View dividerView
    ) {
        // lastIndex goes to ViewDataBinding as its count of local observable-field slots, which
        // bounds the slot ids a subclass may register.
        super(component, root, lastIndex);
        this.contentLayout = contentLayout;
        // The checkbox parameter lands in selectCheckBox, and the layout parameter below lands in
        // bodyLayout; the other views keep their parameter names.
        selectCheckBox = checkBox;
        this.avatarImage = avatarImage;
        this.leftIcon = leftIcon;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.actionFrame = actionFrame;
        this.bottomLayout = bottomLayout;
        bodyLayout = layout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.sideLayout = sideLayout;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.dividerView = dividerView;
    }
}
