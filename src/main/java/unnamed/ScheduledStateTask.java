/*
 * Runs one deferred action on a PreloadController, picked by kind. Kind 0 moves state 4 to 1 and
 * calls startPreload, kind 1 calls the listener's notifyLoaded, and any other kind calls
 * notifyError with 1.
 */
package unnamed;

public final class ScheduledStateTask implements Runnable {
    public final int kind;
    public final PreloadController controller;

    public ScheduledStateTask(PreloadController preloadController, int kind) {
        this.kind = kind;
        this.controller = preloadController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PreloadController preloadController = this.controller;
                // The check and the change to state 1 share the controller's lock, so a state
                // changed since scheduling is logged by name instead, and startPreload runs while
                // the lock is held.
                synchronized (preloadController) {
                    int state = preloadController.state;
                    if (state == 4) {
                        preloadController.setState(1);
                        preloadController.startPreload();
                    } else {
                        Logger.warn("Unexpected state in onScheduledPreload: ".concat(StateNames.nameOf(state)));
                    }
                }
                break;
            case 1:
                this.controller.listener.notifyLoaded();
                break;
            default:
                this.controller.listener.notifyError(1);
                break;
        }
    }
}
