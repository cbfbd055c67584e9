package app.article;

/** Posted on the event bus after the author's display name or profile text was saved. */
public class AuthorInfoChangedEvent {
}
