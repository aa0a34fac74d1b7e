// Stand-in for androidx.lifecycle.ViewModelProvider.NewInstanceFactory.
package unnamed;

public final class ModelFactory {
    public final Object create(KotlinClassRef modelClass, ModelExtras extras) {
        try {
            return modelClass.jClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass.jClass, e);
        }
    }
}
