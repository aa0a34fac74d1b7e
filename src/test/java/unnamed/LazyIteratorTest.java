/*
 * Checks that LazyIterator walks an ItemSource. The seed supplier gives the first item. The
 * mapping function runs only when one more item is needed and turns each item into the next, until
 * it returns null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyIteratorTest {
    @Test
    public void walksFromTheSeedLazilyUntilNull() {
        ArrayList<Object> mapped = new ArrayList<>();
        LazyIterator items = new LazyIterator(new ItemSource(() -> 1, value -> {
            mapped.add(value);
            return (Integer) value < 3 ? (Integer) value + 1 : null;
        }));
        // The seed comes back without the mapping function having run.
        assertEquals(1, items.next());
        assertTrue(mapped.isEmpty());
        ArrayList<Object> rest = new ArrayList<>();
        items.forEachRemaining(rest::add);
        assertEquals(Arrays.asList(2, 3), rest);
        // The mapper saw 1, 2 and 3, and its null for 3 ended the walk, so the next call to next
        // throws.
        assertEquals(Arrays.asList(1, 2, 3), mapped);
        assertThrows(NoSuchElementException.class, items::next);
    }

    @Test
    public void nullSeedIsEmptyAndRemoveIsRefused() {
        // A null seed leaves nothing to return.
        LazyIterator items = new LazyIterator(new ItemSource(() -> null, value -> value));
        assertFalse(items.hasNext());
        assertThrows(UnsupportedOperationException.class, items::remove);
    }
}
