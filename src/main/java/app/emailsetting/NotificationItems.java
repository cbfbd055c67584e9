/*
 * Converts between server notification settings and the rows of the settings list. buildItems
 * turns the push settings into a title, one text row each and a closing switch row, and
 * buildEmailItems adds a fixed section of three email rows. toSettings and toSettingList go the
 * other way, turning text rows back into SettingNotification objects with a numeric type code
 * taken from the row's checked state and the FCM switch. Each row gets an ItemPosition that is
 * also handed to its SectionIconProvider, marking where the row sits in its section.
 */
package app.emailsetting;

import android.content.Context;

import app.block.ItemPosition;
import app.sectionicon.SectionIconProvider;
import app.utils.DeviceId;
import app.utils.UiHelper;

import com.dorvoza.readawrite.business.setting.model.SettingNotification;

import app.model3.LayoutItem;
import app.model3.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationItems {
    /**
     * Picks a row's place in a section of count rows: count 1 gives OnlyOne, index 0 First, the
     * final index Last, anything else Middle. For count 4, indexes 0 to 3 give First, Middle,
     * Middle, Last.
     */
    private static ItemPosition getItemType(int index, int count) {
        if(count == 1) {
            return ItemPosition.OnlyOne.INSTANCE;
        }else if(index == 0) {
            return ItemPosition.First.INSTANCE;
        }else if(index == count - 1) {
            return ItemPosition.Last.INSTANCE;
        }
        return ItemPosition.Middle.INSTANCE;
    }

    public static List<ListItem> buildItems(List<SettingNotification> items) {
        List<ListItem> result = new ArrayList<>();
        Context context = DeviceId.getInstance().getContext();
        result.add(new TitleItem(context.getString(2131953318), true));
        boolean enabled = false;
        if(items != null) {
            for(int i=0; i<items.size(); ++i) {
                SettingNotification item = items.get(i);
                // Once any setting reports FCM enabled the flag stays true, so the switch row
                // starts checked if at least one setting has it.
                if(!enabled) enabled = item.isFcmEnabled();
                // one slot more, as the switch item closes the section
                ItemPosition position = getItemType(i, items.size() + 1);
                result.add(new TextSettingItem(item.title, item.description,
                        item.type, item.isTurnOn(), position,
                        new SectionIconProvider(position)));
                // Because count here is at least two and i stays below count - 1, position is only
                // First or Middle, so a LayoutItem(0) follows every text row. With two settings:
                // First, LayoutItem, Middle, LayoutItem, then the switch.
                if(position != ItemPosition.Last.INSTANCE && position != ItemPosition.OnlyOne.INSTANCE) {
                    result.add(new LayoutItem(0));
                }
            }
        }
        // The switch always closes the section as Last, even with no settings, when it follows the
        // title directly.
        ItemPosition position = ItemPosition.Last.INSTANCE;
        result.add(new SwitchSettingItem(context.getString(2131953320),
                context.getString(2131953319), enabled, position, new SectionIconProvider(position)));
        return result;
    }

    public static List<ListItem> buildEmailItems(EmailNotificationSetting item) {
        List<ListItem> result = new ArrayList<>();
        // A null setting yields an empty list, with no title either.
        if(item != null) {
            Context context = DeviceId.getInstance().getContext();
            result.add(new TitleItem(context.getString(2131953311), true));
            String app_name = UiHelper.getString3(2131951772);
            String coin_name = UiHelper.getString3(2131954187);
            ItemPosition position = ItemPosition.First.INSTANCE;
            result.add(new EmailSettingItem(UiHelper.getString2(2131953317,
                    app_name),
                    UiHelper.getString2(2131953316, app_name),
                    EmailType.EMAIL_NEWS_LETTER, item.isNewsLetter(), position, new SectionIconProvider(position)));
            result.add(new LayoutItem(0));

            position = ItemPosition.Middle.INSTANCE;
            result.add(new EmailSettingItem(context.getString(2131953313),
                    context.getString(2131953312),
                    EmailType.EMAIL_DONATE, item.isSendEmailDonate(), position, new SectionIconProvider(position)));
            result.add(new LayoutItem(0));

            position = ItemPosition.Last.INSTANCE;
            result.add(new EmailSettingItem(UiHelper.getString2(2131953315,
                    coin_name),
                    UiHelper.getString2(2131953314,
                            coin_name),
                    EmailType.EMAIL_MEB_COIN, item.isSendEmailCoin(), position, new SectionIconProvider(position)));
        }
        return result;
    }

    /**
     * Only TextSettingItem rows are converted; titles, switches and other rows are skipped. The
     * type code is 3 for a checked row with FCM on, 2 for a checked row with FCM off, and 1 for
     * any unchecked row.
     */
    public static List<SettingNotification> toSettings(List<ListItem> items, boolean enableFcm) {
        List<SettingNotification> result = new ArrayList<>();
        if(items != null) {
            for(ListItem item: items) {
                if(item instanceof TextSettingItem) {
                    TextSettingItem setting = (TextSettingItem) item;
                    boolean turnOn = setting.getChecked().get();
                    int type;
                    if(enableFcm) {
                        type = turnOn
                                ? 3
                                : 1;
                    }else {
                        type = turnOn
                                ? 2
                                : 1;
                    }
                    SettingNotification notification = new SettingNotification(setting.getValue(),
                            setting.getTitle(),
                            setting.getDescription(),
                            type);
                    result.add(notification);
                }
            }
        }
        return result;
    }

    /**
     * Same type code as toSettings, but for one row and a given turnOn value instead of the row's
     * current checked state.
     */
    public static List<SettingNotification> toSettingList(TextSettingItem item, boolean enableFcm, boolean turnOn){
        int type;
        if(enableFcm) {
            type = turnOn
                    ? 3
                    : 1;
        }else {
            type = turnOn
                    ? 2
                    : 1;
        }
        List<SettingNotification> items = new ArrayList<>();
        SettingNotification notification = new SettingNotification(item.getValue(), item.getTitle(),
                item.getDescription(), type);
        items.add(notification);
        return items;
    }
}
