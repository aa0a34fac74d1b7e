// Stand-in for androidx AccessibilityNodeProviderCompat's provider from API 26.
package unnamed;

public class NodeProviderApi26 extends NodeProviderLegacy {
    public NodeProviderApi26(TaggedDelegate compat) {
        super(compat);
    }
}
