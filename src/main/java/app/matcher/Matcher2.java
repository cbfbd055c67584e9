package app.matcher;

/**
 * Determines whether a candidate object will match a given criteria.
 */
public interface Matcher2<R> {

  /**
   * Context within which a match occurs.
   */
  interface MatchContext {
  }

  /**
   * Tests whether a match occurs in the given context.
   */
  boolean matches(R candidate, MatchContext context);

}
