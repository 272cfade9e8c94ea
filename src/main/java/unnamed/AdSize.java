package unnamed;

/**
 * The size of the ad that a RequestBuilder asks for.
 */
public class AdSize {
}
