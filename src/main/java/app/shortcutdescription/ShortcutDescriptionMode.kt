package app.shortcutdescription

/**
 *
 * 頁面狀態
 *
 **/
enum class ShortcutDescriptionMode {
    /**清單模式*/
    LIST_SHORTCUT_DESCRIPTION,
    /**新增描述模式*/
    CREATE_SHORTCUT_DESCRIPTION,
    /**管理描述模式*/
    MANAGE_SHORTCUT_DESCRIPTION
}
