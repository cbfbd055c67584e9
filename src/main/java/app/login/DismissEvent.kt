package app.login

/**
 * Posted on the event bus to close the log-in sheet (LoginPromptFragment).
 */
class DismissEvent
