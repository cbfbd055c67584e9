package app.block

/** Posted on the app's EventBus once the user's consent choices are saved; the consent settings screen closes. */
class ConsentSavedEvent
