// Stand-in for Kotlin's read-only iterator marker.
package unnamed;

public interface ItemIterable {
}
