// Stand-in for androidx MenuBuilder: a menu that can be closed.
package unnamed;

public class MenuModel {
    public boolean closed;

    public MenuModel getRootMenu() {
        return this;
    }

    /**
     * Ignores the argument and only sets the flag, while MenuBuilder also tells its presenters.
     */
    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
