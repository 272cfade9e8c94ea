package unnamed;

/**
 * What the requested ad is shown beside, as a request carries it. Nothing in this library reads its contents, so it is parcelled
 * as an empty object.
 */
public final class ContentInfo extends AbstractParcelable {
    public static final Creator<ContentInfo> CREATOR = creator(ContentInfo.class);
}
