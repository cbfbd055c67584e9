/*
 * Abstract binding base that exposes an avatar ImageView and a title TextView as public final
 * fields, set once in the constructor. It also holds a DonateResultListener and a
 * DonateItemViewType for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.donate3.DonateResultListener;
import app.donate4.DonateItemViewType;

public abstract class ChatNovelBaseBinding3 extends ViewDataBinding
{
    
    public final ImageView avatarImage;
    public final TextView titleText;
    protected DonateResultListener mHeader;
    protected DonateItemViewType mItemType;
    
    protected ChatNovelBaseBinding3(final Object o, final View view, final int n, final ImageView avatarImage, final TextView titleText) {
        // o, view and n go unchanged to ViewDataBinding as the binding component, the root and the
        // local field count.
        super(o, view, n);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }
    
}
