package app.binding.adapters

/** The rating side of a store section's callbacks ([ReadingView]); no binding or screen calls a member of it. */
interface RatingCallback
