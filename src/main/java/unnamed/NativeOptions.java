package unnamed;

/**
 * Options of native ads.
 */
public class NativeOptions {

    /** The native options that a RequestBuilder carries. */
    public static class Config {
    }
}
