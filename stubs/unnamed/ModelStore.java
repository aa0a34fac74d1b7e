// Stand-in for androidx.lifecycle.ViewModelStore: keeps view models by key.
package unnamed;

import java.util.HashMap;

public final class ModelStore {
    public final HashMap<String, Object> models = new HashMap<>();
}
