package event

/**
 * Posted on the app's EventBus once the user's profile has been edited, so screens showing it
 * read the user again.
 */
class EditProfileEvent
