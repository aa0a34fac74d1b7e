// Stand-in for Kotlin's generateSequence(seed, next): the seed and the next-item function.
package unnamed;

public class ItemSource {
    public final ItemSupplier seedFunction;
    public final ItemMapper nextFunction;

    public ItemSource(ItemSupplier seedFunction, ItemMapper nextFunction) {
        this.seedFunction = seedFunction;
        this.nextFunction = nextFunction;
    }
}
