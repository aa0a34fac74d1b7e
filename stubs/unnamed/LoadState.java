// Stand-in for the AppBrain SDK's states of a mediated interstitial.
package unnamed;

public enum LoadState {
    LOADING, LOADING_TIMEOUT, LOADED, OPENING, OPENED
}
