package campaign

/**
 * Posted when the campaigns shown on the store pages are older than their refresh interval.
 */
class CampaignRefreshEvent
