/*
 * Robolectric tests of the home list screen: its title bar and back button, row spacing, paging
 * through refresh and load-more, and the empty state. Paged replaces loadData with fixed-size
 * pages and logs each call. The helpers open an activity, idle the main looper so posted work
 * runs, and read or scroll its RecyclerView. The static rows and calls fields outlive each test,
 * so reset empties the log and every paging test sets rows before opening.
 */
package com.dradetix.android.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetix.android.R;
import com.dradetix.android.entity.AccountListBean;
import com.dradetix.baseproject.util.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** HomeActivity serving pages of {@code rows} rows; records each load as pageIndex + r(efresh)/m(ore). */
    public static class Paged extends HomeActivity {
        /**
         * Size of every later page; it is read at each load, so tests change it between loads.
         */
        static int rows;
        static final List<String> calls = new ArrayList<>();

        @Override
        public void loadData(boolean refresh) {
            calls.add(pageIndex + (refresh ? "r" : "m"));
            updateData(new ArrayList<>(Collections.nCopies(rows, new AccountListBean())), refresh);
        }
    }

    @Before
    public void reset() {
        Paged.calls.clear();
    }

    private static <A extends Activity> A open(Class<A> cls) {
        A a = Robolectric.buildActivity(cls).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    private static void scrollToEnd(Activity a) {
        // 100000 px is far past the end of any list here, so one call reaches the bottom whenever
        // the list can scroll.
        list(a).scrollBy(0, 100000);
        idle();
    }

    /** The visible view showing text, or null. */
    private static View shown(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches text by case-insensitive substring and skips children that are not visible, so a
        // hidden view gives null.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void homeShowsTitleBackIconAndThreeRows() {
        HomeActivity a = open(HomeActivity.class);
        assertEquals("密云", ((TextView) a.titleBar.getChildAt(1)).getText().toString());
        ImageView back = (ImageView) a.titleBar.getChildAt(0);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(R.mipmap.topbar_back_white, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.titlebar).getVisibility());
        RecyclerView list = list(a);
        assertEquals(3, list.getChildCount());
        // Rows are spaced by a 1 dp bottom decoration, read here from the first row.
        assertEquals(DensityUtils.dpToPx(a, 1),
                list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_layout).getVisibility());
        assertNull(shown(a, "暂无数据"));
        assertNull(shown(a, "加载失败"));
    }

    @Test
    public void backTapFinishes() {
        HomeActivity a = open(HomeActivity.class);
        a.titleBar.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshReplacesAndLoadMoreAppends() {
        // 15 rows count as a full page. The opening refresh loads page 1 and scrolling appends
        // page 2 for 30 rows. showContent then refreshes from page 1 again, replacing them with
        // 15.
        Paged.rows = 15;
        Paged a = open(Paged.class);
        assertEquals(15, rows(a));
        scrollToEnd(a);
        assertEquals(30, rows(a));
        a.showContent();
        idle();
        assertEquals(15, rows(a));
        assertEquals(Arrays.asList("1r", "2m", "1r"), Paged.calls);
    }

    @Test
    public void shortPageSetsNoMoreData() {
        // 14 rows, one short of a full page, still overflow the screen, yet scrolling to the end
        // loads nothing. A 15-row refresh re-enables paging; page 2 with 14 rows gives 29, after
        // which a further scroll again loads nothing.
        Paged.rows = 14;
        Paged a = open(Paged.class);
        assertTrue(list(a).canScrollVertically(1));
        scrollToEnd(a);
        assertEquals(Arrays.asList("1r"), Paged.calls);
        Paged.rows = 15;
        a.showContent();
        idle();
        Paged.rows = 14;
        scrollToEnd(a);
        assertEquals(29, rows(a));
        scrollToEnd(a);
        assertEquals(Arrays.asList("1r", "1r", "2m"), Paged.calls);
    }

    @Test
    public void emptyListShowsEmptyAndButtonLoadsAgain() {
        // An empty page hides the refresh layout and shows the no-data view; its reload button
        // refreshes page 1 again and brings back the list.
        Paged.rows = 0;
        Paged a = open(Paged.class);
        assertNotNull(shown(a, "暂无数据"));
        assertEquals(View.GONE, a.findViewById(R.id.refresh_layout).getVisibility());
        Paged.rows = 3;
        shown(a, "重新加载").performClick();
        idle();
        assertNull(shown(a, "暂无数据"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(3, rows(a));
        assertEquals(Arrays.asList("1r", "1r"), Paged.calls);
    }
}
