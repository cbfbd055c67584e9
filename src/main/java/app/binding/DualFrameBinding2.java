/*
 * Holds a content frame and a header frame from the inflated layout, plus two protected model
 * slots, a ChatNovelSocialItem and ChatNovelReaderCallbacks. Neither slot is assigned in this
 * class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

public abstract class DualFrameBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout headerFrame;
    // variables
    protected ChatNovelSocialItem contentModel;
    protected ChatNovelReaderCallbacks headerModel;

    protected DualFrameBinding2(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull FrameLayout contentFrame,
        @NonNull FrameLayout headerFrame
    ) {
        // localFieldCount passes straight to the base and sets how many observable slots a
        // subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.headerFrame = headerFrame;
    }


}
