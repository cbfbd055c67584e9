/*
 * Abstract data-binding base for a list screen. It holds a layout's views: a container, header and
 * footer areas, a nested empty-state binding, a RecyclerView and an empty-text label. It also
 * holds the ReaderSettingViewModel variable in mModel. A subclass passes in the inflated views
 * through the constructor and implements setItemModel.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.ui.ReaderSettingViewModel;

public abstract class ChatNovelListBinding2 extends androidx.databinding.ViewDataBinding {

    protected ReaderSettingViewModel mModel;
    public final ConstraintLayout container;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final ContentPanelBinding3 emptyState;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    protected ChatNovelListBinding2(final Object component, final View view, final int localFields, final ConstraintLayout container, final RelativeLayout headerLayout, final RelativeLayout footerLayout, final ContentPanelBinding3 emptyState, final RecyclerView recyclerView, final TextView emptyText) {
        // localFields is the count of observable slots ViewDataBinding tracks for this layout; the
        // view arguments are stored unchanged in the matching final fields.
        super(component, view, localFields);
        this.container = container;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * The base declares mModel but never writes it, so storing the model and scheduling a rebind
     * is left to the implementation.
     */
    public abstract void setItemModel(ReaderSettingViewModel settingViewModel);
}
