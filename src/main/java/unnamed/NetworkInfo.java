package unnamed;

/**
 * The network that the request goes over, as a request carries it. Nothing in this library reads its contents, so it is parcelled
 * as an empty object.
 */
public final class NetworkInfo extends AbstractParcelable {
    public static final Creator<NetworkInfo> CREATOR = creator(NetworkInfo.class);
}
