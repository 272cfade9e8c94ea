package unnamed;

/**
 * The size of the requested ad, as a request carries it. Nothing in this library reads its contents, so it is parcelled
 * as an empty object.
 */
public final class AdSizeParcel extends AbstractParcelable {
    public static final Creator<AdSizeParcel> CREATOR = creator(AdSizeParcel.class);
}
