/*
 * Base binding for a detail layout that keeps final references to twenty-one views and one nested
 * binding, among them guidelines, image and text views, containers and a WebView, plus one bound
 * CreateNovelEditorView. The constructor only stores the references passed in by a subclass.
 * setDetailModel is left to that subclass, and getDetailModel returns whatever the detailModel
 * field currently holds.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.briderix.CreateNovelEditorView;

public abstract class DetailBinding3 extends ViewDataBinding {
    public final ImageView coverImage;
    public final TextView titleText;
    public final FrameLayout headerContainer;
    public final Guideline startGuideline;
    public final ImageView thumbnailImage;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final RelativeLayout actionContainer;
    public final TextView subtitleText;
    public final RelativeLayout footerContainer;
    public final ImageView logoImage;
    public final ShapeableImageView profileImage;
    public final RelativeLayout bannerContainer;
    public final TextView bannerText;
    /**
     * progressView is a binding rather than a View, so its own views and variables are reached
     * through it and not directly from this class.
     */
    public final AbstractSettingItemBinding progressView;
    public final FrameLayout overlayContainer;
    public final TextView captionText;
    public final Guideline endGuideline;
    public final TextView priceText;
    /**
     * Kept as a plain reference; nothing in this class configures or loads the WebView.
     */
    public final WebView contentWebView;
    public final TextView footerText;
    public final RelativeLayout buttonContainer;
    /**
     * Protected so that the subclass setter can write it; getDetailModel returns null until that
     * happens.
     */
    protected CreateNovelEditorView detailModel;
    protected DetailBinding3(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , TextView titleText
        , FrameLayout headerContainer
        , Guideline startGuideline
        , ImageView thumbnailImage
        , ShapeableImageView avatarImage
        , ImageView badgeImage
        , RelativeLayout actionContainer
        , TextView subtitleText
        , RelativeLayout footerContainer
        , ImageView logoImage
        , ShapeableImageView profileImage
        , RelativeLayout bannerContainer
        , TextView bannerText
        , AbstractSettingItemBinding progressView
        , FrameLayout overlayContainer
        , TextView captionText
        , Guideline endGuideline
        , TextView priceText
        , WebView contentWebView
        , TextView footerText
        , RelativeLayout buttonContainer
        ) {
        // The parent constructor receives the component, the root and the local field count before
        // any field here is assigned, because Java requires super to run first; the count sizes
        // the observer slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.headerContainer = headerContainer;
        this.startGuideline = startGuideline;
        this.thumbnailImage = thumbnailImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
        this.logoImage = logoImage;
        this.profileImage = profileImage;
        this.bannerContainer = bannerContainer;
        this.bannerText = bannerText;
        this.progressView = progressView;
        this.overlayContainer = overlayContainer;
        this.captionText = captionText;
        this.endGuideline = endGuideline;
        this.priceText = priceText;
        this.contentWebView = contentWebView;
        this.footerText = footerText;
        this.buttonContainer = buttonContainer;
    }
    /**
     * Abstract: the view model reaches the layout only through a subclass implementation, and
     * getDetailModel reads back the field that implementation fills.
     */
    public abstract void setDetailModel(CreateNovelEditorView detailModel);

    public CreateNovelEditorView getDetailModel() {
        return detailModel;
    }
}
