// Stand-in for the AppBrain SDK's click event passed to the launched activity.
package unnamed;

public class ClickEvent {
    public final int index;
    public final String source;
    public final String label;
    public final String action;
    public final boolean tracked;

    public ClickEvent(int index, String source, String label, String action, boolean tracked) {
        this.index = index;
        this.source = source;
        this.label = label;
        this.action = action;
        this.tracked = tracked;
    }
}
