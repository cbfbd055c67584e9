/*
 * Declares the base for a binding over twelve views of mixed types, which a subclass resolves and
 * passes in. The views are kept in public final fields, and handler and helper are left for the
 * subclass to fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookmark.BookmarkView;
import app.bookmarks.BookmarkChapterItem;

public abstract class ReaderLayoutBinding extends ViewDataBinding {

    public final ImageView actionButton;
    public final ImageView closeButton;
    public final ConstraintLayout contentLayout;
    public final LinearLayout container;
    public final TextView countView;
    public final ImageView coverImage;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    public final ImageView iconView;
    public final FrameLayout overlayFrame;
    public final TextView subtitleView;
    public final TextView titleView;
    protected BookmarkChapterItem handler;
    protected BookmarkView helper;

    /**
     * The parameter order differs from the field order, so a subclass must pass views in this
     * exact order. Swapping two views of the same type, such as titleView and subtitleView, still
     * compiles but binds the wrong view.
     */
    protected ReaderLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            ImageView iconView, TextView titleView, ConstraintLayout contentLayout, TextView subtitleView,
            ImageView coverImage, FrameLayout overlayFrame, ImageView closeButton, ImageView actionButton,
            TextView countView, ConstraintLayout footerLayout, TextView footerText) {
        // localFieldCount sets how many observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.coverImage = coverImage;
        this.overlayFrame = overlayFrame;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.countView = countView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
