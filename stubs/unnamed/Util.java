// Stand-in for the HTTP client's Util.
package unnamed;

import java.util.TimeZone;

public final class Util {
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");
}
