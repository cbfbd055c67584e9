/*
 * Holds the views of a section list layout: a root ConstraintLayout, left and right frames, header
 * and footer containers, header and more texts, a RecyclerView and three Guidelines. It also keeps
 * protected slots for a comment editor view model and a comment presenter. The constructor hands
 * the base values to ViewDataBinding and stores each view by argument position.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.write.CommentEditorViewModel;
import app.writecomment.WriteCommentPresenter;

public abstract class SectionListBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final RelativeLayout headerLayout;

    public final Guideline topGuide;

    protected CommentEditorViewModel sectionViewModel;

    public final TextView headerText;

    public final Guideline middleGuide;

    protected WriteCommentPresenter sectionModel;

    public final RelativeLayout footerLayout;

    public final RecyclerView itemList;

    public final TextView moreText;

    public final Guideline bottomGuide;

    /**
     * The three Guideline parameters are not adjacent. They fill topGuide, middleGuide and
     * bottomGuide in the order they appear.
     */
    protected SectionListBinding3(Object obj, View view, int i, ConstraintLayout layout, FrameLayout frameLayout, FrameLayout frameLayout2, RelativeLayout header, Guideline guideline, TextView textView, Guideline guideline2,
            RelativeLayout relativeLayout2, RecyclerView rxList, TextView textView3, Guideline guideline3) {
        super(obj, view, i);
        this.rootLayout = layout;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.headerLayout = header;
        this.topGuide = guideline;
        this.headerText = textView;
        this.middleGuide = guideline2;
        this.footerLayout = relativeLayout2;
        this.itemList = rxList;
        this.moreText = textView3;
        this.bottomGuide = guideline3;
    }
}
