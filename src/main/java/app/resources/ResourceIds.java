/*
 * Holds integer ID arrays for groups of attributes and int constants that name positions inside
 * those arrays. Each constant belongs to the array whose name matches its prefix, and its value
 * equals the number at the end of its name, so layoutAttrsIndex10 is 10 and points at
 * layoutAttrs[10]. The index constants come first, interleaved across groups rather than sorted by
 * array, and the arrays follow. Every member is a static final field with a literal initializer,
 * so no methods run and nothing needs calling in any order.
 */
package app.resources;

/** Styleable attribute arrays and the index constants that point into them. */
public final class ResourceIds {

    /**
     * Each index constant is a compile-time constant, a static final int set from a literal, so
     * Java copies its value into every class that reads it. Changing a value here reaches those
     * classes only after they are recompiled too. The arrays further down are not compile-time
     * constants and are read at run time.
     */
    public static final int layoutAttrsIndex10 = 10;
    /**
     * The drawableAttrsIndex constants cover positions 0 to 41 except 38, against the 42 entries
     * of drawableAttrs. Index 1 selects 16842901, the second entry.
     */
    public static final int drawableAttrsIndex1 = 1;
    /**
     * The controlAttrsIndex constants run without gaps from 0 to 32, which covers all 33 entries
     * of controlAttrs.
     */
    public static final int controlAttrsIndex2 = 2;
    /**
     * The spinnerAttrsIndex constants cover positions 1 to 5 and 7 to 10 of the 11 entries in
     * spinnerAttrs, and no constant names positions 0 or 6. Index 8 selects 2130970769.
     */
    public static final int spinnerAttrsIndex8 = 8;
    /**
     * elevationAttrs has a single entry, so 0 is the only position this group can address.
     */
    public static final int elevationAttrsIndex0 = 0;
    /**
     * The keyframeAttrsIndex constants run from 0 to 26 and cover all 27 entries. The IDs inside
     * keyframeAttrs skip values, since 2130970494 is followed by 2130970497, but the positions
     * don't skip. Index 12 therefore selects 2130970494, and index 13 selects 2130970497.
     */
    public static final int keyframeAttrsIndex1 = 1;
    /**
     * Worked example: theme2Attrs holds seven eight-digit entries at positions 0 to 6, then
     * 2130969111 through 2130969121 at 7 to 17, then 2130969421 through 2130969426 at 18 to 23.
     * This index therefore selects 2130969426.
     */
    public static final int theme2AttrsIndex23 = 23;
    /**
     * headerAttrs has three entries, covered by indices 0 to 2. Its position 0 holds 16842804,
     * which is also position 0 of drawableAttrs, textInputAttrs, materialAttrs, bottomSheetAttrs
     * and footerAttrs. A shared ID does not make the index constants of different groups
     * interchangeable once the arrays diverge.
     */
    public static final int headerAttrsIndex1 = 1;
    public static final int layoutAttrsIndex11 = 11;
    public static final int drawableAttrsIndex2 = 2;
    public static final int controlAttrsIndex3 = 3;
    public static final int spinnerAttrsIndex9 = 9;
    public static final int keyframeAttrsIndex2 = 2;
    public static final int theme2AttrsIndex24 = 24;
    public static final int headerAttrsIndex2 = 2;
    public static final int layoutAttrsIndex12 = 12;
    public static final int drawableAttrsIndex3 = 3;
    public static final int controlAttrsIndex4 = 4;
    /**
     * The switchAttrsIndex constants 0 to 6 cover all seven entries of switchAttrs.
     */
    public static final int switchAttrsIndex0 = 0;
    public static final int spinnerAttrsIndex10 = 10;
    /**
     * The buttonAttrsIndex constants 0 to 4 cover all five entries of buttonAttrs.
     */
    public static final int buttonAttrsIndex0 = 0;
    public static final int keyframeAttrsIndex3 = 3;
    public static final int theme2AttrsIndex25 = 25;
    public static final int layoutAttrsIndex13 = 13;
    public static final int drawableAttrsIndex4 = 4;
    public static final int controlAttrsIndex5 = 5;
    public static final int switchAttrsIndex1 = 1;
    public static final int buttonAttrsIndex1 = 1;
    public static final int keyframeAttrsIndex4 = 4;
    public static final int theme2AttrsIndex26 = 26;
    public static final int layoutAttrsIndex14 = 14;
    public static final int drawableAttrsIndex5 = 5;
    public static final int controlAttrsIndex6 = 6;
    public static final int switchAttrsIndex2 = 2;
    /**
     * The searchAttrsIndex constants 0 to 9 cover all ten entries. The first four entries of
     * searchAttrs equal positions 2 to 5 of motionAttrs, so searchAttrsIndex0 and
     * motionAttrsIndex2 reach the same ID, 16843191, through different numbers.
     */
    public static final int searchAttrsIndex0 = 0;
    public static final int buttonAttrsIndex2 = 2;
    /**
     * The colorStateAttrsIndex constants 0 to 9 cover all ten entries. The IDs jump from
     * 2130969414 at index 4 to 2130969416 at index 5, and the positions stay consecutive.
     */
    public static final int colorStateAttrsIndex0 = 0;
    public static final int keyframeAttrsIndex5 = 5;
    public static final int theme2AttrsIndex27 = 27;
    public static final int layoutAttrsIndex15 = 15;
    public static final int drawableAttrsIndex6 = 6;
    public static final int controlAttrsIndex7 = 7;
    public static final int switchAttrsIndex3 = 3;
    public static final int searchAttrsIndex1 = 1;
    public static final int buttonAttrsIndex3 = 3;
    public static final int colorStateAttrsIndex1 = 1;
    public static final int keyframeAttrsIndex6 = 6;
    public static final int theme2AttrsIndex28 = 28;
    public static final int layoutAttrsIndex16 = 16;
    public static final int drawableAttrsIndex7 = 7;
    public static final int controlAttrsIndex8 = 8;
    public static final int switchAttrsIndex4 = 4;
    public static final int searchAttrsIndex2 = 2;
    public static final int buttonAttrsIndex4 = 4;
    public static final int colorStateAttrsIndex2 = 2;
    public static final int keyframeAttrsIndex7 = 7;
    public static final int theme2AttrsIndex29 = 29;
    public static final int layoutAttrsIndex17 = 17;
    public static final int drawableAttrsIndex8 = 8;
    public static final int controlAttrsIndex9 = 9;
    public static final int switchAttrsIndex5 = 5;
    public static final int searchAttrsIndex3 = 3;
    public static final int colorStateAttrsIndex3 = 3;
    public static final int keyframeAttrsIndex8 = 8;
    public static final int theme2AttrsIndex30 = 30;
    public static final int layoutAttrsIndex18 = 18;
    public static final int drawableAttrsIndex9 = 9;
    public static final int controlAttrsIndex10 = 10;
    public static final int switchAttrsIndex6 = 6;
    public static final int searchAttrsIndex4 = 4;
    /**
     * The appBarAttrsIndex constants 0 to 11 cover all twelve entries. Index 11 selects the last
     * entry, 2130970338.
     */
    public static final int appBarAttrsIndex0 = 0;
    public static final int colorStateAttrsIndex4 = 4;
    public static final int keyframeAttrsIndex9 = 9;
    public static final int theme2AttrsIndex31 = 31;
    public static final int layoutAttrsIndex19 = 19;
    public static final int drawableAttrsIndex10 = 10;
    public static final int controlAttrsIndex11 = 11;
    public static final int searchAttrsIndex5 = 5;
    public static final int appBarAttrsIndex1 = 1;
    public static final int colorStateAttrsIndex5 = 5;
    public static final int keyframeAttrsIndex10 = 10;
    public static final int theme2AttrsIndex32 = 32;
    public static final int layoutAttrsIndex20 = 20;
    public static final int drawableAttrsIndex11 = 11;
    public static final int controlAttrsIndex12 = 12;
    /**
     * The motionAttrsIndex constants cover 0 to 19 and 21 to 23 of the 24 entries in motionAttrs.
     * Position 20 holds 2130970338 and has no name here.
     */
    public static final int motionAttrsIndex0 = 0;
    public static final int searchAttrsIndex6 = 6;
    public static final int appBarAttrsIndex2 = 2;
    public static final int colorStateAttrsIndex6 = 6;
    public static final int keyframeAttrsIndex11 = 11;
    public static final int theme2AttrsIndex33 = 33;
    public static final int layoutAttrsIndex21 = 21;
    public static final int drawableAttrsIndex12 = 12;
    public static final int controlAttrsIndex13 = 13;
    public static final int motionAttrsIndex1 = 1;
    public static final int searchAttrsIndex7 = 7;
    public static final int appBarAttrsIndex3 = 3;
    public static final int colorStateAttrsIndex7 = 7;
    public static final int keyframeAttrsIndex12 = 12;
    public static final int theme2AttrsIndex34 = 34;
    public static final int layoutAttrsIndex22 = 22;
    public static final int drawableAttrsIndex13 = 13;
    public static final int controlAttrsIndex14 = 14;
    public static final int motionAttrsIndex2 = 2;
    public static final int searchAttrsIndex8 = 8;
    public static final int appBarAttrsIndex4 = 4;
    public static final int colorStateAttrsIndex8 = 8;
    public static final int keyframeAttrsIndex13 = 13;
    public static final int theme2AttrsIndex35 = 35;
    public static final int layoutAttrsIndex23 = 23;
    public static final int drawableAttrsIndex14 = 14;
    public static final int controlAttrsIndex15 = 15;
    public static final int motionAttrsIndex3 = 3;
    public static final int searchAttrsIndex9 = 9;
    public static final int appBarAttrsIndex5 = 5;
    public static final int colorStateAttrsIndex9 = 9;
    public static final int keyframeAttrsIndex14 = 14;
    public static final int theme2AttrsIndex36 = 36;
    public static final int layoutAttrsIndex24 = 24;
    public static final int drawableAttrsIndex15 = 15;
    public static final int controlAttrsIndex16 = 16;
    public static final int motionAttrsIndex4 = 4;
    public static final int appBarAttrsIndex6 = 6;
    public static final int keyframeAttrsIndex15 = 15;
    public static final int theme2AttrsIndex37 = 37;
    public static final int layoutAttrsIndex25 = 25;
    public static final int drawableAttrsIndex16 = 16;
    public static final int controlAttrsIndex17 = 17;
    public static final int motionAttrsIndex5 = 5;
    public static final int appBarAttrsIndex7 = 7;
    /**
     * The timePickerAttrsIndex constants cover 0 to 6, 9 and 10 of the 11 entries. Positions 7 and
     * 8 hold 2130970338 and 2130970349 and have no constant.
     */
    public static final int timePickerAttrsIndex0 = 0;
    public static final int keyframeAttrsIndex16 = 16;
    public static final int theme2AttrsIndex38 = 38;
    public static final int layoutAttrsIndex26 = 26;
    public static final int drawableAttrsIndex17 = 17;
    public static final int controlAttrsIndex18 = 18;
    public static final int motionAttrsIndex6 = 6;
    /**
     * The pickerAttrsIndex constants cover 0 to 4 and 6 to 10, and position 5 has no name.
     * pickerAttrs[5] and pickerAttrs[10] hold the same two IDs as panelAttrs, so panelAttrsIndex1
     * and pickerAttrsIndex10 both reach 2130970724.
     */
    public static final int pickerAttrsIndex0 = 0;
    public static final int appBarAttrsIndex8 = 8;
    public static final int timePickerAttrsIndex1 = 1;
    public static final int keyframeAttrsIndex17 = 17;
    public static final int theme2AttrsIndex39 = 39;
    public static final int layoutAttrsIndex27 = 27;
    public static final int drawableAttrsIndex18 = 18;
    public static final int controlAttrsIndex19 = 19;
    public static final int motionAttrsIndex7 = 7;
    public static final int pickerAttrsIndex1 = 1;
    public static final int appBarAttrsIndex9 = 9;
    public static final int timePickerAttrsIndex2 = 2;
    public static final int keyframeAttrsIndex18 = 18;
    public static final int theme2AttrsIndex40 = 40;
    public static final int drawableAttrsIndex19 = 19;
    public static final int controlAttrsIndex20 = 20;
    public static final int motionAttrsIndex8 = 8;
    public static final int pickerAttrsIndex2 = 2;
    public static final int appBarAttrsIndex10 = 10;
    public static final int timePickerAttrsIndex3 = 3;
    public static final int keyframeAttrsIndex19 = 19;
    public static final int theme2AttrsIndex41 = 41;
    public static final int drawableAttrsIndex20 = 20;
    public static final int controlAttrsIndex21 = 21;
    public static final int motionAttrsIndex9 = 9;
    public static final int pickerAttrsIndex3 = 3;
    public static final int appBarAttrsIndex11 = 11;
    public static final int timePickerAttrsIndex4 = 4;
    public static final int keyframeAttrsIndex20 = 20;
    public static final int theme2AttrsIndex42 = 42;
    public static final int drawableAttrsIndex21 = 21;
    public static final int controlAttrsIndex22 = 22;
    public static final int motionAttrsIndex10 = 10;
    public static final int pickerAttrsIndex4 = 4;
    public static final int timePickerAttrsIndex5 = 5;
    public static final int keyframeAttrsIndex21 = 21;
    public static final int theme2AttrsIndex43 = 43;
    /**
     * Only positions 0 and 2 of the five entries in sizeAttrs have constants. Index 2 selects
     * 2130969812.
     */
    public static final int sizeAttrsIndex0 = 0;
    public static final int drawableAttrsIndex22 = 22;
    public static final int controlAttrsIndex23 = 23;
    public static final int motionAttrsIndex11 = 11;
    public static final int pickerAttrsIndex6 = 6;
    /**
     * The flexAttrsIndex constants 0 to 23 cover all 24 entries of flexAttrs.
     */
    public static final int flexAttrsIndex0 = 0;
    public static final int timePickerAttrsIndex6 = 6;
    public static final int keyframeAttrsIndex22 = 22;
    public static final int theme2AttrsIndex44 = 44;
    public static final int sizeAttrsIndex2 = 2;
    public static final int drawableAttrsIndex23 = 23;
    public static final int controlAttrsIndex24 = 24;
    public static final int motionAttrsIndex12 = 12;
    public static final int pickerAttrsIndex7 = 7;
    public static final int flexAttrsIndex1 = 1;
    public static final int timePickerAttrsIndex9 = 9;
    public static final int keyframeAttrsIndex23 = 23;
    public static final int theme2AttrsIndex45 = 45;
    public static final int drawableAttrsIndex24 = 24;
    public static final int controlAttrsIndex25 = 25;
    public static final int motionAttrsIndex13 = 13;
    public static final int pickerAttrsIndex8 = 8;
    public static final int flexAttrsIndex2 = 2;
    public static final int timePickerAttrsIndex10 = 10;
    public static final int keyframeAttrsIndex24 = 24;
    public static final int theme2AttrsIndex46 = 46;
    /**
     * The dimensionAttrsIndex constants cover 0 to 22 and 24 of 25 entries. Position 23 holds
     * 2130970349 and has no name.
     */
    public static final int dimensionAttrsIndex0 = 0;
    public static final int drawableAttrsIndex25 = 25;
    public static final int controlAttrsIndex26 = 26;
    public static final int motionAttrsIndex14 = 14;
    public static final int pickerAttrsIndex9 = 9;
    public static final int flexAttrsIndex3 = 3;
    public static final int keyframeAttrsIndex25 = 25;
    public static final int theme2AttrsIndex47 = 47;
    public static final int dimensionAttrsIndex1 = 1;
    public static final int drawableAttrsIndex26 = 26;
    public static final int controlAttrsIndex27 = 27;
    public static final int motionAttrsIndex15 = 15;
    public static final int pickerAttrsIndex10 = 10;
    public static final int flexAttrsIndex4 = 4;
    /**
     * The datePickerAttrsIndex constants cover positions 2 to 6 of eight entries. datePickerAttrs
     * and dimensionAttrs share their first five entries, so datePickerAttrsIndex2 and
     * dimensionAttrsIndex2 both reach 16843840. At position 5 they differ: 2130969409 in
     * datePickerAttrs and 2130969089 in dimensionAttrs.
     */
    public static final int datePickerAttrsIndex2 = 2;
    public static final int keyframeAttrsIndex26 = 26;
    public static final int theme2AttrsIndex48 = 48;
    public static final int dimensionAttrsIndex2 = 2;
    public static final int drawableAttrsIndex27 = 27;
    public static final int controlAttrsIndex28 = 28;
    public static final int motionAttrsIndex16 = 16;
    public static final int flexAttrsIndex5 = 5;
    public static final int datePickerAttrsIndex3 = 3;
    public static final int theme2AttrsIndex49 = 49;
    /**
     * The themeAttrsIndex constants 0 to 8 cover all nine entries of themeAttrs.
     */
    public static final int themeAttrsIndex0 = 0;
    public static final int dimensionAttrsIndex3 = 3;
    public static final int drawableAttrsIndex28 = 28;
    public static final int controlAttrsIndex29 = 29;
    public static final int motionAttrsIndex17 = 17;
    public static final int flexAttrsIndex6 = 6;
    public static final int datePickerAttrsIndex4 = 4;
    /**
     * labelAttrs has one entry, so index 0 is its only position.
     */
    public static final int labelAttrsIndex0 = 0;
    public static final int theme2AttrsIndex50 = 50;
    public static final int themeAttrsIndex1 = 1;
    public static final int dimensionAttrsIndex4 = 4;
    public static final int drawableAttrsIndex29 = 29;
    public static final int controlAttrsIndex30 = 30;
    public static final int motionAttrsIndex18 = 18;
    /**
     * The chipGroupAttrsIndex constants cover 0 to 3 of five entries. Position 4, which holds
     * 2130969884, has no constant.
     */
    public static final int chipGroupAttrsIndex0 = 0;
    public static final int flexAttrsIndex7 = 7;
    public static final int datePickerAttrsIndex5 = 5;
    public static final int theme2AttrsIndex51 = 51;
    public static final int themeAttrsIndex2 = 2;
    public static final int dimensionAttrsIndex5 = 5;
    public static final int drawableAttrsIndex30 = 30;
    public static final int controlAttrsIndex31 = 31;
    public static final int motionAttrsIndex19 = 19;
    public static final int chipGroupAttrsIndex1 = 1;
    public static final int flexAttrsIndex8 = 8;
    public static final int datePickerAttrsIndex6 = 6;
    /**
     * The theme2AttrsIndex constants cover 0 to 62 and 65 to 74 over the 75 entries of
     * theme2Attrs, so index 74 is the last entry. Positions 63 and 64 hold 2130970338 and
     * 2130970349 and are not named.
     */
    public static final int theme2AttrsIndex0 = 0;
    public static final int theme2AttrsIndex52 = 52;
    public static final int themeAttrsIndex3 = 3;
    public static final int dimensionAttrsIndex6 = 6;
    public static final int drawableAttrsIndex31 = 31;
    public static final int controlAttrsIndex32 = 32;
    public static final int motionAttrsIndex21 = 21;
    public static final int chipGroupAttrsIndex2 = 2;
    public static final int flexAttrsIndex9 = 9;
    public static final int theme2AttrsIndex1 = 1;
    public static final int theme2AttrsIndex53 = 53;
    public static final int themeAttrsIndex4 = 4;
    public static final int dimensionAttrsIndex7 = 7;
    public static final int drawableAttrsIndex32 = 32;
    public static final int motionAttrsIndex22 = 22;
    public static final int chipGroupAttrsIndex3 = 3;
    public static final int flexAttrsIndex10 = 10;
    public static final int theme2AttrsIndex2 = 2;
    public static final int theme2AttrsIndex54 = 54;
    public static final int themeAttrsIndex5 = 5;
    public static final int dimensionAttrsIndex8 = 8;
    public static final int drawableAttrsIndex33 = 33;
    /**
     * strokeAttrs has two entries, covered by indices 0 and 1.
     */
    public static final int strokeAttrsIndex0 = 0;
    public static final int motionAttrsIndex23 = 23;
    public static final int flexAttrsIndex11 = 11;
    public static final int theme2AttrsIndex3 = 3;
    public static final int theme2AttrsIndex55 = 55;
    public static final int themeAttrsIndex6 = 6;
    public static final int dimensionAttrsIndex9 = 9;
    public static final int drawableAttrsIndex34 = 34;
    public static final int strokeAttrsIndex1 = 1;
    public static final int panelAttrsIndex0 = 0;
    public static final int flexAttrsIndex12 = 12;
    /**
     * The checkableAttrsIndex constants 0 to 9 cover all ten entries of checkableAttrs.
     */
    public static final int checkableAttrsIndex0 = 0;
    public static final int theme2AttrsIndex4 = 4;
    public static final int theme2AttrsIndex56 = 56;
    public static final int themeAttrsIndex7 = 7;
    public static final int dimensionAttrsIndex10 = 10;
    public static final int drawableAttrsIndex35 = 35;
    /**
     * The progressAttrsIndex constants 0 to 5 cover all six entries. Index 4 selects 2130970338.
     */
    public static final int progressAttrsIndex0 = 0;
    public static final int panelAttrsIndex1 = 1;
    public static final int flexAttrsIndex13 = 13;
    public static final int checkableAttrsIndex1 = 1;
    public static final int theme2AttrsIndex5 = 5;
    public static final int theme2AttrsIndex57 = 57;
    public static final int themeAttrsIndex8 = 8;
    public static final int dimensionAttrsIndex11 = 11;
    public static final int drawableAttrsIndex36 = 36;
    public static final int progressAttrsIndex1 = 1;
    public static final int flexAttrsIndex14 = 14;
    public static final int checkableAttrsIndex2 = 2;
    public static final int theme2AttrsIndex6 = 6;
    public static final int theme2AttrsIndex58 = 58;
    public static final int dimensionAttrsIndex12 = 12;
    public static final int drawableAttrsIndex37 = 37;
    public static final int progressAttrsIndex2 = 2;
    /**
     * snackbarAttrsIndex0 selects 2130970338, the same ID that progressAttrsIndex4 and
     * drawableAttrsIndex37 reach. An index therefore means something only together with its own
     * array.
     */
    public static final int snackbarAttrsIndex0 = 0;
    public static final int flexAttrsIndex15 = 15;
    public static final int checkableAttrsIndex3 = 3;
    public static final int theme2AttrsIndex7 = 7;
    public static final int theme2AttrsIndex59 = 59;
    public static final int dimensionAttrsIndex13 = 13;
    /**
     * drawableAttrsIndex37 reaches 2130970338, and the unnamed position 38 holds 2130970349. Index
     * 39 then selects 2130970391.
     */
    public static final int drawableAttrsIndex39 = 39;
    public static final int scrollAttrsIndex0 = 0;
    public static final int progressAttrsIndex3 = 3;
    public static final int snackbarAttrsIndex1 = 1;
    public static final int flexAttrsIndex16 = 16;
    public static final int checkableAttrsIndex4 = 4;
    public static final int theme2AttrsIndex8 = 8;
    public static final int theme2AttrsIndex60 = 60;
    public static final int colorAttrsIndex0 = 0;
    public static final int dimensionAttrsIndex14 = 14;
    public static final int drawableAttrsIndex40 = 40;
    public static final int scrollAttrsIndex1 = 1;
    public static final int progressAttrsIndex4 = 4;
    public static final int flexAttrsIndex17 = 17;
    public static final int checkableAttrsIndex5 = 5;
    public static final int theme2AttrsIndex9 = 9;
    public static final int theme2AttrsIndex61 = 61;
    public static final int colorAttrsIndex1 = 1;
    public static final int dimensionAttrsIndex15 = 15;
    public static final int drawableAttrsIndex41 = 41;
    public static final int progressAttrsIndex5 = 5;
    /**
     * navigationAttrs has two entries, covered by indices 0 and 1.
     */
    public static final int navigationAttrsIndex0 = 0;
    public static final int flexAttrsIndex18 = 18;
    public static final int checkableAttrsIndex6 = 6;
    public static final int theme2AttrsIndex10 = 10;
    public static final int theme2AttrsIndex62 = 62;
    public static final int colorAttrsIndex2 = 2;
    public static final int dimensionAttrsIndex16 = 16;
    public static final int navigationAttrsIndex1 = 1;
    public static final int flexAttrsIndex19 = 19;
    public static final int checkableAttrsIndex7 = 7;
    public static final int theme2AttrsIndex11 = 11;
    public static final int theme2AttrsIndex65 = 65;
    public static final int dimensionAttrsIndex17 = 17;
    /**
     * tintAttrs has one entry, 2130969086, which is also position 0 of scrollAttrs.
     */
    public static final int tintAttrsIndex0 = 0;
    /**
     * The ratingAttrsIndex constants name only positions 0, 2, 4 and 7 of the eight entries in
     * ratingAttrs. Index 7 selects 2130970409.
     */
    public static final int ratingAttrsIndex0 = 0;
    public static final int flexAttrsIndex20 = 20;
    public static final int checkableAttrsIndex8 = 8;
    public static final int theme2AttrsIndex12 = 12;
    public static final int theme2AttrsIndex66 = 66;
    /**
     * The layoutAttrsIndex constants 0 to 27 cover all 28 entries of layoutAttrs.
     */
    public static final int layoutAttrsIndex0 = 0;
    public static final int dimensionAttrsIndex18 = 18;
    public static final int ratingAttrsIndex2 = 2;
    public static final int flexAttrsIndex21 = 21;
    public static final int checkableAttrsIndex9 = 9;
    public static final int theme2AttrsIndex13 = 13;
    public static final int theme2AttrsIndex67 = 67;
    public static final int layoutAttrsIndex1 = 1;
    public static final int dimensionAttrsIndex19 = 19;
    /**
     * gravityAttrs has two entries, covered by indices 0 and 1.
     */
    public static final int gravityAttrsIndex0 = 0;
    public static final int ratingAttrsIndex4 = 4;
    /**
     * The expandableAttrsIndex constants 0 to 4 cover all five entries. 16844159 sits at position
     * 2 here but at position 1 in bottomSheetAttrs.
     */
    public static final int expandableAttrsIndex0 = 0;
    public static final int flexAttrsIndex22 = 22;
    public static final int theme2AttrsIndex14 = 14;
    public static final int theme2AttrsIndex68 = 68;
    public static final int layoutAttrsIndex2 = 2;
    public static final int dimensionAttrsIndex20 = 20;
    public static final int gravityAttrsIndex1 = 1;
    public static final int ratingAttrsIndex7 = 7;
    public static final int expandableAttrsIndex1 = 1;
    public static final int flexAttrsIndex23 = 23;
    /**
     * stateListAttrs has one entry, addressed only by index 0.
     */
    public static final int stateListAttrsIndex0 = 0;
    public static final int theme2AttrsIndex15 = 15;
    public static final int theme2AttrsIndex69 = 69;
    public static final int layoutAttrsIndex3 = 3;
    public static final int dimensionAttrsIndex21 = 21;
    /**
     * The tabAttrsIndex constants 0 to 2 cover all three entries of tabAttrs.
     */
    public static final int tabAttrsIndex0 = 0;
    public static final int expandableAttrsIndex2 = 2;
    public static final int theme2AttrsIndex16 = 16;
    public static final int theme2AttrsIndex70 = 70;
    public static final int layoutAttrsIndex4 = 4;
    public static final int dimensionAttrsIndex22 = 22;
    /**
     * The animationAttrsIndex constants 0 to 2 cover all three entries of animationAttrs.
     */
    public static final int animationAttrsIndex0 = 0;
    public static final int tabAttrsIndex1 = 1;
    public static final int spinnerAttrsIndex1 = 1;
    public static final int expandableAttrsIndex3 = 3;
    public static final int theme2AttrsIndex17 = 17;
    public static final int theme2AttrsIndex71 = 71;
    public static final int layoutAttrsIndex5 = 5;
    public static final int dimensionAttrsIndex24 = 24;
    public static final int animationAttrsIndex1 = 1;
    public static final int tabAttrsIndex2 = 2;
    public static final int spinnerAttrsIndex2 = 2;
    public static final int expandableAttrsIndex4 = 4;
    /**
     * The hideAttrsIndex constants 0 to 2 cover all three entries of hideAttrs.
     */
    public static final int hideAttrsIndex0 = 0;
    public static final int theme2AttrsIndex18 = 18;
    public static final int theme2AttrsIndex72 = 72;
    public static final int layoutAttrsIndex6 = 6;
    public static final int animationAttrsIndex2 = 2;
    public static final int spinnerAttrsIndex3 = 3;
    /**
     * hintAttrs has one entry, 2130970039, which is also position 1 of animationAttrs.
     */
    public static final int hintAttrsIndex0 = 0;
    public static final int hideAttrsIndex1 = 1;
    public static final int theme2AttrsIndex19 = 19;
    public static final int theme2AttrsIndex73 = 73;
    public static final int layoutAttrsIndex7 = 7;
    /**
     * Only position 0 of the eleven entries in shapeAttrs has a constant.
     */
    public static final int shapeAttrsIndex0 = 0;
    public static final int spinnerAttrsIndex4 = 4;
    /**
     * The bottomSheetAttrsIndex constants 0 to 2 cover all three entries of bottomSheetAttrs.
     */
    public static final int bottomSheetAttrsIndex0 = 0;
    public static final int hideAttrsIndex2 = 2;
    public static final int theme2AttrsIndex20 = 20;
    public static final int theme2AttrsIndex74 = 74;
    public static final int layoutAttrsIndex8 = 8;
    /**
     * controlAttrsIndex0 selects 2130969263, the first of six consecutive IDs at the start of
     * controlAttrs.
     */
    public static final int controlAttrsIndex0 = 0;
    public static final int spinnerAttrsIndex5 = 5;
    public static final int bottomSheetAttrsIndex1 = 1;
    public static final int theme2AttrsIndex21 = 21;
    public static final int layoutAttrsIndex9 = 9;
    public static final int drawableAttrsIndex0 = 0;
    public static final int controlAttrsIndex1 = 1;
    public static final int spinnerAttrsIndex7 = 7;
    public static final int bottomSheetAttrsIndex2 = 2;
    /**
     * keyframeAttrsIndex0 selects 2130970482, the lowest ID in keyframeAttrs.
     */
    public static final int keyframeAttrsIndex0 = 0;
    public static final int theme2AttrsIndex22 = 22;
    public static final int headerAttrsIndex0 = 0;
    /**
     * Every array below lists strictly ascending values with no repeats inside one array, and its
     * eight-digit values come before its ten-digit ones. An index constant stays correct only
     * while no entry is added or removed before its position. Inserting a value here would shift
     * the value of every themeAttrsIndex constant after the insertion point.
     */
    public static final int[] themeAttrs = {16842964, 16843919, 16844096, 2130969552, 2130969581, 2130969968, 2130969969, 2130969970, 2130970447};
    public static final int[] iconAttrs = {2130970438, 2130970439, 2130970443, 2130970444};
    public static final int[] colorAttrs = {2130969963, 2130969964, 2130969965};
    /**
     * layoutAttrs has 28 entries. The first 19 lie between 2130969041 and 2130969081, and the rest
     * are spread further apart.
     */
    public static final int[] layoutAttrs = {2130969041, 2130969054, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969722, 2130969723, 2130969882, 2130970067, 2130970072, 2130970168, 2130970170, 2130970726, 2130970727};
    public static final int[] paddingAttrs = {16843065, 2130969707, 2130969782, 2130969785, 2130969790, 2130970084, 2130970383, 2130970385, 2130970668, 2130970671, 2130970688, 2130970739, 2130970745, 2130970747, 2130970748, 2130970749};
    public static final int[] textAttrs = {2130968624, 2130969062, 2130969552, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969711, 2130970079, 2130970152, 2130970182, 2130970184, 2130970185, 2130970290};
    public static final int[] sizeAttrs = {16843072, 2130969365, 2130969812, 2130970338, 2130970349};
    /**
     * dimensionAttrs has 25 entries. The values 2130970338 and 2130970349 sit at positions 22 and
     * 23, as they do in other arrays that also end near those values.
     */
    public static final int[] dimensionAttrs = {16843039, 16843040, 16843840, 2130969062, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969694, 2130970005, 2130970006, 2130970007, 2130970182, 2130970184, 2130970185, 2130970189, 2130970338, 2130970349, 2130970382};
    public static final int[] shapeAttrs = {2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163};
    /**
     * drawableAttrs is one of the longest arrays here, with 42 entries: seven eight-digit values
     * and then 35 ten-digit ones.
     */
    public static final int[] drawableAttrs = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130969201, 2130969202, 2130969206, 2130969207, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969226, 2130969227, 2130969228, 2130969230, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969569, 2130969708, 2130969744, 2130969759, 2130970294, 2130970338, 2130970349, 2130970391, 2130970586, 2130970601};
    public static final int[] borderAttrs = {2130969200, 2130969222, 2130969223, 2130969224, 2130970335, 2130970408, 2130970409};
    public static final int[] marginAttrs = {2130969781, 2130969784, 2130969786, 2130969788, 2130969789};
    public static final int[] gravityAttrs = {2130969247, 2130969250};
    public static final int[] animationAttrs = {2130969248, 2130970039, 2130970336};
    /**
     * controlAttrs has 33 entries. It starts with 2130969263 and ends with 2130970653.
     */
    public static final int[] controlAttrs = {2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969405, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969614, 2130969688, 2130970071, 2130970313, 2130970315, 2130970448, 2130970462, 2130970464, 2130970636, 2130970638, 2130970639, 2130970646, 2130970647, 2130970650, 2130970653};
    public static final int[] strokeAttrs = {2130969893, 2130969894};
    public static final int[] shadowAttrs = {2130969062, 2130970182, 2130970189};
    public static final int[] fontAttrs = {2130969262, 2130969552, 2130969604, 2130969605, 2130969708, 2130970391, 2130970395};
    public static final int[] scrollAttrs = {2130969086, 2130969087};
    public static final int[] listAttrs = {16842766, 2130969062, 2130969063, 2130969103, 2130969552, 2130969569, 2130969622, 2130969623, 2130969708, 2130969724, 2130970069, 2130970232, 2130970294, 2130970338, 2130970349, 2130970391, 2130970722};
    /**
     * tintAttrs has only one entry, and it equals the first entry of scrollAttrs.
     */
    public static final int[] tintAttrs = {2130969086};
    public static final int[] badgeAttrs = {2130969062, 2130970003, 2130970005, 2130970006, 2130970007};
    public static final int[] indicatorAttrs = {16842927, 2130969719, 2130969973};
    public static final int[] tabAttrs = {16843017, 16843264, 2130969690};
    public static final int[] chipAttrs = {2130970003, 2130970005, 2130970006, 2130970007, 2130970182, 2130970184, 2130970185, 2130970187, 2130970189};
    public static final int[] cardAttrs = {2130969780, 2130969787, 2130970684, 2130970686, 2130970687};
    public static final int[] toolbarAttrs = {2130969372, 2130969373, 2130969388, 2130969785, 2130969789};
    public static final int[] dialogAttrs = {2130969055, 2130969056, 2130969057, 2130969058, 2130969062};
    public static final int[] sliderAttrs = {2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013};
    public static final int[] switchAttrs = {16843296, 16843916, 2130969541, 2130970403, 2130970404, 2130970405, 2130970406};
    /**
     * motionAttrs has 24 entries. Its positions 2 to 5 repeat the first four entries of
     * searchAttrs.
     */
    public static final int[] motionAttrs = {16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130969062, 2130969063, 2130969415, 2130969552, 2130969733, 2130969745, 2130969749, 2130969758, 2130969763, 2130969764, 2130970178, 2130970294, 2130970338, 2130970349, 2130970453, 2130970454, 2130970652};
    public static final int[] progressAttrs = {16842766, 16843027, 2130969136, 2130969795, 2130970338, 2130970349};
    public static final int[] ratingAttrs = {16842766, 16843027, 2130969199, 2130969795, 2130970335, 2130970338, 2130970349, 2130970409};
    public static final int[] spinnerAttrs = {16843277, 2130969062, 2130969458, 2130969459, 2130969460, 2130969461, 2130970160, 2130970245, 2130970769, 2130970770, 2130970771};
    public static final int[] searchAttrs = {16843191, 16843192, 16843193, 16843194, 2130969809, 2130969823, 2130969824, 2130969831, 2130969832, 2130969837};
    public static final int[] menuAttrs = {16843237, 2130969147, 2130969201, 2130969203, 2130969204, 2130969205, 2130969206, 2130970294, 2130970338, 2130970349, 2130970440, 2130970453, 2130970454};
    /**
     * pickerAttrs has 11 entries. It contains both entries of panelAttrs, at positions 5 and 10.
     */
    public static final int[] pickerAttrs = {16843015, 2130969128, 2130969130, 2130969132, 2130969133, 2130969139, 2130969164, 2130969208, 2130969570, 2130969577, 2130970724};
    public static final int[] overlayAttrs = {2130970441, 2130970442};
    public static final int[] chipGroupAttrs = {2130969479, 2130969484, 2130969485, 2130969487, 2130969884};
    public static final int[] panelAttrs = {2130969139, 2130970724};
    public static final int[] snackbarAttrs = {2130970338, 2130970349};
    public static final int[] navigationAttrs = {2130969456, 2130970452};
    public static final int[] carouselAttrs = {2130970611, 2130970612, 2130970613, 2130970614, 2130970673, 2130970674, 2130970675};
    public static final int[] expandableAttrs = {16843958, 16844144, 16844159, 2130969686, 2130969972};
    public static final int[] bottomSheetAttrs = {16842804, 16844159, 2130969972};
    public static final int[] tooltipAttrs = {2130969062, 2130969249, 2130969841};
    public static final int[] buttonAttrs = {2130969997, 2130969999, 2130970152, 2130970463, 2130970637};
    public static final int[] appBarAttrs = {16843093, 16843097, 16843173, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969589, 2130969603, 2130970004, 2130970338};
    public static final int[] flexAttrs = {2130968622, 2130969062, 2130969552, 2130969720, 2130969721, 2130969746, 2130969807, 2130969808, 2130969810, 2130969813, 2130969815, 2130969816, 2130969820, 2130969821, 2130969822, 2130969834, 2130969835, 2130969836, 2130969837, 2130969877, 2130969878, 2130969881, 2130970075, 2130970078};
    /**
     * cornerAttrs has 18 entries. No index constant in this class names a position in it.
     */
    public static final int[] cornerAttrs = {2130969261, 2130969397, 2130969581, 2130969588, 2130969590, 2130969591, 2130969699, 2130969700, 2130969818, 2130969830, 2130970080, 2130970182, 2130970187, 2130970189, 2130970316, 2130970338, 2130970349, 2130970460};
    public static final int[] ribbonAttrs = {16842931, 16842964, 16842973, 16843039, 2130969106, 2130969484, 2130969485, 2130969539, 2130969552, 2130969566, 2130969699, 2130969808, 2130969811, 2130969814, 2130969815, 2130969816, 2130969817, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969833, 2130969835, 2130969837, 2130969838, 2130970078, 2130970338, 2130970349, 2130970436, 2130970456, 2130970457, 2130970458, 2130970459, 2130970663};
    public static final int[] hintAttrs = {2130970039};
    public static final int[] rangeAttrs = {2130970085, 2130970725};
    /**
     * divider has one entry, 2130969801, and no index constant in this class names a position in
     * it.
     */
    public static final int[] divider = {2130969801};
    public static final int[] elevationAttrs = {2130969094};
    public static final int[] textInputAttrs = {16842804, 16843039, 16843087, 16843088, 2130969062, 2130969463, 2130969466, 2130969552, 2130969689, 2130969709, 2130969968, 2130969969, 2130970152, 2130970453, 2130970454, 2130970579, 2130970635};
    public static final int[] materialAttrs = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130969045, 2130969052, 2130969062, 2130969251, 2130969364, 2130969465, 2130969695, 2130969699, 2130969709, 2130969770, 2130969885, 2130970240, 2130970241, 2130970317, 2130970318, 2130970319, 2130970461, 2130970476, 2130970723, 2130970735};
    public static final int[] colorStateAttrs = {2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420};
    public static final int[] timePickerAttrs = {2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130970338, 2130970349, 2130970453, 2130970454};
    /**
     * datePickerAttrs has eight entries. Its first five are identical to the first five of
     * dimensionAttrs.
     */
    public static final int[] datePickerAttrs = {16843039, 16843040, 16843840, 2130969062, 2130969088, 2130969409, 2130970338, 2130970349};
    public static final int[] backgroundAttrs = {16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130969165, 2130969697, 2130969698, 2130969876, 2130969879, 2130970086, 2130970608, 2130970609, 2130970610, 2130970615, 2130970616, 2130970617, 2130970621, 2130970622, 2130970623, 2130970624, 2130970625, 2130970629, 2130970630, 2130970631, 2130970632, 2130970668, 2130970669, 2130970670, 2130970672, 2130970676, 2130970677, 2130970678, 2130970679, 2130970680, 2130970681, 2130970682, 2130970683, 2130970685, 2130970687};
    public static final int[] cutoutAttrs = {2130970412, 2130970413, 2130970414};
    public static final int[] checkableAttrs = {16843039, 2130968620, 2130968639, 2130969059, 2130969062, 2130969063, 2130969552, 2130970065, 2130970338, 2130970349};
    public static final int[] stateListAttrs = {2130970753};
    public static final int[] lineAttrs = {2130970724};
    public static final int[] hideAttrs = {16842754, 16842994, 16843087};
    /**
     * keyframeAttrs has 27 entries, and its values skip 2130970495, 2130970496, 2130970506,
     * 2130970508, 2130970510 and 2130970513. Its positions have no gaps, which is why
     * keyframeAttrsIndex22 selects 2130970505 and not 2130970504.
     */
    public static final int[] keyframeAttrs = {2130970482, 2130970483, 2130970484, 2130970485, 2130970486, 2130970487, 2130970488, 2130970489, 2130970490, 2130970491, 2130970492, 2130970493, 2130970494, 2130970497, 2130970498, 2130970499, 2130970500, 2130970501, 2130970502, 2130970503, 2130970504, 2130970505, 2130970507, 2130970509, 2130970511, 2130970512, 2130970514};
    public static final int[] labelAttrs = {2130970591};
    /**
     * theme2Attrs has 75 entries, the most of any array here, and its index constants reach 74.
     * Inserting anything before position 23 would change what theme2AttrsIndex23 selects.
     */
    public static final int[] theme2Attrs = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969429, 2130969430, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969578, 2130969579, 2130969587, 2130969703, 2130969704, 2130969705, 2130969706, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970212, 2130970213, 2130970214, 2130970228, 2130970229, 2130970230, 2130970338, 2130970349, 2130970429, 2130970430, 2130970431, 2130970432, 2130970433, 2130970434, 2130970435, 2130970468, 2130970469, 2130970470};
    public static final int[] headerAttrs = {16842804, 2130969567, 2130969568};
    /**
     * footerAttrs has nine entries. Position 0 holds 16842804, the same leading value as in
     * headerAttrs, and no index constant here names its positions.
     */
    public static final int[] footerAttrs = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130969062, 2130970390};
}
