/*
 * Holds references to the views of a novel-creation form, plus two bindable variables: a
 * CreateNovelViewModel and a YourNameFragmentView. A subclass passes every view into the protected
 * constructor, which stores each one in the public final field of the same name. The subclass also
 * implements both abstract setters. Callers reach views directly through the fields and read the
 * variables back through the getters. This class itself observes no data and updates no view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.briderix.YourNameFragmentView;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Abstract both because ViewDataBinding leaves executeBindings and related methods to a subclass
 * and because the two variable setters are declared abstract here.
 */
public abstract class NovelFormBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each field is assigned once in the constructor and never changes, so it stays tied to the
     * view inflated with this binding. It is null only if the subclass passed null.
     */
    public final ImageView backImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final Barrier contentBarrier;
    public final ImageView closeImage;
    public final TextView headerText;
    public final LinearLayout formLayout;
    public final AppCompatEditText titleInput;
    public final RawButton submitButton;
    public final TextView labelText;
    public final TextView hintText;
    public final ImageView infoImage;
    public final TextView counterText;
    public final EditText descriptionInput;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final ExpandableTextView expandableDescription;
    public final TextView tagText1;
    public final TextView tagText2;
    public final TextView tagText3;
    public final TextView tagText4;
    public final TextView tagText5;
    public final TextView tagText6;
    public final TextView tagText7;
    public final RawButton cancelButton;
    public final TextView footerText;
    public final NestedScrollView scrollView;
    public final ConstraintLayout scrollContent;
    public final TextView stepText1;
    public final TextView stepText2;
    public final TextView stepText3;
    public final TextView stepText4;

    public final ImageView stepImage1;
    public final TextView stepText5;
    public final TextView stepText6;
    public final TextView stepText7;
    public final ImageView stepImage2;
    public final TextView stepText8;
    public final FrameLayout frameContainer;
    public final TextView bottomText;
    public final LinearLayout bottomLayout;
    public final TextView bottomButtonText;



    /**
     * Parameters are stored one to one in declaration order. Several share a type (TextView,
     * ImageView, View), so a subclass that swaps two of them still compiles but wires the wrong
     * view to the field.
     */
    protected NovelFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,

            ImageView backImage,
            ConstraintLayout rootLayout,
            TextView titleText,
            Barrier contentBarrier,
            ImageView closeImage,
            TextView headerText,
            LinearLayout formLayout,
            AppCompatEditText titleInput,
            RawButton submitButton,
            TextView labelText,
            TextView hintText,
            ImageView infoImage,
            TextView counterText,
            EditText descriptionInput,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            ExpandableTextView expandableDescription,
            TextView tagText1,
            TextView tagText2,
            TextView tagText3,
            TextView tagText4,
            TextView tagText5,
            TextView tagText6,
            TextView tagText7,
            RawButton cancelButton,
            TextView footerText,
            NestedScrollView scrollView,
            ConstraintLayout scrollContent,
            TextView stepText1,
            TextView stepText2,
            TextView stepText3,
            TextView stepText4,
            ImageView stepImage1,
            TextView stepText5,
            TextView stepText6,
            TextView stepText7,
            ImageView stepImage2,
            TextView stepText8,
            FrameLayout frameContainer,
            TextView bottomText,
            LinearLayout bottomLayout,
            TextView bottomButtonText
            ) {
        // localFieldCount sizes the base class's table of observed fields, so it must cover every
        // local field ID a subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentBarrier = contentBarrier;
        this.closeImage = closeImage;
        this.headerText = headerText;
        this.formLayout = formLayout;
        this.titleInput = titleInput;
        this.submitButton = submitButton;
        this.labelText = labelText;
        this.hintText = hintText;
        this.infoImage = infoImage;
        this.counterText = counterText;
        this.descriptionInput = descriptionInput;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.expandableDescription = expandableDescription;
        this.tagText1 = tagText1;
        this.tagText2 = tagText2;
        this.tagText3 = tagText3;
        this.tagText4 = tagText4;
        this.tagText5 = tagText5;
        this.tagText6 = tagText6;
        this.tagText7 = tagText7;
        this.cancelButton = cancelButton;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.scrollContent = scrollContent;
        this.stepText1 = stepText1;
        this.stepText2 = stepText2;
        this.stepText3 = stepText3;
        this.stepText4 = stepText4;
        this.stepImage1 = stepImage1;
        this.stepText5 = stepText5;
        this.stepText6 = stepText6;
        this.stepText7 = stepText7;
        this.stepImage2 = stepImage2;
        this.stepText8 = stepText8;
        this.frameContainer = frameContainer;
        this.bottomText = bottomText;
        this.bottomLayout = bottomLayout;
        this.bottomButtonText = bottomButtonText;
    }



    /**
     * Each subclass decides how a new model is stored and whether a rebind follows. The getters
     * below return only what a setter put into the protected fields.
     */
    public abstract void setCreateNovelModel(CreateNovelViewModel valueModel);
    public abstract void setViewModel(YourNameFragmentView viewModel);

    /**
     * Both fields start null and stay null until a subclass setter assigns them.
     */
    protected CreateNovelViewModel createNovelModel;
    protected YourNameFragmentView viewModel;

    /**
     * Returns the stored reference unchecked, so the result is null before the first set.
     */
    public CreateNovelViewModel getCreateNovelModel() {
        return createNovelModel;
    }

    public YourNameFragmentView getViewModel() {
        return viewModel;
    }
}
