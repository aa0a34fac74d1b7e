// Stand-in for CascadingMenuPopup's hover task: closes the menu shown after the hovered one.
package unnamed;

public class SubmenuShowTask implements Runnable {
    private final ShownMenu next;

    public SubmenuShowTask(TaggedDelegate popup, ShownMenu next, MenuItemModel item, MenuModel menu) {
        this.next = next;
    }

    @Override
    public void run() {
        // Unlike CascadingMenuPopup's task, never then performs the hovered item's action.
        if (next != null) {
            next.menu.close(false);
        }
    }
}
