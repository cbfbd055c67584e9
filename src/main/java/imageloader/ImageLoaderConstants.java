/*
 * Declares an empty final class with no constants and no methods.
 */
package imageloader;

public final class ImageLoaderConstants {
}
