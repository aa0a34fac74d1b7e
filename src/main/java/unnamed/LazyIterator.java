/*
 * Iterates lazily over a sequence made from a seed and a step: the first item comes from
 * seedFunction, and each later one from nextFunction applied to the previous item. The first null
 * ends the sequence and is never returned. For example, a seed of 1 and a step returning x+1 below
 * 3 and null otherwise yields 1, 2, 3.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over a generated sequence. State: -2 = not started,
 * -1 = next item must be computed, 0 = exhausted, 1 = item ready.
 */
public final class LazyIterator implements Iterator, ItemIterable {
    /**
     * Last computed item, which advance passes to nextFunction to get the one after it.
     */
    public Object current;
    public final ItemSource source;
    public int state;

    public LazyIterator(ItemSource itemSource) {
        this.source = itemSource;
        this.state = -2;
    }

    /**
     * Called only when state is negative, so repeated hasNext calls compute nothing extra and each
     * item is produced once.
     */
    public final void advance() {
        Object next;
        ItemSource itemSource = this.source;
        if (this.state == -2) {
            next = itemSource.seedFunction.get();
        } else {
            ItemMapper itemMapper = itemSource.nextFunction;
            Object previous = this.current;
            // current is non-null here, because state -1 is set only by next after returning a
            // non-null item.
            previous.getClass();
            next = itemMapper.map(previous);
        }
        this.current = next;
        this.state = next != null ? 1 : 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state < 0) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state < 0) {
            advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object item = this.current;
        item.getClass();
        // Setting -1 instead of computing now defers nextFunction until hasNext or next is called
        // again.
        this.state = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
