package unnamed;

/**
 * The home fragment's view model; it holds nothing.
 */
public final class HomeViewModel {
}
