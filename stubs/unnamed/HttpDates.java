// Stand-in for the HTTP client's HttpDate: the standard HTTP date format and the older ones, in UTC.
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class HttpDates {
    public static final ThreadLocal<DateFormat> standardFormat = ThreadLocal.withInitial(() -> {
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setLenient(false);
        format.setTimeZone(Util.UTC);
        return format;
    });
    // RFC 1123 with any zone, RFC 850, asctime, and the cookie form.
    public static final String[] formatPatterns = {
        "EEE, dd MMM yyyy HH:mm:ss zzz", "EEEE, dd-MMM-yy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy",
        "EEE, dd-MMM-yyyy HH:mm:ss z"};
    /**
     * The client's own HttpDate has more fallback patterns than these four.
     */
    public static final DateFormat[] formatCache = new DateFormat[formatPatterns.length];
}
