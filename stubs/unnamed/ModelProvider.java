// Stand-in for androidx.lifecycle.ViewModelProvider: one model per key in the store.
package unnamed;

public final class ModelProvider {
    public final ModelStore store;
    public final ModelFactory factory;
    public final ModelExtras extras;

    public ModelProvider(ModelStore store, ModelFactory factory, ModelExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public final Object get(KotlinClassRef modelClass, String key) {
        Object model = store.models.get(key);
        if (!modelClass.jClass.isInstance(model)) {
            model = factory.create(modelClass, extras);
            // The replaced model is not cleared, unlike ViewModelStore.put.
            store.models.put(key, model);
        }
        return model;
    }
}
