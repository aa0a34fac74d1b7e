// Stand-in for a library task's context.
package unnamed;

public class TaskContext {
}
