package app.campaign;

/**
 * Click on the action button of the campaign list's event header.
 */
public interface CampaignHeaderEventActions {
    void onActionClick();
}
