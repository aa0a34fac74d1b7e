// Stand-in for the AppBrain SDK's ad session factory.
package unnamed;

public interface SessionFactory {
    Object createSession();
}
