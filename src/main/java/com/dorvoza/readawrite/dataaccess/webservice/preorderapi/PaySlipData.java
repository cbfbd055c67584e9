/*
 * Holds one payslip as package-private fields exposed through getters, covering the payment, the
 * pre-ordered article, and pick-up and address contact data. It extends BaseObservable for data
 * binding but has no setters and no change notifications, so bound views see only the values
 * present when they read them. Date-time values are kept as plain strings here, unlike the Date
 * fields of the order classes.
 */
package com.dorvoza.readawrite.dataaccess.webservice.preorderapi;

public class PaySlipData extends androidx.databinding.BaseObservable {

    /**
     * The fields have no access modifier, so code outside this package can reach them only through
     * the getters below.
     */
    int payslip_id;
    int user_id;
    String username;
    /**
     * Kept as a String, so no date parsing or formatting happens in this class; edit_datetime and
     * create_datetime are handled the same way.
     */
    String payslip_datetime;
    float payslip_amount;
    String payslip_status_text;
    int payslip_status;
    String payslip_note;
    String publisher_payslip_note;
    String tracking_number;
    String zipcode;
    /**
     * The long channel names come in two variants with the suffixes th and en, and choosing
     * between them is left to the caller.
     */
    String payment_channel_name;
    String payment_channel_long_name_th;
    String payment_channel_long_name_en;
    int payment_account_id;
    String account_name;
    String edit_datetime;
    String trouble_note;
    int unpromoted_cover_image;
    String article_name;
    String pre_order_thumbnail_path;
    String publisher_name;
    int quantity;
    int duplicate_count;
    /**
     * delivery_type is an int whose values are given no meaning in this class. The pick-up contact
     * fields below and the address fields after them are two separate sets, and both exist on
     * every object.
     */
    int delivery_type;
    String name_for_pick_up;
    String phone_no_for_pick_up;
    String email_for_pick_up;
    String name;
    String phone_no;
    String email;
    String address;
    String city;
    String state;
    String country;
    String payslip_path;
    String article_guid;
    String create_datetime;

    /**
     * Getters return the stored values directly, so a field that is never assigned yields null for
     * strings and 0 for numbers by Java default.
     */
    public String getAccount_name() {
        return account_name;
    }

    public String getAddress() {
        return address;
    }

    public String getArticle_guid() {
        return article_guid;
    }

    public String getArticle_name() {
        return article_name;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getDuplicate_count() {
        return duplicate_count;
    }

    public String getEdit_datetime() {
        return edit_datetime;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_for_pick_up() {
        return email_for_pick_up;
    }

    public String getName() {
        return name;
    }

    public String getName_for_pick_up() {
        return name_for_pick_up;
    }

    public int getPayment_account_id() {
        return payment_account_id;
    }

    public String getPayment_channel_long_name_en() {
        return payment_channel_long_name_en;
    }

    public String getPayment_channel_long_name_th() {
        return payment_channel_long_name_th;
    }

    public String getPayment_channel_name() {
        return payment_channel_name;
    }

    public float getPayslip_amount() {
        return payslip_amount;
    }

    public String getPayslip_datetime() {
        return payslip_datetime;
    }

    public int getPayslip_id() {
        return payslip_id;
    }

    public String getPayslip_note() {
        return payslip_note;
    }

    public String getPayslip_path() {
        return payslip_path;
    }

    public int getPayslip_status() {
        return payslip_status;
    }

    public String getPayslip_status_text() {
        return payslip_status_text;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getPhone_no_for_pick_up() {
        return phone_no_for_pick_up;
    }

    public String getPre_order_thumbnail_path() {
        return pre_order_thumbnail_path;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public String getPublisher_payslip_note() {
        return publisher_payslip_note;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getState() {
        return state;
    }

    public String getTracking_number() {
        return tracking_number;
    }

    public String getTrouble_note() {
        return trouble_note;
    }

    /**
     * This is the only getter named in camel case instead of following its underscored field, so
     * binding expressions must use this name.
     */
    public int getUnpromotedCoverImage() {
        return unpromoted_cover_image;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getZipcode() {
        return zipcode;
    }
}
