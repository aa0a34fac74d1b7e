// Stand-in for androidx AccessibilityNodeInfoCompat.
package unnamed;

public class NodeInfo {
}
