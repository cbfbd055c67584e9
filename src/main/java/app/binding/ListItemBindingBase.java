/*
 * Abstract binding base that holds nine views of a list-item layout as public final fields, plus
 * two view-model references. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores each view in the order given. The setters for the two models
 * are abstract. The getters return the stored references, which stay null until a subclass assigns
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import reader.chapter.ChapterReaderMenuViewModel;
import reader.chapter.presenter.ChapterReaderView;

public abstract class ListItemBindingBase extends androidx.databinding.ViewDataBinding {

    public final ImageView coverImage;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final LinearLayout rowThree;

    protected ChapterReaderView secondaryItemViewModel;
    protected ChapterReaderMenuViewModel primaryViewModel;

    /**
     * localFieldCount is the number of observable slots to track; it is passed straight to
     * ViewDataBinding.
     */
    protected ListItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView coverImage, LinearLayout contentLayout, LinearLayout footerLayout, ImageView iconImage, TextView titleText, TextView subtitleText, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree) {
       super(bindingComponent, root, localFieldCount);
       this.coverImage = coverImage;
       this.contentLayout = contentLayout;
       this.footerLayout = footerLayout;
       this.iconImage = iconImage;
       this.titleText = titleText;
       this.subtitleText = subtitleText;
       this.rowOne = rowOne;
       this.rowTwo = rowTwo;
       this.rowThree = rowThree;
    }

    public abstract void setSecondaryItemViewModel(ChapterReaderView secondaryItemViewModel);

    public abstract void setPrimaryViewModel(ChapterReaderMenuViewModel primaryViewModel);

    public ChapterReaderView getSecondaryItemViewModel() {
        return secondaryItemViewModel;
    }

    public ChapterReaderMenuViewModel getPrimaryViewModel() {
        return primaryViewModel;
    }
}
