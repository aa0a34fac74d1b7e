// Stand-in for the AppBrain SDK's mediated ad callbacks.
package unnamed;

public interface AdCallback {
    void onLoaded();

    void onError(int code);

    void onOpened();

    void onAdClicked();

    void onClose(boolean clicked);
}
