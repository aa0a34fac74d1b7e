// Stand-in for an androidx span filter: false stops the span and updates its state.
package unnamed;

public interface SpanFilter {
    boolean filterSpan(CharSequence sequence, int start, int end, SpanState state);
}
