/*
 * Holds the integer ids that data binding uses for layout variables and observable properties, so
 * bindings and view models reach the same slot by number. Most names get their own id, in rising
 * order with gaps. Several names share one id: every name set to 69 or to 135 addresses a single
 * variable, so setting any of them sets them all. The numbers must match those the bindings and
 * view models carry, and changing one here without them breaks that link.
 */
package com.dorvoza.readawrite;

/**
 * Ids of the data binding variables and observable properties. The numbers are the ones the
 * bindings and the view models carry; a name shares its id with the setter that mostly carries it.
 */
public class BR {
    /**
     * Id 0 is the data binding convention for all properties at once: notifying it asks every
     * binding expression to refresh, so it must stay 0 and no real property may take it.
     */
    public static final int _all = 0;

    public static final int mainView = 1;

    public static final int numberInfo = 9;

    public static final int label = 14;

    public static final int var19 = 19;

    public static final int text = 20;

    public static final int viewModelItem = 21;

    public static final int chapterItem = 22;

    public static final int titleOverride = 23;

    public static final int hiddenByUser = 24;

    public static final int var25 = 25;

    public static final int enabled = 28;

    public static final int firstFlag = 30;

    public static final int var31 = 31;

    public static final int link = 32;

    public static final int count = 33;

    public static final int intValue = 34;

    public static final int flag = 35;

    public static final int var36 = 36;

    public static final int pinned = 37;

    public static final int var38 = 38;

    public static final int var39 = 39;

    public static final int selected = 41;

    public static final int var42 = 42;

    public static final int icon = 44;

    public static final int var45 = 45;

    public static final int startAlpha = 46;

    public static final int var47 = 47;

    public static final int imageSource = 48;

    public static final int endAlpha = 50;

    public static final int verified = 51;

    public static final int var52 = 52;

    public static final int visible = 53;

    public static final int var55 = 55;

    public static final int enabledState = 56;

    public static final int var57 = 57;

    public static final int flagB = 58;

    public static final int var59 = 59;

    public static final int secondFlag = 60;

    public static final int items = 62;

    public static final int title = 63;

    public static final int viewState = 65;

    public static final int var66 = 66;

    public static final int var67 = 67;

    public static final int alpha = 68;

    /**
     * Four names in a row share 69, and extra3 and tag below share it too; a binding that sets any
     * of them fills the one callback slot, so giving one a new number splits it from the others.
     */
    public static final int callback = 69;

    public static final int clickHandler = 69;

    public static final int handler = 69;

    public static final int listener = 69;

    public static final int var70 = 70;

    public static final int var71 = 71;

    public static final int maxLength = 73;

    public static final int primaryViewModel = 74;

    public static final int character = 75;

    public static final int var76 = 76;

    public static final int position = 77;

    public static final int tagModel = 78;

    public static final int var79 = 79;

    public static final int var80 = 80;

    public static final int lineSpacing = 82;

    public static final int chatImage = 83;

    public static final int var84 = 84;

    public static final int presenter = 85;

    public static final int follow = 86;

    public static final int var87 = 87;

    public static final int replyCount = 93;

    public static final int webPresenter = 96;

    public static final int var97 = 97;

    public static final int ratio = 99;

    public static final int listModel = 100;

    public static final int var101 = 101;

    public static final int thirdFlag = 102;

    public static final int var103 = 103;

    public static final int checked = 104;

    public static final int var105 = 105;

    public static final int loading = 106;

    public static final int textObservable = 109;

    public static final int keyword = 110;

    public static final int listViewModel = 111;

    public static final int titleValue = 113;

    public static final int var114 = 114;

    public static final int var115 = 115;

    public static final int fontSize = 116;

    public static final int likes = 119;

    public static final int hint = 120;

    public static final int panelViewModel = 121;

    public static final int limit = 126;

    public static final int collapsible = 127;

    public static final int var128 = 128;

    public static final int minCount = 129;

    public static final int maxCount = 130;

    public static final int settingsViewModel = 132;

    public static final int var133 = 133;

    public static final int overlay = 134;

    /**
     * entry, item, obj, state and viewModel all resolve to 135, one variable under five names, so
     * they cannot be told apart by id.
     */
    public static final int entry = 135;

    public static final int item = 135;

    public static final int obj = 135;

    public static final int state = 135;

    public static final int viewModel = 135;

    public static final int var138 = 138;

    public static final int var139 = 139;

    public static final int var140 = 140;

    public static final int var141 = 141;

    /**
     * This breaks the rising order: it reuses 69 rather than taking a new number, so it aliases
     * callback.
     */
    public static final int extra3 = 69;

    /**
     * 143 is the highest id here; a new name that must not alias another needs a number not used
     * above.
     */
    public static final int extra4 = 143;

    /**
     * The data a ConfigurableDialogFragment hands its layout's binding (its presenter): the
     * bindings take it under the callback's id.
     */
    public static final int tag = 69;
}
