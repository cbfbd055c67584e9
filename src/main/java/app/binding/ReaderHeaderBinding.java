/*
 * Declares an abstract binding for a reader header. It exposes nineteen views as public final
 * fields so callers can reach them directly. It also holds two view-model variables whose binding
 * is left to a concrete subclass through the two abstract methods.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.YourNameFragmentView;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

public abstract class ReaderHeaderBinding extends ViewDataBinding {
    public final TextView actionFiveText;
    public final TextView actionFourText;
    public final TextView actionOneText;
    public final TextView actionThreeText;
    public final TextView actionTwoText;
    public final TextView authorText;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final TextView countText;
    public final TextView dateText;

    public final FrameLayout firstFrame;
    public final RecyclerView firstList;
    public final TextView ratingText;
    public final FrameLayout secondFrame;
    public final RecyclerView secondList;

    public final TextView statusText;

    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView titleText;
    /**
     * These variables are protected so that the subclass implementing the bind methods can store
     * them and read them while binding.
     */
    protected CreateNovelViewModel listViewModel;
    protected YourNameFragmentView viewModel;

    /**
     * Stores each view it receives. obj and index go straight to ViewDataBinding, where index is
     * the number of observable local field ids the subclass will register.
     */
    protected ReaderHeaderBinding(Object obj, View decorView, int index, TextView titleText, TextView subtitleText, ImageView coverImage, ImageView avatarImage, TextView authorText, TextView statusText, TextView countText, FrameLayout firstFrame, RecyclerView firstList, FrameLayout secondFrame, RecyclerView secondList, TextView dateText, TextView tagText, TextView ratingText, TextView actionOneText, TextView actionTwoText, TextView actionThreeText, TextView actionFourText, TextView actionFiveText) {
        super(obj, decorView, index);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.authorText = authorText;
        this.statusText = statusText;
        this.countText = countText;
        this.firstFrame = firstFrame;
        this.firstList = firstList;
        this.secondFrame = secondFrame;
        this.secondList = secondList;
        this.dateText = dateText;
        this.tagText = tagText;
        this.ratingText = ratingText;
        this.actionOneText = actionOneText;
        this.actionTwoText = actionTwoText;
        this.actionThreeText = actionThreeText;
        this.actionFourText = actionFourText;
        this.actionFiveText = actionFiveText;
    }

    /**
     * Abstract methods; the concrete binding decides how each view model is stored and applied to
     * the views above.
     */
    public abstract void bindListViewModel(CreateNovelViewModel viewModel);

    public abstract void bindViewModel(YourNameFragmentView viewModel);
}
