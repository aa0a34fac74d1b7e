// Stand-in for kotlin.jvm.functions.Function1.
package unnamed;

public interface ItemMapper {
    Object map(Object value);
}
