// Stand-in for kotlin.reflect.KClass, as the ViewModel lookup passes it around.
package unnamed;

public final class KotlinClassRef {
    public final Class<?> jClass;

    public KotlinClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }
}
