/*
 * Abstract data binding base exposing left and right frames, plus a ChatNovelSocialItem and reader
 * callbacks for a concrete subclass to bind. The constructor forwards root and field count to
 * ViewDataBinding. The two FrameLayout arguments share a type, so their order alone decides which
 * one becomes mLeftFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

public abstract class TwoFrameBinding3 extends ViewDataBinding {

    @Nullable
    protected ChatNovelSocialItem mItem;
    @Nullable
    protected ChatNovelReaderCallbacks mCallbacks;
    @NonNull
    public final FrameLayout mLeftFrame;
    @NonNull
    public final FrameLayout mRightFrame;

    protected TwoFrameBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mLeftFrame
        , FrameLayout mRightFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mLeftFrame = mLeftFrame;
        this.mRightFrame = mRightFrame;
    }
}
