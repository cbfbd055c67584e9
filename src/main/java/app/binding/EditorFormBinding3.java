/*
 * Keeps final references to an editing form's views: a cover image, three text inputs, a submit
 * button and eight text views. It also carries two protected variables that subclasses assign. The
 * constructor hands the binding component, root view and observable-slot count to ViewDataBinding
 * before storing each view, so the base state exists before any field is set.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mynovel.NoticeListener;
import app.mynovel.NoticeViewModel;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class EditorFormBinding3 extends ViewDataBinding {
    public final FixRatioImageView coverImage;
    public final EditText titleInput;
    public final EditText summaryInput;
    public final TextView wordCountText;
    public final TextView tagText;
    public final TextView statusText;
    public final RawButton submitButton;
    public final EditText contentInput;
    public final TextView dateText;
    public final TextView authorText;
    public final TextView pagesText;
    public final TextView genreText;
    public final TextView ratingText;
    /**
     * These two variable slots are typed as a listener and a view model under the names shown.
     * This class never assigns them, so both stay null until a subclass does.
     */
    protected NoticeListener viewModel;
    protected NoticeViewModel presenter;

    protected EditorFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , FixRatioImageView coverImage, EditText titleInput, EditText summaryInput, TextView wordCountText
            , TextView tagText, TextView statusText, RawButton submitButton, EditText contentInput
            , TextView dateText, TextView authorText, TextView pagesText, TextView genreText
            , TextView ratingText) {
        // The base constructor runs first, as Java requires, and receives the count of observable
        // fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleInput = titleInput;
        this.summaryInput = summaryInput;
        this.wordCountText = wordCountText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.submitButton = submitButton;
        this.contentInput = contentInput;
        this.dateText = dateText;
        this.authorText = authorText;
        this.pagesText = pagesText;
        this.genreText = genreText;
        this.ratingText = ratingText;
    }
}
