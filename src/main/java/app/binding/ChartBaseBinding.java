/*
 * Abstract ViewDataBinding base with no view fields, only two protected variables, a
 * BannerSectionViewModel and a BannerView2, for a subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.banner.BannerSectionViewModel;
import app.banner.BannerView2;

public abstract class ChartBaseBinding extends ViewDataBinding {

    protected BannerSectionViewModel stateModel;

    protected BannerView2 itemModel;

    protected ChartBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
