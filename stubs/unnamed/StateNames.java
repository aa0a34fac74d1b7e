// Stand-in for the AppBrain SDK's preload state names.
package unnamed;

public final class StateNames {
    public static String nameOf(int state) {
        switch (state) {
            case 1:
                return "PRELOADING";
            case 4:
                return "SCHEDULED";
            default:
                return String.valueOf(state);
        }
    }
}
