// Stand-in for the AppBrain SDK's mediated banner load result.
package unnamed;

public interface LoadCallback {
    void onLoadResult(boolean success);
}
