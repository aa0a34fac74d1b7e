/*
 * Acts as both the refresh listener and the scroll-up check for one SwipeRefreshLayout. It reads
 * and drives state kept on the HomeFragment it is built with: category, country, gameMode,
 * refreshLayout and scrollView.
 */
package unnamed;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * Pull to refresh of the home page: reloads the station list and redraws the board; the pull
 * counts only while the page is scrolled to its top.
 */
public final class SwipeRefreshCallbacks implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final HomeFragment fragment;

    public SwipeRefreshCallbacks(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadStations(fragment.category, fragment.country);
        // as after turning the phone, a tic-tac-toe game in play stays
        if (!fragment.gameMode.equals("1") && !fragment.gameMode.equals("2")) fragment.resumeGame();
        // Nothing else in this method turns the spinner off. Without this call the indicator shown
        // by the pull would keep spinning.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Direction -1 asks whether the view can still move up. That is true whenever it is not at
        // its top, and a true answer makes the layout ignore the pull.
        return fragment.scrollView.canScrollVertically(-1);
    }
}
