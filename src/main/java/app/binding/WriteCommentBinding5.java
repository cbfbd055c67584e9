/*
 * Abstract data-binding base exposing eighteen views of one layout, among them a WebView, a
 * RecyclerView, a ConstraintLayout Barrier and a touch-intercepting container, plus one view-model
 * variable. A subclass passes every view once to the constructor in parameter order. The getter
 * only reads the protected view-model field, and filling it is left to the subclass's
 * implementation of the abstract setter.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel;
import com.dorvoza.readawrite.ui.view.TouchEventInterceptorLayout;

public abstract class WriteCommentBinding5 extends ViewDataBinding {

    public final TextView headerText;

    public final ConstraintLayout commentBox;

    public final LinearLayout toolbarLayout;

    public final ConstraintLayout contentLayout;

    public final FrameLayout overlayFrame;

    public final WebView webView;

    /**
     * A Barrier is a ConstraintLayout helper that positions itself against the furthest edge of
     * the views it references and draws nothing.
     */
    public final Barrier contentBarrier;

    public final ImageView imageButton;

    public final RelativeLayout topPanel;

    public final RelativeLayout bottomPanel;

    public final ImageView sendButton;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final FrameLayout loadingFrame;

    public final TouchEventInterceptorLayout touchInterceptor;

    public final RecyclerView commentList;

    public final FrameLayout emptyFrame;

    public final ConstraintLayout rootLayout;

    /**
     * The getter below returns null until a subclass assigns this field.
     */
    protected WriteCommentBoxViewModel writeCommentViewModel;

    /**
     * Same-typed arguments are matched only by position: three ConstraintLayouts, three
     * FrameLayouts, four RelativeLayouts and two ImageViews. Swapping two of them still compiles
     * but ties each field to the wrong view.
     */
    protected WriteCommentBinding5(Object obj, View view, int i, TextView textView, ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout, WebView webView, Barrier barrier, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, FrameLayout frameLayout2, TouchEventInterceptorLayout touchEventInterceptorLayout, RecyclerView recyclerView, FrameLayout frameLayout3, ConstraintLayout constraintLayout3) {
        // The int is the count of observable slots a subclass may register, and this class
        // registers none itself.
        super(obj, view, i);
        this.headerText = textView;
        this.commentBox = constraintLayout;
        this.toolbarLayout = linearLayout;
        this.contentLayout = constraintLayout2;
        this.overlayFrame = frameLayout;
        this.webView = webView;
        this.contentBarrier = barrier;
        this.imageButton = imageView;
        this.topPanel = relativeLayout;
        this.bottomPanel = relativeLayout2;
        this.sendButton = imageView2;
        this.leftPanel = relativeLayout3;
        this.rightPanel = relativeLayout4;
        this.loadingFrame = frameLayout2;
        this.touchInterceptor = touchEventInterceptorLayout;
        this.commentList = recyclerView;
        this.emptyFrame = frameLayout3;
        this.rootLayout = constraintLayout3;
    }

    public WriteCommentBoxViewModel getWriteCommentViewModel() {
        return this.writeCommentViewModel;
    }

    public abstract void setWriteCommentViewModel(WriteCommentBoxViewModel writeCommentBoxViewModel);
}
