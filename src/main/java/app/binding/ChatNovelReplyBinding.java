/*
 * Abstract data-binding base for a reply item layout that holds fourteen view references, one of
 * them an included AbstractSettingItemBinding, plus a protected presenter field. The constructor
 * only forwards the binding component, root and local field count to ViewDataBinding and stores
 * each view, so a subclass has to supply the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.CoinProductsFragmentViewModel;

/**
 * Base binding for a reply item. Its variable field is typed CoinProductsFragmentViewModel and no setter
 * is declared here.
 */
public abstract class ChatNovelReplyBinding extends ViewDataBinding {

    protected CoinProductsFragmentViewModel mPresenter;

    public final ImageView avatarImage;
    public final LinearLayout headerLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final FrameLayout mediaContainer;
    public final ImageView mediaImage;
    public final ProgressBar loadingBar;
    public final LinearLayout actionLayout;
    public final TextView actionText;
    public final RelativeLayout replyLayout;
    public final RelativeLayout contentLayout;
    public final RecyclerView replyList;
    /**
     * Holds an included layout's binding rather than a plain View.
     */
    public final AbstractSettingItemBinding retryView;
    public final FrameLayout footerContainer;

    /**
     * Views are assigned purely by position, and several parameter names differ from the field
     * they fill: avatarLayout goes to headerLayout, imageContainer to mediaContainer, loading to
     * loadingBar, messageLayout to actionLayout, moreText to actionText, nestedList to
     * replyLayout, subTitle to contentLayout, tapToRetry to replyList, adView to retryView and
     * footer to footerContainer. Callers must keep this order.
     */
    protected ChatNovelReplyBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView avatarImage, LinearLayout avatarLayout,
                                    TextView nameText, TextView timeText, FrameLayout imageContainer,
                                    ImageView imageView, ProgressBar loading, LinearLayout messageLayout,
                                    TextView moreText, RelativeLayout nestedList,
                                    RelativeLayout subTitle, RecyclerView tapToRetry, AbstractSettingItemBinding adView, FrameLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.headerLayout = avatarLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.mediaContainer = imageContainer;
        this.mediaImage = imageView;
        this.loadingBar = loading;
        this.actionLayout = messageLayout;
        this.actionText = moreText;
        this.replyLayout = nestedList;
        this.contentLayout = subTitle;
        this.replyList = tapToRetry;
        this.retryView = adView;
        this.footerContainer = footer;
    }
}
