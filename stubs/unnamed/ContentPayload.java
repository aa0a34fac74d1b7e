// Stand-in for androidx ContentInfoCompat: wraps its Compat.
package unnamed;

public class ContentPayload {
    public final ContentCompat compat;

    public ContentPayload(ContentCompat compat) {
        this.compat = compat;
    }
}
