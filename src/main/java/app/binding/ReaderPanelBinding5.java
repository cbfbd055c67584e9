/*
 * Abstract data-binding base for a panel with a cover image, a comment RecyclerView and title,
 * subtitle and summary text views. The views are fixed once through the constructor. Two bound
 * variables live in protected fields that subclasses fill through the abstract setters, and the
 * getters only read those fields, so they return null until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.spacing.AdapterHolder;

import com.dorvoza.readawrite.ui.view.BottomSheetParams;

public abstract class ReaderPanelBinding5 extends ViewDataBinding {

    public final ImageView coverImage;

    public final RecyclerView commentList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView summaryText;

    protected AdapterHolder readerSettings;

    protected BottomSheetParams panelViewModel;

    protected ReaderPanelBinding5(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.coverImage = imageView;
        this.commentList = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.summaryText = textView3;
    }

    public abstract void setPanelViewModel(BottomSheetParams bottomSheetParams);

    public abstract void setReaderSettings(AdapterHolder adapterHolder);

    public AdapterHolder getReaderSettings() {
        return readerSettings;
    }

    public BottomSheetParams getPanelViewModel() {
        return panelViewModel;
    }
}
