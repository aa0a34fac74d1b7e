// Stand-in for KClass.qualifiedName: null for local and anonymous classes.
package unnamed;

public final class ClassNames {
    public static String qualifiedName(KotlinClassRef classRef) {
        return classRef.jClass.getCanonicalName();
    }
}
