package app.comment.event

/** What the user detail panel's layout is bound to (PanelBinding's presenter variable). */
interface EventPresenter
