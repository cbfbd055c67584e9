/*
 * Abstract data-binding base that exposes the views of a form: two RawButtons, three EditTexts,
 * five TextViews, two RelativeLayouts and a ScrollView. It also carries an AuthorEditViewModel. A
 * concrete subclass builds it with the inflated views and implements setViewModel, and
 * getViewModel reads back the protected field that the subclass is expected to fill.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import myauthor.AuthorEditViewModel;

public abstract class FormBindingBase extends ViewDataBinding {
    public final RawButton firstButton;
    public final RawButton secondButton;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final RelativeLayout formLayout;
    public final ScrollView scrollView;
    public final TextView loadingLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView textView;
    public final TextView fourthLabel;
    public final RelativeLayout bottomLayout;
    protected AuthorEditViewModel viewModel;

    /**
     * Fields are filled by argument position, and several TextViews are not in label order:
     * textView goes to loadingLayout, textView2 to textView4 become the first three labels,
     * textView5 becomes textView and textView6 becomes fourthLabel. The final RelativeLayout is
     * bottomLayout, while the first one is formLayout.
     */
    protected FormBindingBase(Object object, View view, int n, RawButton rawButton, RawButton rawButton2, EditText editText, EditText editText2, EditText editText3, RelativeLayout relativeLayout, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, RelativeLayout relativeLayout2) {
        super(object, view, n);
        this.firstButton = rawButton;
        this.secondButton = rawButton2;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.thirdEditText = editText3;
        this.formLayout = relativeLayout;
        this.scrollView = scrollView;
        this.loadingLayout = textView;
        this.firstLabel = textView2;
        this.secondLabel = textView3;
        this.thirdLabel = textView4;
        this.textView = textView5;
        this.fourthLabel = textView6;
        this.bottomLayout = relativeLayout2;
    }

    /**
     * Implementations store the model in the protected viewModel field so that getViewModel can
     * return it.
     */
    public abstract void setViewModel(AuthorEditViewModel viewModel);

    public AuthorEditViewModel getViewModel() {
        return viewModel;
    }
}
