package app.chapterpicker

/**
 * Domain UiState สำหรับ chapter-picker sheet — **no Android types**.
 *
 * ### Quota model
 * - [quotaMax] = ค่าสูงสุด, 0 ก่อนโหลด
 * - [progress] = used / quotaMax (0..1), 0 เมื่อ quotaMax <= 0
 *
 * ### Action gating
 * - [canPage] = false เมื่อ loading / error / remaining หรือ totalChapter เป็น 0
 * - [canSelect]/[canApplyChip]/[isSelectionFull] — ใช้กำหนด enabled/clickable state
 * - [displayCount] — จำนวนที่แสดงใน chip: = [totalChapter] เมื่อ reached total, ไม่งั้น = [remaining]
 */
data class ChapterPickerUiState(
    val title: String = "",
    val isLoading: Boolean = true,
    val isPaging: Boolean = false,
    val isPreparingSelection: Boolean = false,
    val isEnqueuing: Boolean = false,
    val isError: Boolean = false,
    val isPagingError: Boolean = false,
    val errorMessage: String? = null,
    val rows: List<ChapterPickerRow> = emptyList(),
    val selectedCount: Int = 0,
    val remaining: Int = 0,
    val used: Int = 0,
    val quotaMax: Int = 0,
    val totalChapter: Int = 0,
    val loadedCount: Int = 0,
    val canLoadMore: Boolean = false,
    val chipApplied: Boolean = false,
    val allDownloaded: Boolean = false,
) {
    /** กำลัง map/enqueue อยู่ — Actions panel ควรถูก disable ระหว่างนั้น. */
    val isBusy: Boolean get() = isPreparingSelection || isEnqueuing

    /** เลือก = true ได้ก็ต่อเมื่อมี selectedCount > 0 AND ยัง loading อยู่ก็ไม่ได้ AND ไม่ busy (ไม่ map/enqueue อยู่). */
    val canSelect: Boolean get() = selectedCount > 0 && !isLoading && !isBusy

    /** โหลดเพิ่มได้ก็ต่อเมื่อ remaining > 0 AND totalChapter > 0 AND ยัง loading อยู่ก็ไม่ได้ AND ไม่ error. */
    val canPage: Boolean get() = remaining > 0 && totalChapter > 0 && !isLoading && !isError

    /** ใช้ "จำนวนตอนคงเหลือ" ได้ก็ต่อเมื่อ [canPage] AND ไม่ busy (ไม่ map/enqueue อยู่). */
    val canApplyChip: Boolean get() = canPage && !isBusy

    /** remaining ≥ totalChapter → chip ควรแสดงเป็น totalChapter แทน remaining. */
    val hasReachedTotal: Boolean get() = remaining >= totalChapter

    /** จำนวนที่แสดงใน chip — reached total ⇒ totalChapter, else remaining. */
    val displayCount: Int get() = if (hasReachedTotal) totalChapter else remaining

    /** เลือกครบ quota แล้ว — chip button ควร disabled. */
    val isSelectionFull: Boolean get() = selectedCount >= remaining

    /** ความคืบหน้าแนวนอน 0..1. */
    val progress: Float get() = if (quotaMax <= 0) 0f else used.toFloat() / quotaMax.toFloat()

    /** หมดช่องดาวน์โหลดแล้ว — ไม่มีอะไรให้เลือกได้อีก. */
    val hasNoRemaining: Boolean get() = remaining <= 0
}
