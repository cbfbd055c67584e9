package app.campaign;

import androidx.databinding.ObservableBoolean;

/**
 * The event header of the campaign list (recyclerview_item_campaign_list_header_event): an action
 * button and a label, each shown while its flag is set.
 */
public class CampaignHeaderEventItem {
    public final ObservableBoolean labelVisible = new ObservableBoolean(false);
    public final ObservableBoolean actionVisible = new ObservableBoolean(false);
}
