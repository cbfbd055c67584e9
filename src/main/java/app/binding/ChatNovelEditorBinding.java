/*
 * Declares an abstract binding for a layout backed by a DonateDialogViewModel. It holds final
 * references to its icons, input field, text views, progress bar, three ConstraintLayouts and two
 * nested bindings. A concrete subclass passes the views to the protected constructor and
 * implements setContent, and getContent reads the protected content field back.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.donate4.DonateDialogViewModel;

public abstract class ChatNovelEditorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconPrimary;

    @NonNull
    public final ImageView iconSecondary;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ChatNovelOptionsBinding bindingSection;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ChecklistItemBinding actionSection;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView errorText;

    /**
     * Null until a subclass writes it. getContent returns it without triggering any rebind.
     */
    protected DonateDialogViewModel content;

    /**
     * Parameter names differ from the fields they fill: titleInput goes to inputField,
     * circularValues to containerLayout, boundItem to bindingSection, textDiffBetweenViews to
     * captionText, item to actionSection, iconBg to imagePreview, textView to timeText,
     * linearLayout7 to headerLayout, relativeLayout to footerLayout, progressBar to loadingBar,
     * and tvErrorMessage to errorText. Match arguments by position, not by name.
     */
    protected ChatNovelEditorBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconPrimary, ImageView iconSecondary, EditText titleInput,
                                     ConstraintLayout circularValues, ChatNovelOptionsBinding boundItem, TextView textDiffBetweenViews,
                                     ChecklistItemBinding item, ImageView iconBg, TextView textView, ConstraintLayout linearLayout7,
                                     ConstraintLayout relativeLayout, ProgressBar progressBar, TextView tvErrorMessage) {
        super(bindingComponent, root, localFieldCount);
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.inputField = titleInput;
        this.containerLayout = circularValues;
        this.bindingSection = boundItem;
        this.captionText = textDiffBetweenViews;
        this.actionSection = item;
        this.imagePreview = iconBg;
        this.timeText = textView;
        this.headerLayout = linearLayout7;
        this.footerLayout = relativeLayout;
        this.loadingBar = progressBar;
        this.errorText = tvErrorMessage;
    }

    /**
     * Accepts null per its annotation, so implementations must handle clearing the view model.
     */
    public abstract void setContent(@Nullable DonateDialogViewModel content);

    public DonateDialogViewModel getContent() {
        return content;
    }
}
