// Stand-in for the flags a span filter updates.
package unnamed;

public class SpanState {
    public int flags;
}
