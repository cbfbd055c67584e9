package app.spacing

/**
 * The spacing part of the chapter reader's view contract: marks the views that the reader's
 * spacing settings apply to. It declares no calls of its own.
 */
interface SpacingCallback
