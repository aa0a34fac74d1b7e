// Stand-in for an entry of androidx MenuHostHelper: its MenuProvider.
package unnamed;

public class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    // Stand-in for androidx MenuProvider: true when it handles the item.
    public interface Provider {
        /**
         * Takes no item, unlike MenuProvider's onMenuItemSelected(MenuItem).
         */
        boolean onSelected();
    }
}
