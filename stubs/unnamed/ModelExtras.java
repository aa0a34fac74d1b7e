// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (empty here).
package unnamed;

public final class ModelExtras {
}
