/*
 * Declares the view references and two variable fields for a home content section with count,
 * title and subtitle texts and a genre RecyclerView; being abstract, it leaves the binding work to
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.items.RichTextItem;
import reader.chapter.presenter.ArticleHandler;

public abstract class LunarWriteHomeContentBinding extends ViewDataBinding {

    public final TextView countText;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final RecyclerView genreList;
    protected RichTextItem listViewModel;
    protected ArticleHandler headerViewModel;
    
    /**
     * The views arrive already found by the caller and are kept in public final fields; the two
     * variable fields start null.
     */
    protected LunarWriteHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView countText, ConstraintLayout rootLayout, TextView subtitleText, TextView titleText, RecyclerView genreList    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.genreList = genreList;
    }
}
