// Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
package unnamed;

public final class ClassReflection {
    public static KotlinClassRef classRefOf(Class<?> jClass) {
        // Unlike Kotlin's, two references made for the same class are not equal, as KotlinClassRef
        // defines no equals.
        return new KotlinClassRef(jClass);
    }
}
