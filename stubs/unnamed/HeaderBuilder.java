// Stand-in for the HTTP client's Headers.Builder: names and values alternating.
package unnamed;

import java.util.ArrayList;

public class HeaderBuilder {
    public final ArrayList<String> namesAndValues;

    public HeaderBuilder(int capacity) {
        namesAndValues = new ArrayList<>(capacity);
    }
}
