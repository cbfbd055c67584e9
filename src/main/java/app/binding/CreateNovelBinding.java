/*
 * Holds the views of a create-novel form and two nullable models for a data-binding subclass to
 * bind. A concrete subclass hands every view to the protected constructor once, and each view
 * lands in a public final field that callers read directly. The models are stored by the subclass
 * through the abstract setters and read back through the plain getters. This class never assigns
 * them, so both getters return null until a subclass has stored a value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

/**
 * Binding for the create-novel form. It exposes 23 views and two variables: Item, a
 * CreateNovelViewModel, and viewModel, a CreateNovelTypeViewModel.
 */
public abstract class CreateNovelBinding extends ViewDataBinding {
    public final ImageView
            coverImage;
    public final ImageView coverEditIcon;
    public final ImageView tagIcon;
    public final TextView genreText;
    public final TextView categoryText;
    public final LinearLayout
            tagLayout;
    public final ConstraintLayout rootLayout;
    public final LinearLayout
      pageLayout;
    public final TextView statusText;
    public final TextView remarkText;
    public final TextView pageText;
    public final TextView lengthText;
    public final TextView chapterText;
    public final TextView footerText;
    public final TextView ratingText;
    public final ImageView pageIcon;
    public final TextView tagText;
    public final ImageView noticeIcon;
    public final LinearLayout
            infoLayout;
    public final TextView titleText;
    public final TextView pageCountText;
    public final ImageView infoIcon;
    /**
     * Read back unchanged by getItem, so a call before any subclass setter has run returns null.
     */
    @Nullable
    protected CreateNovelViewModel Item;
    /**
     * Same rule as Item: getViewModel returns this reference as it stands, or null before it is
     * stored.
     */
    @Nullable
    protected CreateNovelTypeViewModel viewModel;
    public final TextView toggleText;

    /**
     * The base class neither stores the argument nor schedules a rebind, so a subclass must do
     * both for the value to reach getItem and the views; null is allowed.
     */
    public abstract void setItem(@Nullable CreateNovelViewModel CreateNovelViewModel);

    /**
     * Counterpart for viewModel, with the same contract as setItem.
     */
    public abstract void setViewModel(@Nullable CreateNovelTypeViewModel CreateNovelTypeViewModel);

    /**
     * Parameter order follows the generated mapping, not field declaration order. The 23 views
     * group into layouts, then icons, then texts, but with many same-typed ImageView, LinearLayout
     * and TextView arguments a misplaced one still compiles and binds the wrong view. Keep this
     * list in step with the subclass that calls it.
     */
    protected CreateNovelBinding(Object obj, View view, int i,
                                 ConstraintLayout rootLayout,
                                 TextView titleText,
                                 ImageView coverImage,
                                 ImageView coverEditIcon,
                                 ImageView pageIcon,
                                 TextView pageText,
                                 ImageView tagIcon,
                                 ImageView infoIcon,
                                 ImageView noticeIcon,
                                 LinearLayout tagLayout,
                                 LinearLayout pageLayout,
                                 LinearLayout infoLayout,
                                 TextView categoryText,
                                 TextView genreText,
                                 TextView statusText,
                                 TextView lengthText,
                                 TextView ratingText,
                                 TextView tagText,
                                 TextView pageCountText,
                                 TextView footerText,
                                 TextView chapterText,
                                 TextView toggleText,
                                 TextView remarkText) {
        // Passes the first three arguments unchanged to ViewDataBinding; Java requires this call
        // before any of the field assignments below.
        super(obj, view, i);
        // Each parameter goes to the field of the same name. Because every view field is final,
        // leaving one out or assigning one twice stops the class from compiling.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.
                coverImage = coverImage;
        this.coverEditIcon = coverEditIcon;
        this.pageIcon = pageIcon;
        this.pageText = pageText;
        this.tagIcon = tagIcon;
        this.infoIcon = infoIcon;
        this.noticeIcon = noticeIcon;
        this.tagLayout = tagLayout;
        this.pageLayout = pageLayout;
        this.infoLayout = infoLayout;
        this.categoryText = categoryText;
        this.genreText = genreText;
        this.statusText = statusText;
        this.lengthText = lengthText;
        this.ratingText = ratingText;
        this.tagText = tagText;
        this.pageCountText = pageCountText;
        this.footerText = footerText;
        this.chapterText = chapterText;
        this.toggleText = toggleText;
        this.remarkText = remarkText;
    }

    public CreateNovelViewModel getItem() {
        return Item;
    }

    public CreateNovelTypeViewModel getViewModel() {
        return viewModel;
    }
}
