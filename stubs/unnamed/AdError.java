// Stand-in for the AppBrain SDK's ad error codes.
package unnamed;

public enum AdError {
    NO_FILL, ERROR
}
