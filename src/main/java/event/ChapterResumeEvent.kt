package event

/** Posted when the user comes back to the chapter reader; [shouldResume] says whether reading resumes. */
class ChapterResumeEvent(val shouldResume: Boolean)
