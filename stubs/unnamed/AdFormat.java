// Stand-in for the AppBrain SDK's ad formats.
package unnamed;

public enum AdFormat {
    BANNER
}
