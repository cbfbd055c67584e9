package app.chapterpicker

/**
 * Row substate — สถานะต่อ row (per ตอน).
 *
 * [SELECTABLE]           เลือกได้
 * [ALREADY_DOWNLOADED]   โหลดไปแล้ว
 * [DOWNLOADING]          กำลังดาวน์โหลดอยู่
 * [COIN_LOCKED]          ยังไม่เสียเงิน
 * [UNAVAILABLE]          ใช้งานไม่ได้
 * [COMING_SOON]          ยังไม่ปล่อย
 */
enum class ChapterStatus {
    /**
     * Only this state is meant to be picked. The other states describe rows that cannot be chosen.
     */
    SELECTABLE,
    ALREADY_DOWNLOADED,
    DOWNLOADING,
    COIN_LOCKED,
    UNAVAILABLE,
    COMING_SOON,
}
