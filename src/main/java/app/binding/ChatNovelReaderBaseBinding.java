/*
 * Keeps the views of the chapter reader setting screen in final fields, each set once by the
 * constructor. It also declares setReaderState, so that a subclass decides how a
 * ReaderSettingViewModel reaches those views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.ui.ReaderSettingViewModel;

/**
 * Base for the chapter reader setting screen: its layouts, the setting panel, the list and the title, bound to the reader setting view model.
 */
public abstract class ChatNovelReaderBaseBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    /**
     * Holds the binding of an included layout rather than a plain view, so that layout's own
     * bindings and invalidation run apart from this binding's.
     */
    public final ContentPanelBinding3 settingDialog;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Has no getter and no default here; it stays null until something assigns it.
     */
    protected ReaderSettingViewModel readerState;

    protected ChatNovelReaderBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, RelativeLayout headerLayout, RelativeLayout footerLayout, ContentPanelBinding3 settingDialog, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.settingDialog = settingDialog;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setReaderState(ReaderSettingViewModel readerState);
}
