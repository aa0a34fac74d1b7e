// Stand-in for Kotlin's String.valueOf as the AppBrain SDK uses it in log texts.
package unnamed;

public final class StringBuilderUtils {
    public static String describe(Object value) {
        return String.valueOf(value);
    }
}
