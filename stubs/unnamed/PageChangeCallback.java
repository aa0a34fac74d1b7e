// Stand-in for androidx ViewPager2.OnPageChangeCallback.
package unnamed;

public interface PageChangeCallback {
    /**
     * Takes no pixel offset, unlike ViewPager2's three-argument onPageScrolled.
     */
    void onPageScrolled(int position, float offset);

    void onStateChangedIndex(int index);

    void onPageScrollStateChanged(int state);
}
