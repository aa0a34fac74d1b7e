package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrappedBaseTaskTest {
    @Test
    public void passesItsContextToTheBase() {
        TaskContext context = new TaskContext();
        assertSame(context, new WrappedBaseTask(context).context);
    }
}
