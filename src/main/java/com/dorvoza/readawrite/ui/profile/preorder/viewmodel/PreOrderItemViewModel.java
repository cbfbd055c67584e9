/*
 * Holds one pre-order entry for display: the constructor copies order, payment, shipping and cover
 * data, and the getters turn it into view-ready text and View visibility flags. Many inherited
 * PaySlipData accessors are overridden to read these local fields instead, some adding a leading
 * space or a suffix string. The applyFeaturedStyle, applyPromotedStyle and applyDefaultStyle
 * methods swap a group of drawable and theme resources. The instance round-trips through a Parcel
 * via writeToParcel, the Parcel constructor and CREATOR, which must handle fields in the same
 * order.
 */
package com.dorvoza.readawrite.ui.profile.preorder.viewmodel;

import app.binding.adapters.ThemeStyle;

import app.callback3.ManagerLocator;

import app.utils.UiHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PaySlipData;

import java.text.DecimalFormat;

public class PreOrderItemViewModel extends PaySlipData implements Parcelable {
    private String productId;
    private String title;
    private String authorName;
    private String subtitle;
    private String smallImageUrl;
    private String sizeLabel;
    private int totalCount;
    private int shipmentCount;
    private int itemQuantity;
    private int deliveryType;
    private String editDateTime;
    private String paymentChannelThai;
    private String paymentChannelName;
    private String payslipDatetime;
    private String payslipPath;
    private String payslipNote;
    float payslipAmount;
    private String address;
    private String state;
    private String zipcode;
    private String country;
    private String name;
    private String nameForPickUp;
    private String phoneNoForPickUp;
    private String trackingNumber;
    private String troubleNote;


    /**
     * Style resource ids. The constructor sets only iconRes, leftIconRes, rightIconRes and
     * backgroundRes, so labelRes and descriptionRes stay 0 and themeStyle stays null until one of
     * the apply methods runs.
     */
    private int iconRes;
    private int leftIconRes;
    private int rightIconRes;
    private int backgroundRes;
    private int labelRes;
    private ThemeStyle themeStyle;
    private int descriptionRes;

    private UnPromotedCoverType coverType;

    /**
     * Inverse of getQuantityVisibility: GONE when the quantity is positive, VISIBLE at zero or
     * below, so the two bound views never show together.
     */
    public int getQuantityGoneFlag() {
        return getQuantity() > 0 ? View.GONE : View.VISIBLE;
    }

    public String getAuthorName() {
        return authorName;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public int getDelivery_type() {
        return deliveryType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    @Override
    public String getEdit_datetime() {
        // Appends a fixed string resource to the raw edit time; a null editDateTime yields "null"
        // followed by that text.
        return editDateTime + UiHelper.getString(2131953524);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getName_for_pick_up() {
        return nameForPickUp;
    }

    @Override
    public String getPayment_channel_long_name_th() {
        return paymentChannelThai;
    }

    @Override
    public String getPayment_channel_name() {
        // The leading space lets the value sit directly after a label; a null name renders as "
        // null".
        return " " + paymentChannelName;
    }

    @Override
    public float getPayslip_amount() {
        return payslipAmount;
    }

    @Override
    public int getPayslip_id() {
        // Reports shipmentCount as the payslip id; no separate payslip id field is stored.
        return shipmentCount;
    }

    public String getFormattedPayslipAmount() {
        // The pattern groups thousands and keeps at most two decimals, dropping trailing zeros.
        // For example, 1234.5f gives "1,234.5" and 1000f gives "1,000", using the default locale's
        // symbols. The result then fills the price string resource.
        return UiHelper.getFormattedString(R.string.profile_juspay_payment_price, new DecimalFormat("#,###.##").format(this.payslipAmount));
    }

    @Override
    public String getPayslip_datetime() {
        return payslipDatetime;
    }

    @Override
    public String getPayslip_path() {
        return payslipPath;
    }

    public String getPayslipDate() {
        // Expects payslipDatetime to hold a date and a time separated by a space; for "D T" this
        // returns " D".
        String[] splitiDate = getPayslip_datetime().split(" ");
        return " " + splitiDate[0];
    }

    public String getPayslipTime() {
        String[] splitiDate = getPayslip_datetime().split(" ");
        // Takes the second space-separated token, so the value needs at least one space. For "D T"
        // it returns " T" plus the same suffix resource that getEdit_datetime uses.
        return " " + splitiDate[1] + UiHelper.getString(2131953524);
    }

    @Override
    public String getPayslip_note() {
        return payslipNote;
    }

    public String getDeliveryTypeLabel() {
        // Type 1 maps to the shipping label and type 2 to the pickup label, each wrapped in
        // parentheses; any other value gives an empty string.
        if (getDelivery_type() == 1) {
            return "(" + UiHelper.getString(R.string.profile_pre_order_successful_shipping) + ")";
        } else if (getDelivery_type() == 2) {
            return "(" + UiHelper.getString(R.string.profile_pre_order_successful_pickup) + ")";
        }
        return "";
    }

    public String getAddressLine() {
        // Pickup orders (type 2) show the pickup label instead of an address. Every other type
        // joins address, state, zipcode and country with single spaces, and Java concatenation
        // renders any null part as "null".
        if (getDelivery_type() == 2) {
            return UiHelper.getString(R.string.profile_pre_order_successful_pickup);
        } else {
            return address + " " + state + " " + zipcode + " " + country;
        }
    }

    @Override
    public String getPhone_no_for_pick_up() {
        return phoneNoForPickUp;
    }

    @Override
    public int getQuantity() {
        return itemQuantity;
    }

    @Override
    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getTracking_number() {
        return " " + trackingNumber;
    }

    @Override
    public String getTrouble_note() {
        return troubleNote;
    }

    public String getCoverUrl() {
        // Asks the setting manager whether this cover type is censored; if it is, returns the
        // CENSORED cover URL in place of the stored small-image URL.
        return ManagerLocator.getSettingManager().isCoverCensored(coverType) ? UnPromotedCoverType.CENSORED.getUrl() : smallImageUrl;
    }

    @Override
    public String getZipcode() {
        return zipcode;
    }

    public String getSizeLabel() {
        return " " + sizeLabel;
    }

    public int getQuantityVisibility() {
        return getQuantity() > 0 ? View.VISIBLE : View.GONE;
    }

    public int getTrackingVisibility() {
        // Shows the tracking row only for a value that is non-null, non-empty and not the literal
        // text "null".
        return (trackingNumber != null && !trackingNumber.isEmpty() && !trackingNumber.equals("null")) ? View.VISIBLE : View.GONE;
    }

    public int getTroubleNoteVisibility() {
        // Hides the note row when troubleNote is null or empty.
        return (troubleNote != null && !troubleNote.isEmpty()) ? View.VISIBLE : View.GONE;
    }

    public String getRecipientName() {
        // Picks the name that matches the delivery type: the shipping name for type 1, the pickup
        // name for type 2, and the no-name string resource otherwise.
        if (getDelivery_type() == 1) {
            return getName();
        } else if (getDelivery_type() == 2) {
            return getName_for_pick_up();
        } else {
            return UiHelper.getString(R.string.profile_pre_order_successful_no_name);
        }
    }

    public String getQuantityText() {
        return Integer.toString(itemQuantity);
    }

    public int getTotalCount() {
        return totalCount;
    }


    public PreOrderItemViewModel(String productId, String title, String authorName, String subtitle, String smallImageUrl,
                                 String sizeLabel,
                                 int totalCount, int shipmentCount, int itemQuantity, int deliveryType,
                                 String editDateTime,
                                 String paymentChannelThai, String paymentChannelName, String payslipDatetime, float payslipAmount,
                                 String payslipPath, String address, String state, String zipcode,
                                 String country, String phoneNoForPickUp, String troubleNote, String trackingNumber,
                                 String payslipNote, String name, String nameForPickUp, UnPromotedCoverType coverType) {
        this.productId = productId;
        this.title = title;
        this.authorName = authorName;
        this.subtitle = subtitle;
        // Suffixes are appended only here. The Parcel constructor restores the already-suffixed
        // strings, so a round trip does not add them twice.
        this.smallImageUrl = smallImageUrl + "small.gif?";
        this.sizeLabel = sizeLabel;

        this.totalCount = totalCount;
        this.shipmentCount = shipmentCount;
        this.itemQuantity = itemQuantity;
        this.deliveryType = deliveryType;
        this.editDateTime = editDateTime;
        this.paymentChannelThai = paymentChannelThai;
        this.paymentChannelName = paymentChannelName;
        this.payslipDatetime = payslipDatetime;
        this.payslipAmount = payslipAmount;
        this.payslipPath = payslipPath + "original.gif";
        this.address = address;
        this.state = state;
        this.zipcode = zipcode;
        this.country = country;
        this.phoneNoForPickUp = phoneNoForPickUp;

        this.troubleNote = troubleNote;
        this.trackingNumber = trackingNumber;
        this.payslipNote = payslipNote;
        this.name = name;
        this.nameForPickUp = nameForPickUp;

        // Set default style
        this.iconRes = 2131165314;
        this.leftIconRes = R.drawable.ic_arrow_left_blacknost;
        this.rightIconRes = R.drawable.ic_arrow_left_blacknost;
        this.backgroundRes = R.drawable.rounded_rect_light_yellow_thin_stroke_8dp;
        // coverType
        this.coverType = coverType;
    }

    /**
     * Overwrites every style field, including the three that the constructor leaves unset; the
     * left and right arrows share one drawable. ThemeStyle gets -1 in its first and last slots and
     * resource ids in the middle two.
     */
    public void applyFeaturedStyle() {
        this.iconRes = 2131165315;
        this.leftIconRes = R.drawable.ic_arrow_left_orange_500;
        this.labelRes = 2131166747;
        this.rightIconRes = R.drawable.ic_arrow_left_orange_500;
        this.backgroundRes = R.drawable.rounded_rect_milk_yellow_thin_stroke_8dp;
        this.themeStyle = new ThemeStyle(
                -1,
                2131166750,
                2131166774,
                -1
        );
        this.descriptionRes = 2131166744;
    }

    /**
     * Same shape as applyFeaturedStyle with a different set of resources; the third ThemeStyle
     * argument is the same in all three style methods.
     */
    public void applyPromotedStyle() {
        this.iconRes = 2131165316;
        this.leftIconRes = R.drawable.ic_arrow_left_red;
        this.labelRes = 2131166748;
        this.rightIconRes = R.drawable.ic_arrow_left_red;
        this.backgroundRes = R.drawable.rounded_rect_pink_thin_stroke_8dp;
        this.themeStyle = new ThemeStyle(
                -1,
                2131166751,
                2131166774,
                -1
        );
        this.descriptionRes = 2131166745;
    }

    /**
     * Restores the constructor's drawables and also sets labelRes, themeStyle and descriptionRes,
     * which the constructor does not.
     */
    public void applyDefaultStyle() {
        this.iconRes = 2131165314;
        this.leftIconRes = R.drawable.ic_arrow_left_blacknost;
        this.labelRes = 2131166746;
        this.rightIconRes = R.drawable.ic_arrow_left_blacknost;
        this.backgroundRes = R.drawable.rounded_rect_light_yellow_thin_stroke_8dp;
        this.themeStyle = new ThemeStyle(
                -1,
                2131166749,
                2131166774,
                -1
        );
        this.descriptionRes = 2131166743;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. The Parcel constructor reads the same fields
        // in the same sequence, so adding, removing or reordering a field means changing both.
        // coverType must be non-null, because its type value is written as an int.
        dest.writeString(this.productId);
        dest.writeString(this.title);
        dest.writeString(this.authorName);
        dest.writeString(this.subtitle);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.sizeLabel);
        dest.writeInt(this.iconRes);
        dest.writeInt(this.coverType.getType());
        dest.writeInt(this.leftIconRes);
        dest.writeInt(this.rightIconRes);
        dest.writeInt(this.backgroundRes);
        dest.writeInt(this.labelRes);
        dest.writeInt(this.descriptionRes);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.shipmentCount);
        dest.writeInt(this.itemQuantity);
        dest.writeInt(this.deliveryType);
        dest.writeString(this.editDateTime);
        dest.writeString(this.paymentChannelThai);
        dest.writeString(this.paymentChannelName);
        dest.writeString(this.payslipDatetime);
        dest.writeFloat(this.payslipAmount);
        dest.writeString(this.payslipPath);
        dest.writeString(this.address);
        dest.writeString(this.state);
        dest.writeString(this.zipcode);
        dest.writeString(this.country);
        dest.writeString(this.phoneNoForPickUp);
        dest.writeString(this.troubleNote);
        dest.writeString(this.trackingNumber);
        dest.writeString(this.payslipNote);
        dest.writeString(this.name);
        dest.writeString(this.nameForPickUp);
    }

    /**
     * Rebuilds the instance by reading in writeToParcel's order, and fromTypeValue turns coverType
     * back from its int. themeStyle is not in the parcel, so a restored instance has a null
     * themeStyle until an apply method runs.
     */
    protected PreOrderItemViewModel(Parcel in) {
        this.productId = in.readString();
        this.title = in.readString();
        this.authorName = in.readString();
        this.subtitle = in.readString();
        this.smallImageUrl = in.readString();
        this.sizeLabel = in.readString();
        this.iconRes = in.readInt();
        this.coverType = UnPromotedCoverType.fromTypeValue(in.readInt());
        this.leftIconRes = in.readInt();
        this.rightIconRes = in.readInt();
        this.backgroundRes = in.readInt();
        this.labelRes = in.readInt();
        this.descriptionRes = in.readInt();
        this.totalCount = in.readInt();
        this.shipmentCount = in.readInt();
        this.itemQuantity = in.readInt();
        this.deliveryType = in.readInt();
        this.editDateTime = in.readString();
        this.paymentChannelThai = in.readString();
        this.paymentChannelName = in.readString();
        this.payslipDatetime = in.readString();
        this.payslipAmount = in.readFloat();
        this.payslipPath = in.readString();
        this.address = in.readString();
        this.state = in.readString();
        this.zipcode = in.readString();
        this.country = in.readString();
        this.phoneNoForPickUp = in.readString();
        this.troubleNote = in.readString();
        this.trackingNumber = in.readString();
        this.payslipNote = in.readString();
        this.name = in.readString();
        this.nameForPickUp = in.readString();
    }

    /**
     * Parcelable entry point: createFromParcel delegates to the Parcel constructor, and newArray
     * allocates typed arrays when the system reads lists.
     */
    public static final Creator<PreOrderItemViewModel> CREATOR = new Creator<PreOrderItemViewModel>() {
        @Override
        public PreOrderItemViewModel createFromParcel(Parcel source) {
            return new PreOrderItemViewModel(source);
        }

        @Override
        public PreOrderItemViewModel[] newArray(int size) {
            return new PreOrderItemViewModel[size];
        }
    };


}
