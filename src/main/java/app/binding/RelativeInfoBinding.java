/*
 * Abstract holder for a header row with an avatar, a name and a date, plus two variables whose
 * getters return whatever the subclass setters store.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BasePresenter;
import app.model3.TapToRetryItem;

public abstract class RelativeInfoBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView dateText;
    public final RelativeLayout headerLayout;
    public final LinearLayout infoLayout;
    public final TextView nameText;

    // variables
    protected BasePresenter detailModel;
    protected TapToRetryItem headerModel;

    /**
     * profileImage is kept as avatarImage. The other arguments keep their names.
     */
    protected RelativeInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, RelativeLayout headerLayout, ImageView profileImage, LinearLayout infoLayout, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.avatarImage = profileImage;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
    }

    /**
     * getDetailModel returns the detailModel field, so it reflects a call here only if the
     * implementation assigns that field.
     */
    public abstract void setDetailModel(BasePresenter model);

    /**
     * getHeaderModel reads headerModel, so the implementation must assign it for the getter to
     * return the new value.
     */
    public abstract void setHeaderModel(TapToRetryItem model);

    public BasePresenter getDetailModel() {
        return detailModel;
    }

    public TapToRetryItem getHeaderModel() {
        return headerModel;
    }
}
