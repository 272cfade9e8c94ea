package unnamed;

/**
 * The overlay that a request's ad is shown in, as a request carries it. Nothing in this library reads its contents, so it is parcelled
 * as an empty object.
 */
public final class AdOverlay extends AbstractParcelable {
    public static final Creator<AdOverlay> CREATOR = creator(AdOverlay.class);
}
