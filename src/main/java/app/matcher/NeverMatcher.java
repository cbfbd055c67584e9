/*
 * Matcher whose matches always returns false, with one shared instance and a factory that returns
 * that instance whatever its arguments.
 */
package app.matcher;

/**
 * Matcher that will never succeed.
 */
public class NeverMatcher<R> implements Matcher2<R> {

  static final NeverMatcher<?> NEVER = new NeverMatcher<>();

  private static final MatcherFactory<?> NEVER_FACTORY = new NeverMatcherFactory<>();

  public static class NeverMatcherFactory<R> implements MatcherFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Matcher2<R> create(com.bumptech.glide.load.DataSource route, boolean wildcard) {
      // The cast cannot fail in use, since matches never touches the candidate, so one instance
      // serves every R.
      return (Matcher2<R>) NEVER;
    }
  }

  @SuppressWarnings("unchecked")
  public static <R> MatcherFactory<R> neverFactory() {
    return (MatcherFactory<R>) NEVER_FACTORY;
  }

  @Override
  public boolean matches(R candidate, MatchContext context) {
    return false;
  }

}
