/*
 * Concrete binding that shows or hides three ConstraintLayout sections from three
 * ObservableBoolean fields of a SegmentState. Each observable is registered in executeBindings
 * under its own local field id, so a change to one raises only that field's dirty bit and the next
 * pass re-reads and re-applies only the matching section. setViewModel and invalidateAll raise
 * bits present in all three masks, so they refresh every section.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.article.list2.SegmentState;
import app.binding.adapters.ViewBindingAdapters;

public class SectionsBinding extends ContainerBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Sections found by id fill slots 4 to 6 of the seven-slot array; slots 0 to 3, the root
        // and the three ConstraintLayouts, come from binding tags.
        sViewsWithIds.put(R.id.section_one, 4);
        sViewsWithIds.put(R.id.section_two, 5);
        sViewsWithIds.put(R.id.section_three, 6);
    }
    private final LinearLayout container;
    private final ConstraintLayout sectionOne;
    private final ConstraintLayout sectionTwo;
    private final ConstraintLayout sectionThree;

    public SectionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            );
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.sectionOne = ((ConstraintLayout) bindings[1]);
        this.sectionOne.setTag(null);
        this.sectionTwo = ((ConstraintLayout) bindings[2]);
        this.sectionTwo.setTag(null);
        this.sectionThree = ((ConstraintLayout) bindings[3]);
        this.sectionThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and lies in all three section masks, so the first pass
            // after construction evaluates every section.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order in executeBindings: 0 is the observable
        // from getIsOne, 1 the one from getIsThree, 2 the one from getIsTwo, setting bits 0x1, 0x2
        // and 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeIsOne((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsTwo((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsThree((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsOne(ObservableBoolean IsOne, int fieldId) {
        // Only field id 0, meaning the whole value changed, counts; any other id returns false and
        // requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsTwo(ObservableBoolean IsTwo, int fieldId) {
        // Fires for local field 1, read from getIsThree, so its 0x2 bit is matched by mask 0x1a,
        // which drives sectionThree.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsThree(ObservableBoolean IsThree, int fieldId) {
        // Fires for local field 2, read from getIsTwo; its 0x4 bit is matched by mask 0x1c, which
        // drives sectionTwo.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted; a value of another type under that id throws ClassCastException
        // at the cast.
        if (135 == variableId) {
            setViewModel((SegmentState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SegmentState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsOneGet = false;
        ObservableBoolean viewModelIsThree = null;
        boolean viewModelIsTwoGet = false;
        boolean viewModelIsOneBoolean = false;
        SegmentState viewModel = this.viewModel;
        ObservableBoolean viewModelIsOne = null;
        ObservableBoolean viewModelIsTwo = null;
        boolean viewModelIsThreeBoolean = false;
        boolean viewModelIsTwoBoolean = false;

        // Each mask joins one field's bit with 0x8 and 0x10: 0x19 for isOne, 0x1a for the
        // getIsThree observable, 0x1c for isTwo. Example: isOne toggles, dirtyFlags is 0x1; 0x1 &
        // 0x19 is nonzero but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only sectionOne is updated.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isOne
                            viewModelIsOne = viewModel.getIsOne();
                        }
                        // Runs even when the view model is null, dropping a listener left on an
                        // old SegmentState's observable.
                        updateRegistration(0, viewModelIsOne);


                        if (viewModelIsOne != null) {
                            // read viewModel.isOne.get()
                            viewModelIsOneGet = viewModelIsOne.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isThree
                            viewModelIsThree = viewModel.getIsThree();
                        }
                        updateRegistration(1, viewModelIsThree);


                        if (viewModelIsThree != null) {
                            // read viewModel.isThree.get()
                            viewModelIsThreeBoolean = viewModelIsThree.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isTwo
                            viewModelIsTwo = viewModel.getIsTwo();
                        }
                        updateRegistration(2, viewModelIsTwo);


                        if (viewModelIsTwo != null) {
                            // read viewModel.isTwo.get()
                            viewModelIsTwoBoolean = viewModelIsTwo.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model or observable leaves the value false, which is passed on as is.
            ViewBindingAdapters.setVisibleIfTrue(this.sectionOne, viewModelIsOneGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.sectionTwo, viewModelIsTwoBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.sectionThree, viewModelIsThreeBoolean);
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
