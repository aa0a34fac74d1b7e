/*
 * Adds nothing to BaseTask; its constructor only passes the TaskContext through.
 */
package unnamed;

public final class WrappedBaseTask extends BaseTask {
    public WrappedBaseTask(TaskContext taskContext) {
        super(taskContext);
    }
}
