/*
 * Abstract ViewDataBinding base with no views, holding a CampaignHeaderEventItem and its
 * CampaignHeaderEventActions as protected variables for a subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.CampaignHeaderEventActions;
import app.campaign.CampaignHeaderEventItem;

public abstract class PresenterBaseBinding extends ViewDataBinding {

    protected CampaignHeaderEventItem viewModel;

    protected CampaignHeaderEventActions presenter;

    protected PresenterBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
