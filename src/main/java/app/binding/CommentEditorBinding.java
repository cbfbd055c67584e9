/*
 * Holds typed references to the views of one data-bound layout, together with a view-model
 * variable for the screen to read. A subclass's constructor passes the binding component, root
 * view and local field count up to ViewDataBinding, then stores each view reference once. The view
 * model goes in through the abstract setter, and getCommentData reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class CommentEditorBinding extends ViewDataBinding {

    protected com.dorvoza.readawrite.ui.comment.ReportDialogViewModel mCommentData;

    /**
     * Every view field is final and set only in the constructor, so callers can cache these
     * references for the binding's lifetime.
     */
    public final RawButton sendButton;
    public final ImageView closeIcon;
    public final LinearLayoutCompat inputContainer;
    public final EditText commentInput;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final TextView titleText;
    public final RadioGroup optionGroup;
    public final EditText nameInput;
    public final EditText emailInput;
    /**
     * This field, headerView and buttonGroup are typed as binding classes rather than views, so
     * callers reach the widgets inside them through those objects.
     */
    public final ButtonTextBinding2 toolbarLayout;
    public final RelativeLayout replyLayout;
    public final LoadingProgressBinding2 headerView;
    public final LinearLayout footerLayout;
    public final ImageView avatarImage;
    public final EditText textInput1;
    public final EditText textInput2;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final Spinner categorySpinner;
    public final TextView hintText;
    public final RelativeLayout progressLayout;
    public final TextView errorText;
    public final FrameLayout overlayContainer;
    public final RawButton cancelButton;
    public final ButtonListBinding2 buttonGroup;
    public final TextView counterText;

    /**
     * Parameters are positional and map one-to-one onto fields in declaration order. Several share
     * a type (seven EditText and TextView arguments each), so swapping two of them still compiles
     * but wires the wrong widget; for example, passing nameInput where emailInput belongs.
     */
    protected CommentEditorBinding(Object bindingComponent, View root, int localFieldCount,
                                   RawButton sendButton, ImageView closeIcon, LinearLayoutCompat inputContainer,
                                   EditText commentInput, RadioButton optionOne, RadioButton optionTwo,
                                   TextView titleText, RadioGroup optionGroup, EditText nameInput,
                                   EditText emailInput, ButtonTextBinding2 toolbarLayout, RelativeLayout replyLayout,
                                   LoadingProgressBinding2 headerView, LinearLayout footerLayout,
                                   ImageView avatarImage, EditText textInput1,
                                   EditText textInput2, TextView label1,
                                   TextView label2, TextView label3,
                                   TextView label4, TextView label5, Spinner categorySpinner,
                                   TextView hintText, RelativeLayout progressLayout, TextView errorText,
                                   FrameLayout overlayContainer, RawButton cancelButton,
                                   ButtonListBinding2 buttonGroup, TextView counterText) {
        // The super call must come first, and the count tells the base class how many observable
        // local fields to track for this binding.
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.closeIcon = closeIcon;
        this.inputContainer = inputContainer;
        this.commentInput = commentInput;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.titleText = titleText;
        this.optionGroup = optionGroup;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.toolbarLayout = toolbarLayout;
        this.replyLayout = replyLayout;
        this.headerView = headerView;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.textInput1 = textInput1;
        this.textInput2 = textInput2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.categorySpinner = categorySpinner;
        this.hintText = hintText;
        this.progressLayout = progressLayout;
        this.errorText = errorText;
        this.overlayContainer = overlayContainer;
        this.cancelButton = cancelButton;
        this.buttonGroup = buttonGroup;
        this.counterText = counterText;
    }

    /**
     * No implementation exists here, so a concrete subclass decides how the value is stored and
     * whether bound views refresh.
     */
    public abstract void setCommentData(com.dorvoza.readawrite.ui.comment.ReportDialogViewModel commentData);

    /**
     * This returns whatever mCommentData holds. That stays null until a subclass assigns the
     * field, because nothing in this class writes to it.
     */
    public com.dorvoza.readawrite.ui.comment.ReportDialogViewModel getCommentData() {
        return mCommentData;
    }
}
