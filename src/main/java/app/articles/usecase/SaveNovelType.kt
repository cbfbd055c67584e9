/*
 * Tells master saves from draft saves, which carry an optional changeLog.
 */
package app.articles.usecase

sealed class SaveNovelType {
  object MasterSaveType : SaveNovelType()
  data class DraftSaveType(val changeLog: Int?) : SaveNovelType()
}
