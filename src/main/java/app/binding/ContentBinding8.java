/*
 * Holds the typed view handles and the bound presenter slot for one layout, on top of the data
 * binding base class. A concrete subclass finds each view in the inflated hierarchy and passes it
 * to the constructor, after which the handles never change. The subclass must also implement
 * setPresenter to receive a ShareLocationViewModel, which lands in presenterModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.button.RawSwitchTextButton;

import app.sharelocation.ShareLocationViewModel;

public abstract class ContentBinding8 extends ViewDataBinding {

    /**
     * Starts null and holds whatever model the subclass stores from setPresenter; it is protected
     * so subclass binding code can read it.
     */
    protected ShareLocationViewModel presenterModel;
    public final TextView headerText;
    public final ConstraintLayout contentLayout;
    public final TextView subtitleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final NestedScrollView scrollView;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final RawSwitchTextButton actionButton;
    public final RecyclerView pinList;
    public final RecyclerView mapList;
    public final RelativeLayout mapContainer;
    public final TextView pinCountText;
    public final TextView emptyMessage;
    public final EditText keywordInput;
    public final EditText addressInput;

    /**
     * Arguments are matched to fields only by position, and several share a type (two ImageViews,
     * two ProgressBars, two RecyclerViews, two EditTexts). Swapping two of the same type compiles
     * but wires the wrong view.
     */
    protected ContentBinding8(Object bindingComponent, View root, int localFieldCount
            , TextView headerText
            , ConstraintLayout contentLayout
            , TextView subtitleText
            , ImageView leftIcon
            , ImageView rightIcon
            , NestedScrollView scrollView
            , ProgressBar loadingBar
            , ProgressBar progressBar
            , RawSwitchTextButton actionButton
            , RecyclerView pinList
            , RecyclerView mapList
            , RelativeLayout mapContainer
            , TextView pinCountText
            , TextView emptyMessage
            , EditText keywordInput
            , EditText addressInput
    ) {
        // localFieldCount sizes the base class's table of observed local fields and must be given
        // before any handle is stored.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.scrollView = scrollView;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.pinList = pinList;
        this.mapList = mapList;
        this.mapContainer = mapContainer;
        this.pinCountText = pinCountText;
        this.emptyMessage = emptyMessage;
        this.keywordInput = keywordInput;
        this.addressInput = addressInput;
    }

    /**
     * Each concrete layout binding supplies its own version, which decides how the model is stored
     * and when views are refreshed.
     */
    public abstract void setPresenter(ShareLocationViewModel presenterModel);
}
