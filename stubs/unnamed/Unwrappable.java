// Stand-in for an androidx wrapper that hands back the object it wraps.
package unnamed;

public interface Unwrappable {
    Object unwrap();
}
