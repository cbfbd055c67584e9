package app.sectionicon;

import app.fontchoice.BasePresenter;

/**
 * Defines the methods used in the interaction between the setting UI
 * and the business logic layer
 */
public interface SettingPresenter extends BasePresenter {

    /**
     * Implementations flip the current lite mode value in the given state and persist it.
     */
    void toggleLiteMode(SettingItemState settingItemState);

    void setLargeTitleSize(SettingItemState state);

    void setLargestTitleSize(SettingItemState state);

    /**
     * Binds the view and fills the state from stored settings; call before the other methods that
     * need a view.
     */
    void attach(SettingView view, SettingItemState state);

    void setNormalTitleSize(SettingItemState state);

    void onMoreClicked();

    void toggleInternetSaving(SettingItemState state);

    void showFontPicker(SettingItemState state);

    void toggleShowAllCover(SettingItemState state);

    void showTitleSizePicker();

    void stop();
}
