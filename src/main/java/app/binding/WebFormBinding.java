/*
 * Abstract holder for a publisher-edit form. It holds four edit texts, seven labels, a submit
 * button, an included toolbar binding and a WebView, arranged in two constraint layouts, plus an
 * EditPublisherViewModel variable. Subclasses implement setPageModel and the binding logic.
 * getPageModel returns whatever they keep in pageModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.editpublisher.EditPublisherViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class WebFormBinding  extends ViewDataBinding {

    public final RawButton submitButton;

    public final TextView footerLabel;
    public final TextView statusLabel;

    public final ConstraintLayout containerLayout;
    public final ConstraintLayout bottomLayout;

    public final EditText aliasEdit;
    public final EditText tagEdit;
    public final EditText titleEdit;
    public final EditText bodyEdit;

    /**
     * This is a child binding object rather than a view, so it is typed as AvatarImageBinding.
     */
    public final AvatarImageBinding toolbarView;

    public final TextView hintLabel;
    public final TextView countLabel;
    public final TextView errorLabel;

    public final WebView webView;

    public final TextView titleLabel;
    public final TextView subtitleLabel;


    protected EditPublisherViewModel pageModel;

    /**
     * Fifteen views and one binding arrive in an order that differs from the field order and are
     * only stored. No tags are cleared and no contained binding is registered here.
     */
    protected WebFormBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout containerLayout, RawButton submitButton, EditText titleEdit, EditText bodyEdit, EditText tagEdit, EditText aliasEdit, AvatarImageBinding toolbarView, TextView titleLabel, TextView subtitleLabel, TextView countLabel, TextView hintLabel, TextView errorLabel, TextView statusLabel, TextView footerLabel, ConstraintLayout bottomLayout, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.submitButton = submitButton;
        this.titleEdit = titleEdit;
        this.bodyEdit = bodyEdit;
        this.tagEdit = tagEdit;
        this.aliasEdit = aliasEdit;
        this.toolbarView = toolbarView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.countLabel = countLabel;
        this.hintLabel = hintLabel;
        this.errorLabel = errorLabel;
        this.statusLabel = statusLabel;
        this.footerLabel = footerLabel;
        this.bottomLayout = bottomLayout;
        this.webView = webView;
    }

    /**
     * getPageModel reads pageModel, so it returns a model set here only if the implementation
     * stores it in that field.
     */
    public abstract void setPageModel(EditPublisherViewModel model);

    public EditPublisherViewModel getPageModel() {
        return pageModel;
    }
}
