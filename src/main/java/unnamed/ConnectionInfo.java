package unnamed;

/**
 * The device's connection, as a request carries it. Nothing in this library reads its contents, so it is parcelled
 * as an empty object.
 */
public final class ConnectionInfo extends AbstractParcelable {
    public static final Creator<ConnectionInfo> CREATOR = creator(ConnectionInfo.class);
}
