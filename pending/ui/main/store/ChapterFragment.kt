package ui.main.store

/**
 * The main screen's presenter, as the main layout's binding holds it (HeaderSectionBinding's
 * modelA); [BaseMainPresenter] implements it. Nothing calls a member of it.
 */
interface ChapterFragment
