package unnamed;

/**
 * The targeting values that a RequestBuilder carries.
 */
public class AdTarget {
}
