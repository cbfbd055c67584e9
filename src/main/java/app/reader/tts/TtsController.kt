package app.reader.tts

/**
 * The text-to-speech part of the chapter reader's view contract. Its calls (start, stop, whether
 * speech is active or supported) are declared by the contract itself; this type marks the views
 * that take them.
 */
interface TtsController
