package event

/** Posted when another activity takes over while text-to-speech is running; the reader stops speech. */
class ChangeActivityWhileTtsRunningEvent
