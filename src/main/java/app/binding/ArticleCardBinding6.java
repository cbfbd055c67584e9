/*
 * Holds the views of an article card together with two model fields, a DetailModel and a
 * MyHistoryAdapterItem, for subclasses to bind. The constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding, then only stores the view references it is
 * given. The public final fields let callers reach each card view directly without looking it up.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.articlelist4.MyHistoryAdapterItem;
import app.readinghistory.DetailModel;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class ArticleCardBinding6 extends ViewDataBinding {

    /**
     * Protected and unset here; a subclass is expected to assign it and read it while binding.
     */
    protected DetailModel primaryModel;

    protected MyHistoryAdapterItem secondaryModel;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final LinearLayout infoLayout;

    public final TextView dateText;

    public final TextView authorText;

    public final TextView countText;

    public final FixRatioShapeableImageView coverImage;

    public final TextView tagText;

    public final CheckBox bookmarkCheckBox;

    public final TextView statusText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots a subclass may register;
     * the views arrive already resolved from the inflated layout.
     */
    protected ArticleCardBinding6(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleText, LinearLayout infoLayout, TextView dateText, TextView authorText, TextView countText, FixRatioShapeableImageView coverImage, TextView tagText, CheckBox bookmarkCheckBox, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);


        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.coverImage = coverImage;
        this.tagText = tagText;
        this.bookmarkCheckBox = bookmarkCheckBox;
        this.statusText = statusText;
    }
}
