/*
 * Immutable carrier of a campaign id, title and URL that can travel in an Intent as a Parcelable.
 */
package com.dorvoza.readawrite.ui.campaign.campaigndetail;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignDetailInitialData implements Parcelable {
    public final int campaignId;
    public final String title;
    public final String url;

    public CampaignDetailInitialData(int campaignId, String title, String url) {
        this.campaignId = campaignId;
        this.title = title;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written as int, string, string, and the Parcel constructor must read them
        // back in exactly this order, or they land in the wrong fields.
        dest.writeInt(this.campaignId);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    protected CampaignDetailInitialData(Parcel in) {
        this.campaignId = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Required by the Parcelable contract; the framework uses it to rebuild instances, for example
     * for getParcelableExtra in CampaignDetailActivity.
     */
    public static final Parcelable.Creator<CampaignDetailInitialData> CREATOR =
            new Parcelable.Creator<CampaignDetailInitialData>() {
                @Override
                public CampaignDetailInitialData createFromParcel(Parcel source) {
                    return new CampaignDetailInitialData(source);
                }

                @Override
                public CampaignDetailInitialData[] newArray(int size) {
                    return new CampaignDetailInitialData[size];
                }
            };
}
