/*
 * Checks MainActivity's drawer navigation and the pages it loads into nav_host_fragment, with a
 * new activity built for each test. select performs a drawer menu action, idles the main looper so
 * the page change has run, and returns the fragment now hosted. The drawer items, in order, are
 * discarding rules, tidy rules, books and about. The first two share RuleFragment, which shows the
 * matching row of MyData.appData in a ViewPager. The toolbar share action sends whichever rule the
 * pager is showing.
 */
package com.briroza.mytidylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment select(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction returns false when no item with that id handles the action, so a
        // missing drawer item fails here rather than later.
        assertTrue(nav.getMenu().performIdentifierAction(itemId, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void drawerItemsLoadTheirPages() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle has no id, so it is found through its content description, the
        // navigation_drawer_open string.
        toolbar.findViewsWithText(toggle, activity.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // Nothing draws here, so the slide is run to its end by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Robolectric does not draw frames, so the drawer's scroll is stepped once by hand after a
        // second of looper time, letting it reach the open state.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(RuleFragment.class, first.getClass());
        assertEquals(MyData.navOptions[0],
                ((TextView) first.getView().findViewById(R.id.textView2)).getText().toString());

        NavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_discarding_rules, R.id.nav_tidy_rules, R.id.nav_books, R.id.nav_about};
        Class<?>[] pages = {RuleFragment.class, RuleFragment.class, BookFragment.class, AboutFragment.class};
        for (int i = 0; i < items.length; i++) {
            // The menu item at index i is titled MyData.navOptions[i], so that array must keep the
            // drawer's order.
            assertEquals(MyData.navOptions[i], nav.getMenu().getItem(i).getTitle().toString());
            Fragment page = select(items[i]);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.getView().isShown());
        }
        // The loop ends on About.
        TextView about = (TextView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getView();
        assertEquals(activity.getString(R.string.about_text), about.getText().toString());
    }

    @Test
    public void rulePagesShowEveryRule() {
        int[] items = {R.id.nav_discarding_rules, R.id.nav_tidy_rules};
        // 16 discarding rules and 14 tidy rules are expected; the pager's adapter count must match
        // these exactly.
        int[] counts = {16, 14};
        for (int option = 0; option < 2; option++) {
            Fragment page = select(items[option]);
            TextView title = page.getView().findViewById(R.id.textView2);
            assertEquals(MyData.navOptions[option], title.getText().toString());
            ViewPager pager = page.getView().findViewById(R.id.viewPager);
            assertEquals(counts[option], pager.getAdapter().getCount());
            // Child 0 is the first page the pager created, so it shows rule 0 of the selected
            // option.
            TextView rule = (TextView) pager.getChildAt(0);
            assertEquals(MyData.appData[option][0], rule.getText().toString());
            assertEquals(activity.getColor(R.color.quote_text_color), rule.getCurrentTextColor());
        }
    }

    @Test
    public void shareSendsTheRuleOnScreen() {
        Fragment page = select(R.id.nav_tidy_rules);
        ViewPager pager = page.getView().findViewById(R.id.viewPager);
        // Page 5 of the tidy rules is on screen, so the shared text must be MyData.appData[1][5]:
        // option index 1, rule index 5.
        pager.setCurrentItem(5);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        shadowOf(activity).clickMenuItem(R.id.action_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT, so the plain-text payload is
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(MyData.appData[1][5], send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
