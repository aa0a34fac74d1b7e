// Stand-in for androidx AccessibilityNodeProviderCompat's provider before API 26: keeps the compat it serves.
package unnamed;

public class NodeProviderLegacy {
    public final TaggedDelegate compat;

    public NodeProviderLegacy(TaggedDelegate compat) {
        this.compat = compat;
    }
}
