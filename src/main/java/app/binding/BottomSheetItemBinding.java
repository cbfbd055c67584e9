/*
 * Abstract data-binding base for a bottom-sheet row that keeps its two icons and its title view,
 * plus a protected ListBottomSheetItem model for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItem;

public abstract class BottomSheetItemBinding extends ViewDataBinding
{
    public final ImageView firstIcon;
    protected ListBottomSheetItem listItemModel;
    public final ImageView secondIcon;
    public final TextView titleText;
    
    /**
     * n is the observable-field count passed on to ViewDataBinding; the three views arrive already
     * resolved.
     */
    protected BottomSheetItemBinding(final Object o, final View view, final int n, final ImageView firstIcon, final ImageView secondIcon, final TextView titleText) {
        super(o, view, n);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
    }
}
