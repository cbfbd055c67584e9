/*
 * Holds the views of a chapter edit form (three text inputs, labels, images and dividers) and two
 * bound objects, a CreateChapterViewModel and a CreateChapterViewModel2. Both are set through
 * abstract setters that a subclass implements, and the getters return the protected fields that
 * subclass writes.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.briderix.CreateChapterViewModel;
import app.briderix.CreateChapterViewModel2;

public abstract class EditFormBinding extends ViewDataBinding {
    public final RelativeLayout content;
    public final View divider1;
    public final View divider2;
    public final ImageView image;
    public final TextView label1;
    public final EditText edit1;
    public final EditText edit2;
    public final EditText edit3;
    public final TextView label2;
    public final View divider3;
    public final ImageView image2;
    public final ImageView image3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    protected CreateChapterViewModel mViewModel;
    protected CreateChapterViewModel2 mViewState;

    /**
     * The parameter order differs from the field order: the three images come first, then label1,
     * the three edits and label2, then the three dividers, labels 4 to 6, and content last. A
     * subclass must pass its views in this order.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ImageView image2, ImageView image3, TextView label1, EditText edit1, EditText edit2, EditText edit3, TextView label2, View divider1, View divider2, View divider3, TextView label4, TextView label5, TextView label6, RelativeLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.image2 = image2;
        this.image3 = image3;
        this.label1 = label1;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.label2 = label2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.content = content;
    }

    public abstract void setViewModel(CreateChapterViewModel viewModel);

    public abstract void setViewState(CreateChapterViewModel2 viewState);

    public CreateChapterViewModel getViewModel() {
        return mViewModel;
    }

    public CreateChapterViewModel2 getViewState() {
        return mViewState;
    }
}
