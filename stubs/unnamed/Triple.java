// Stand-in for kotlin.Triple.
package unnamed;

public class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is ignored; kotlin.Triple takes only the three values.
     */
    public Triple(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
