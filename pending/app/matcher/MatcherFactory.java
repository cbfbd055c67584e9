package app.matcher;

/**
 * Builds a Matcher2 from a p3.a_2 value and a boolean flag.
 */
public interface MatcherFactory<R> {

  /**
   * Creates a matcher.
   */
  Matcher2<R> create(p3.a_2 pattern, boolean exact);

}
