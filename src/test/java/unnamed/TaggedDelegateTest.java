/*
 * TaggedDelegate takes a different role for each constructor and kind. The roles tested here are
 * home-layout binding, an HTTP header list, a content-info builder and wrapper, a size-prefixed
 * integer writer, a span filter, a menu presenter callback, a hover handler for cascading menus, a
 * toolbar item dispatcher, a window-insets listener for AppBarLayout and CoordinatorLayout, and a
 * drawer dismiss action. Each test builds its own objects on the application context. Apart from
 * that context, tests share only the main looper, which the timing tests advance by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeBindingKeepsTheUnattachedRoot() {
        FrameLayout container = new FrameLayout(context);
        // inflateHomeBinding inflates against the container without attaching to it. The
        // SwipeRefreshLayout root therefore comes back with no parent and the container stays
        // empty.
        View root = (View) TaggedDelegate.inflateHomeBinding(LayoutInflater.from(context), container).payload;
        assertTrue(root instanceof SwipeRefreshLayout);
        assertEquals(R.id.swipeRefresh, root.getId());
        assertNull(root.getParent());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void homeBindingNamesTheFirstMissingView() {
        // A cloned inflater lets the factory be set without touching the shared one.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // The download button comes out without its id.
        inflater.setFactory((name, c, attrs) -> attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "id", 0) == R.id.btn_download ? new Button(c) : null);
        // The binding looks up each required view by id. The download button has no id, so it is
        // missing, and the NullPointerException message names it by its full resource name.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> TaggedDelegate.inflateHomeBinding(inflater, null));
        assertEquals("Missing required view with ID: " + context.getResources().getResourceName(R.id.btn_download),
                e.getMessage());
    }

    private static TaggedDelegate headers(String... namesAndValues) {
        // namesAndValues is one flat list that alternates name and value.
        HeaderBuilder builder = new HeaderBuilder(0);
        Collections.addAll(builder.namesAndValues, namesAndValues);
        return new TaggedDelegate(builder);
    }

    @Test
    public void headerLookupTakesTheLastValueIgnoringCase() {
        // Lookup ignores case, and the later "ACCEPT" wins over "Accept". toString prints each
        // pair as "name: value" on its own line, in insertion order.
        TaggedDelegate headers = headers("Accept", "a", "Host", "h", "ACCEPT", "b");
        assertEquals("b", headers.getHeader("accept"));
        assertEquals("h", headers.getHeader("HOST"));
        assertNull(headers.getHeader("Age"));
        assertEquals("Accept: a\nHost: h\nACCEPT: b\n", headers.toString());
    }

    @Test
    public void lastModifiedReadsTheStandardAndTheOlderForms() {
        // All three accepted forms parse to this instant. In the trailing-text case a looser form
        // reads the zone as PST, eight hours behind GMT, so the result is 784140577000 -
        // 784111777000 = 28800000 ms later.
        Date expected = new Date(784111777000L);
        assertEquals(expected, headers("Last-Modified", "Sun, 06 Nov 1994 08:49:37 GMT").getLastModifiedDate());
        assertEquals(expected, headers("Last-Modified", "Sunday, 06-Nov-94 08:49:37 GMT").getLastModifiedDate());
        assertEquals(expected, headers("Last-Modified", "Sun Nov  6 08:49:37 1994").getLastModifiedDate());
        // Trailing text fails the standard form; an older form takes what it can.
        assertEquals(new Date(784140577000L),
                headers("Last-Modified", "Sun, 06 Nov 1994 08:49:37 PST; x").getLastModifiedDate());
        // An empty value, an unparsable value and a missing header all give null.
        assertNull(headers("Last-Modified", "").getLastModifiedDate());
        assertNull(headers("Last-Modified", "yesterday").getLastModifiedDate());
        assertNull(headers().getLastModifiedDate());
    }

    @Test
    public void headerListsAndBuildersDoNotShareTheirPairs() {
        HeaderBuilder source = new HeaderBuilder(0);
        Collections.addAll(source.namesAndValues, "A", "1");
        // The constructor copies the pairs, so clearing source afterwards still leaves one header
        // with value "1".
        TaggedDelegate headers = new TaggedDelegate(source);
        source.namesAndValues.clear();
        HeaderBuilder copy = headers.newBuilder();
        assertEquals(Arrays.asList("A", "1"), copy.namesAndValues);
        // newBuilder also copies, so clearing the builder's list leaves the headers intact.
        copy.namesAndValues.clear();
        assertEquals(1, headers.getCount());
        assertEquals("1", headers.getHeaderValue(0));
    }

    @Test
    public void contentInfoIsBuiltAndWrapped() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // In the builder role, clip data and source go in at construction, and flags, link URI and
        // extras go in by setter.
        TaggedDelegate builder = new TaggedDelegate(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(Uri.parse("https://example.com/"));
        builder.setExtras(extras);
        // build() wraps the platform ContentInfo in kind 13, which reads each field back from it.
        TaggedDelegate info = (TaggedDelegate) builder.build().compat;
        assertEquals(13, info.kind);
        assertSame(clip, info.getClipData());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(Uri.parse("https://example.com/"), info.getContentInfo().getLinkUri());
        assertEquals("v", info.getContentInfo().getExtras().getString("k"));
        assertTrue(info.toString().startsWith("ContentInfoCompat{ContentInfo{"));
        // Wrapping a null ContentInfo is refused with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaggedDelegate((ContentInfo) null));
        Uri content = Uri.parse("content://example/1");
        // The content URI ends up in an InputContentImpl held as payload.
        TaggedDelegate input = new TaggedDelegate(content, new ClipDescription("l", new String[] {"image/png"}), null);
        assertEquals(content, ((InputContentImpl) input.payload).info.getContentUri());
    }

    private static byte[] sizePrefixed(int value) {
        VarintWriter out = new VarintWriter();
        // 31 is the prefix limit. A value below it is written in one byte. Otherwise 31 is
        // written, and the remainder follows in seven-bit groups, low group first, with the top
        // bit set on every group but the last.
        new TaggedDelegate(0, out).writeSizePrefixed(value, 31);
        return out.toByteArray();
    }

    @Test
    public void sizePrefixFitsOrContinuesInSevenBitGroups() {
        assertArrayEquals(new byte[] {30}, sizePrefixed(30));
        // 31 itself leaves a remainder of 0, written as one more byte.
        assertArrayEquals(new byte[] {31, 0}, sizePrefixed(31));
        // Worked example: 1337 - 31 = 1306 = 10 * 128 + 26. The first group is 26 + 128 = 154 and
        // the second is 10.
        assertArrayEquals(new byte[] {31, (byte) 154, 10}, sizePrefixed(1337));
    }

    @Test
    public void spanFilterStopsOnlyAtTheExactText() {
        TaggedDelegate filter = new TaggedDelegate(0, "abc");
        SpanState state = new SpanState();
        state.flags = 11;
        // The span from 0 to 4 covers "xabc", not the exact text, so the filter returns true and
        // leaves the flags at 11.
        assertTrue(filter.filterSpan("xabcx", 0, 4, state));
        assertEquals(11, state.flags);
        // The span from 1 to 4 is exactly "abc", so the filter returns false and the flags become
        // 7.
        assertFalse(filter.filterSpan("xabcx", 1, 4, state));
        assertEquals(7, state.flags);
    }

    @Test
    public void presenterRecordsTheSubMenuAndClosesItsRoot() {
        MenuModel root = new MenuModel();
        // sub is nested inside another sub-menu of root, and its own item has id 7.
        SubMenuModel sub = new SubMenuModel(new SubMenuModel(root, new MenuItemModel(1)), new MenuItemModel(7));
        MenuPresenterBase presenter = new MenuPresenterBase();
        presenter.menu = root;
        TaggedDelegate delegate = new TaggedDelegate(0, presenter);
        // With no callback, the presenter only records the item id of the opened sub-menu and
        // returns false.
        assertFalse(delegate.onOpenSubMenu(sub));
        assertEquals(7, presenter.openSubMenuId);
        ArrayList<String> heard = new ArrayList<>();
        presenter.callback = new MenuPresenterCallback() {
            @Override
            public boolean onOpenSubMenu(MenuModel menu) {
                heard.add("open");
                return true;
            }

            @Override
            public void onCloseMenu(MenuModel menu, boolean all) {
                heard.add("closed " + (menu == sub) + " " + all);
            }
        };
        // Opening root itself is refused without reaching the callback. The sub-menu reaches the
        // callback, and the callback's true is returned.
        assertFalse(delegate.onOpenSubMenu(root));
        assertTrue(delegate.onOpenSubMenu(sub));
        // Closing the sub-menu closes its root menu and passes the sub-menu itself to the callback
        // along with the all flag.
        delegate.onCloseMenu(sub, true);
        assertTrue(root.closed);
        assertEquals(Arrays.asList("open", "closed true true"), heard);
    }

    @Test
    public void hoverClosesTheNextMenuAfterADelayUnlessCancelled() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel first = new MenuModel();
        MenuModel second = new MenuModel();
        popup.showingMenus.add(new ShownMenu(first));
        popup.showingMenus.add(new ShownMenu(second));
        TaggedDelegate hover = new TaggedDelegate(0, popup);
        // Entering an item in first schedules the close of the menu shown after it. Exiting, or
        // entering any item of a menu that is not shown, cancels that close.
        hover.onItemHoverEnter(first, new MenuItemModel(1));
        hover.onItemHoverExit(first, null);
        hover.onItemHoverEnter(first, new MenuItemModel(1));
        // Hovering over a menu that is not shown still drops what was pending.
        hover.onItemHoverEnter(new MenuModel(), new MenuItemModel(2));
        // After the cancellation nothing runs, even a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(second.closed);
        hover.onItemHoverEnter(first, new MenuItemModel(1));
        // The close runs 200 ms after the hover: it has not run at 199 ms and has run at 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(second.closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(second.closed);
    }

    @Test
    public void toolbarItemGoesToTheFirstClaimingProviderElseTheWindow() {
        Toolbar toolbar = new Toolbar(context);
        ActionMenuView menuView = new ActionMenuView(context);
        TaggedDelegate delegate = new TaggedDelegate(0, menuView);
        MenuItem item = new RoboMenuItem(5);
        // Without a click listener on the menu view, the item is not handled.
        assertFalse(delegate.onMenuItemSelected(null, item));
        menuView.onMenuItemClickListener = new ToolbarItemClickHandler(toolbar);
        // The toolbar handler finds no listener on the toolbar and also returns false.
        assertFalse(delegate.onMenuItemSelected(null, item));
        ArrayList<Object> window = new ArrayList<>();
        // The proxy records the arguments of any Window.Callback call and returns addAll's result,
        // true, as that call's answer.
        toolbar.onMenuItemClickListener = new ToolbarMenuAdapter((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> window.addAll(Arrays.asList(args))));
        toolbar.menuHostHelper.menuProviders.add(new MenuProviderEntry(() -> false));
        // A provider that declines passes the item on to the window callback as feature id 0 and
        // the item.
        assertTrue(delegate.onMenuItemSelected(null, item));
        assertEquals(Arrays.asList(0, item), window);
        toolbar.menuHostHelper.menuProviders.add(new MenuProviderEntry(() -> true));
        window.clear();
        // A provider that claims the item ends the dispatch before the window callback.
        assertTrue(delegate.onMenuItemSelected(null, item));
        assertTrue(window.isEmpty());
    }

    private static InsetsData insets(int top) {
        // Only the system-window top inset is set; the other sides stay 0.
        return new InsetsData(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void appBarKeepsInsetsOnlyWhenFittingSystemWindows() {
        AppBarLayout bar = new AppBarLayout(context);
        bar.statusBarForeground = new ColorDrawable(0xff000000);
        TaggedDelegate listener = new TaggedDelegate(5, bar);
        InsetsData top = insets(24);
        // The insets come back unchanged either way, but the bar keeps them only while it fits
        // system windows.
        assertSame(top, listener.onApplyWindowInsets(bar, top));
        assertNull(bar.lastInsets);
        bar.setFitsSystemWindows(true);
        listener.onApplyWindowInsets(bar, top);
        assertSame(top, bar.lastInsets);
        // With a foreground and a nonzero top inset the bar draws; with a zero top inset it stops
        // drawing.
        assertFalse(bar.willNotDraw());
        listener.onApplyWindowInsets(bar, insets(0));
        assertTrue(bar.willNotDraw());
    }

    @Test
    public void coordinatorDrawsTheStatusBarOnlyForATopInset() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View child = new View(context);
        child.setFitsSystemWindows(true);
        layout.addView(child);
        TaggedDelegate listener = new TaggedDelegate(0, layout);
        InsetsData top = insets(24);
        // A top inset of 24 is kept, turns on the status-bar background and makes the layout draw.
        assertSame(top, listener.onApplyWindowInsets(layout, top));
        assertSame(top, layout.lastInsets);
        assertTrue(layout.drawStatusBarBackground);
        assertFalse(layout.willNotDraw());
        // Equal insets change nothing.
        layout.setWillNotDraw(true);
        // willNotDraw was forced to true just above, so it staying true shows the equal insets
        // left the layout untouched.
        listener.onApplyWindowInsets(layout, insets(24));
        assertTrue(layout.willNotDraw());
        // A zero top inset turns the status-bar background off, and the layout stops drawing.
        listener.onApplyWindowInsets(layout, insets(0));
        assertFalse(layout.drawStatusBarBackground);
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void dismissClosesAnOpenDrawerUnlessLockedOpen() {
        DrawerLayout layout = new DrawerLayout(context);
        View drawer = new View(context);
        // Width 100 and height -1, which is MATCH_PARENT.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(100, -1);
        layout.addView(drawer, params);
        TaggedDelegate dismiss = new TaggedDelegate(0, layout);
        // A closed drawer is not dismissed.
        assertFalse(dismiss.dismissDrawer(drawer));
        params.open = true;
        params.lockMode = 2;
        // With lock mode 2 the open drawer stays open and the call returns false. With lock mode 0
        // it closes and the call returns true.
        assertFalse(dismiss.dismissDrawer(drawer));
        assertTrue(params.open);
        params.lockMode = 0;
        assertTrue(dismiss.dismissDrawer(drawer));
        assertFalse(params.open);
    }
}
