package app.chapterpicker

/**
 * Domain Model — immutable representation ของ chapter ใน picker list.
 *
 * ไม่ reference Android types
 *
 * @property chapterGuid   guid ของ chapter
 * @property order         ลำดับตอน
 * @property title         ชื่อตอน
 * @property updatedLabel  ข้อความเวลาอัปเดต เช่น "อัปเดต 2 ชม.ที่แล้ว" / "อัปเดต 3 วันที่แล้ว"
 * @property subState       สถานะย่อยของตอน (ดู [ChapterStatus])
 * @property isSelected     อยู่ใน selection หรือไม่
 */
data class ChapterPickerRow(
    val chapterGuid: String,
    val order: Int,
    val title: String,
    val updatedLabel: String,
    val subState: ChapterStatus,
    val isSelected: Boolean,
)
