/*
 * Abstract binding base holding two child bindings, a header and a section, and two frame
 * containers. It also holds two bound variables, editorViewModel and sectionState, which concrete
 * subclasses set through the abstract setters and which callers read back through the getters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.briderix.YourNameFragmentView;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

public abstract class SectionLayoutBinding extends ViewDataBinding {
    public final CreateNovelBinding2 headerView;
    public final NovelFormBinding sectionView;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    protected CreateNovelViewModel editorViewModel;
    protected YourNameFragmentView sectionState;

    /**
     * The int i goes to ViewDataBinding as its count of observed local fields; the child bindings
     * and containers are stored in parameter order.
     */
    protected SectionLayoutBinding(Object obj, View view, int i, CreateNovelBinding2 headerView, NovelFormBinding sectionView, FrameLayout frameLayout, FrameLayout frameLayout2) {
        super(obj, view, i);
        this.headerView = headerView;
        this.sectionView = sectionView;
        this.leftContainer = frameLayout;
        this.rightContainer = frameLayout2;
    }

    public CreateNovelViewModel getEditorViewModel() {
        return this.editorViewModel;
    }

    public abstract void setEditorViewModel(CreateNovelViewModel CreateNovelViewModel);

    public abstract void setSectionState(YourNameFragmentView novProblemReportState);

    public YourNameFragmentView getSectionState() {
        return sectionState;
    }
}
