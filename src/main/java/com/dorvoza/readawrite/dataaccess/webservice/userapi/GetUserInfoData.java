/*
 * Read-only model of a user's profile as the user info call returns it: identity and names,
 * linked-account flags, trophy counts, publisher fields and shortcut lists. Most getters hand back
 * fields unchanged, while a few normalize values so callers get a plain boolean or a filtered
 * list. The list and array getters return the stored references, so a caller's changes show up in
 * this object.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData;
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetUserInfoData {
    List<CartoonShortcutSettingData> cartoon_shortcut_list;
    List<ShortcutSettingData> category_shortcut_list;
    Date create_date;
    String display_name;
    String email;
    int email_available;
    /**
     * Kept as Boolean so an absent value stays null; isEnable_2fa maps null to false.
     */
    Boolean enable_2fa;
    String facebook_address;
    String facebook_id;
    List<ShortcutSettingData> fanfic_shortcut_list;
    /**
     * getFeatures_category returns this raw array as is, while getFeatures_category_with_filter
     * builds a filtered copy.
     */
    Integer[] features_category;
    int gold_trophy;
    /**
     * The is_match_* values are ints, not booleans, and their getters return them unchanged.
     */
    int is_match_apple;
    int is_match_facebook;
    int is_match_google;
    int is_match_line;
    int is_meb_account;
    /**
     * Nullable like enable_2fa; the getters for this field and is_donee return false when it is
     * null.
     */
    Boolean is_accept_donate;
    Boolean is_donee;
    String local_display_name;
    int local_news_letter;
    String local_publisher_name;
    String page_address;
    String publisher_name;
    int silver_trophy;
    String store_type;
    String t1c_email;
    String twitter_address;
    int user_cover_edition;
    String user_firstname;
    int user_gender;
    int user_id;
    String user_lastname;
    int user_thumbnail_edition;
    String user_thumbnail_path;
    TrophyData user_trophy;
    int user_type;
    String username;
    int verified_id_card;
    /**
     * Stored as an int; isIs_show_trophy_my_page treats only 1 as true.
     */
    int is_show_trophy_my_page;

    public List<CartoonShortcutSettingData> getCartoon_shortcut_list() {
        return cartoon_shortcut_list;
    }

    public List<ShortcutSettingData> getCategory_shortcut_list() {
        return category_shortcut_list;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getEmail() {
        return email;
    }

    public int getEmail_available() {
        return email_available;
    }

    public String getFacebook_address() {
        return facebook_address;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public List<ShortcutSettingData> getFanfic_shortcut_list() {
        return fanfic_shortcut_list;
    }

    public Integer[] getFeatures_category() {
        return features_category;
    }

    // leaves out categories 10, 16 and 34
    public List<Integer> getFeatures_category_with_filter() {

        // A fresh list is built on each call, so callers may change it without touching
        // features_category.
        List<Integer> result = new ArrayList<>();

        // A null array yields an empty list rather than null.
        if (features_category != null) {
            // The order and duplicates of kept values are preserved: [3, 10, 7, 34, 3] gives [3,
            // 7, 3].
            for (int category: features_category) {
                if (category == 10 || category == 16 || category == 34) {
                    // don't append
                } else {
                    result.add(category);
                }
            }
        }

        return result;
    }

    public int getGold_trophy() {
        return gold_trophy;
    }

    /**
     * Returns the same kind of value as the other is_match getters, but is named in camel case,
     * unlike them.
     */
    public int getIsMatchGoogle()
    {
        return this.is_match_google;
    }
    public boolean getIs_accept_donate() {
        // Unboxes with a null guard, so null and false both give false.
        return is_accept_donate != null ? is_accept_donate : false;
    }

    public boolean getIs_donee() {
        return is_donee != null ? is_donee : false;
    }

    public int getIs_match_apple() {
        return is_match_apple;
    }

    public int getIs_match_facebook() {
        return is_match_facebook;
    }

    public int getIs_match_line() {
        return is_match_line;
    }

    public int getIs_meb_account() {
        return is_meb_account;
    }

    public String getLocal_display_name() {
        return local_display_name;
    }

    public int getLocal_news_letter() {
        return local_news_letter;
    }

    public String getLocal_publisher_name() {
        return local_publisher_name;
    }

    public String getPage_address() {
        return page_address;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public int getSilver_trophy() {
        return silver_trophy;
    }

    public String getStore_type() {
        return store_type;
    }

    public String getT1c_email() {
        return t1c_email;
    }

    public String getTwitter_address() {
        return twitter_address;
    }

    public int getUser_cover_edition() {
        return user_cover_edition;
    }

    public String getUser_firstname() {
        return user_firstname;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_lastname() {
        return user_lastname;
    }

    public int getUser_thumbnail_edition() {
        return user_thumbnail_edition;
    }

    public String getUser_thumbnail_path() {
        return user_thumbnail_path;
    }

    public TrophyData getUser_trophy() {
        return user_trophy;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public int getVerified_id_card() {
        return verified_id_card;
    }

    public boolean isEnable_2fa() {
        // A null enable_2fa counts as disabled instead of failing on unboxing.
        if (enable_2fa == null) {
            return false;
        } else {
            return enable_2fa;
        }
    }

    public boolean isIs_show_trophy_my_page() {
        // Only exactly 1 is true; 0, 2 or -1 all give false.
        return is_show_trophy_my_page == 1;
    }
}
