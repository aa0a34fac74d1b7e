// Stand-in for an androidx adapter's change notification.
package unnamed;

public interface ChangeNotifier {
    void notifyChanged();
}
