/*
 * Immutable holder for one campaign reward: its id, its name, and its max, used and reserved
 * counts, all set once in the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

public class CampaignRewardData {
    public final int reward_id;
    public final String reward_name;
    /**
     * No relation among the three counts is checked here, so whatever values are passed in are
     * stored unchanged.
     */
    public final int reward_max_count;
    public final int reward_used_count;
    public final int reward_reserved_count;

    public CampaignRewardData(int reward_id, String reward_name, int reward_max_count, int reward_used_count, int reward_reserved_count) {
        this.reward_id = reward_id;
        this.reward_name = reward_name;
        this.reward_max_count = reward_max_count;
        this.reward_used_count = reward_used_count;
        this.reward_reserved_count = reward_reserved_count;
    }
}
