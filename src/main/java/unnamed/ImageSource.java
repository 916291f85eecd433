package unnamed;

/**
 * The source of an image that a BitmapDecoder decodes. Nothing in the app names its members yet.
 */
public interface ImageSource {
}
