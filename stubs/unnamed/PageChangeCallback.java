// Stand-in for androidx ViewPager2.OnPageChangeCallback.
package unnamed;

public interface PageChangeCallback {
    void onScrolled(int position, float offset);

    void onStateChangedIndex(int index);

    void onScrollStateChanged(int state);
}
