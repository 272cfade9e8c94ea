package unnamed;

/**
 * The native ad options of a request, as a request carries it. Nothing in this library reads its contents, so it is parcelled
 * as an empty object.
 */
public final class NativeAdInfo extends AbstractParcelable {
    public static final Creator<NativeAdInfo> CREATOR = creator(NativeAdInfo.class);
}
