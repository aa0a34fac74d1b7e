// Stand-in for a library base task: keeps its context.
package unnamed;

public class BaseTask {
    public final TaskContext context;

    public BaseTask(TaskContext context) {
        this.context = context;
    }
}
