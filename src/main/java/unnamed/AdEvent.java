package unnamed;

/**
 * An event of an ad, handed to the callbacks.
 */
public class AdEvent {
}
