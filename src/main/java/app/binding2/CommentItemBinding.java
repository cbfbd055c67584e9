/*
 * Abstract binding base for the comment_reply_box layout. It holds fifteen view references and a
 * CommentItemViewModel, which a subclass fills in and binds. inflate supplies the default binding
 * component to inflateInternal. inflateInternal inflates the layout through ViewDataBinding and
 * casts the result, so the layout's binding must be a subclass of this class.
 */
package app.binding2;

import com.dorvoza.readawrite.R;
import app.profile.edit.CommentItemViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final View overlayView;

    @NonNull
    public final EditText replyInput;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Protected so that a subclass's setViewModel can store it and its executeBindings can read
     * it; it is null until set.
     */
    protected CommentItemViewModel viewModel;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView labelText;

    /**
     * Views are positional, so a subclass must pass them in exactly this order. For example,
     * CommentItemBindingImpl passes bindings[12] as overlayView and bindings[3] as checkBox.
     * localFieldCount is the number of observed fields the subclass tracks, which is 3 there.
     */
    protected CommentItemBinding(Object bindingComponent, View root, int localFieldCount, View overlayView, TextView titleText, TextView dateText, TextView authorText, TextView countText, View dividerView, EditText replyInput, TextView labelText, View separatorView, EditText messageInput, TextView hintText, TextView subtitleText, CheckBox checkBox, ConstraintLayout containerLayout, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.dividerView = dividerView;
        this.replyInput = replyInput;
        this.labelText = labelText;
        this.separatorView = separatorView;
        this.messageInput = messageInput;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.containerLayout = containerLayout;
        this.footerText = footerText;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentItemBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the inflated root is added to viewGroup; with false, viewGroup
        // only supplies layout parameters.
        return (CommentItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comment_reply_box, viewGroup, attachToParent, component);
    }

    /**
     * CommentItemBindingImpl implements this by setting bit 8 and requesting a rebind, not by
     * updating views directly.
     */
    public abstract void setViewModel(@Nullable CommentItemViewModel commentItemViewModel);
}
