package app.matcher;

/**
 * Builds a Matcher2 from a com.bumptech.glide.load.DataSource value and a boolean flag.
 */
public interface MatcherFactory<R> {

  /**
   * Creates a matcher.
   */
  Matcher2<R> create(com.bumptech.glide.load.DataSource pattern, boolean exact);

}
