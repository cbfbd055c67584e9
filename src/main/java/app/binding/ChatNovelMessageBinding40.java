/*
 * Declares the abstract base for a chat-novel message layout binding. It keeps typed, non-null
 * references to thirteen views of the inflated layout, plus two protected variable slots for
 * subclasses. A subclass passes in the views found during inflation. The constructor hands the
 * root and the observable slot count to ViewDataBinding and stores each view in its field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.adapters.BookActionListener;

public abstract class ChatNovelMessageBinding40 extends androidx.databinding.ViewDataBinding {

    /**
     * Binding variables held for subclasses; nothing in this class assigns or reads them.
     */
    protected app.binding.adapters.FanFicTypeItem contentView;
    protected BookActionListener switchView;
    // views
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.FrameLayout actionContainer;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final androidx.constraintlayout.widget.Group detailGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group loadingGroup;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final androidx.constraintlayout.widget.Group secondaryGroup;
    @NonNull
    public final android.widget.ProgressBar secondaryProgress;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.widget.FrameLayout secondaryContainer;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;


    /**
     * The parameter order differs from the field order above, so a subclass must pass each view in
     * exactly this sequence. Each argument is stored unchanged in the field of the same name.
     */
    protected ChatNovelMessageBinding40(Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ProgressBar loadingProgress
            , androidx.constraintlayout.widget.Group loadingGroup
            , android.widget.TextView titleText
            , android.widget.FrameLayout containerFrame
            , android.widget.ImageView avatarImage
            , androidx.constraintlayout.widget.Group detailGroup
            , android.widget.TextView actionButton
            , android.widget.FrameLayout actionContainer
            , android.widget.TextView subtitleText
            , android.widget.ProgressBar secondaryProgress
            , androidx.constraintlayout.widget.Group secondaryGroup
            , android.widget.TextView secondaryText
            , android.widget.FrameLayout secondaryContainer
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots this binding may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.loadingGroup = loadingGroup;
        this.titleText = titleText;
        this.containerFrame = containerFrame;
        this.avatarImage = avatarImage;
        this.detailGroup = detailGroup;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
        this.secondaryProgress = secondaryProgress;
        this.secondaryGroup = secondaryGroup;
        this.secondaryText = secondaryText;
        this.secondaryContainer = secondaryContainer;
    }

}
