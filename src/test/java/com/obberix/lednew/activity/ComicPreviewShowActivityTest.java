/*
 * Drives the comic page viewer against a local MockWebServer set as the HTTP proxy, so requests to
 * the example hosts reach its dispatcher, which records chapter and image requests apart. Each
 * test opens the activity with a chapter-list extra, waits with await so the HTTP client's thread
 * and the main looper both make progress, and then checks views, recorded requests and toasts. A
 * pull-up is a synthetic upward drag on the refresh layout, and a tap is a down and an up at one
 * point on the list.
 */
package com.obberix.lednew.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.obberix.lednew.bean.ComicDetailBean.DataAllBean.DataBean.ListBean;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class ComicPreviewShowActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write lists, because the dispatcher adds to them on the server's threads while the
     * test reads them on its own.
     */
    private final List<String> chapterRequests = new CopyOnWriteArrayList<>();
    private final List<String> pageRequests = new CopyOnWriteArrayList<>();
    /**
     * Response code for chapter requests only. Tests change it between pulls to make a load fail
     * and then succeed.
     */
    private int status = 200;

    /** A chapter has two pages; a page answers 404 and stays empty, so the list stands at its end. */
    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any request line with .jpg is an image fetch. All other requests count as
                // chapter requests.
                boolean page = request.getRequestLine().contains(".jpg");
                (page ? pageRequests : chapterRequests).add(request.getRequestLine());
                // Chapter answers use status and always carry the same two-page body, so a
                // successful chapter adds exactly two pages.
                return new MockResponse().setResponseCode(page ? 404 : status)
                    .setBody("{dataAll:{data:[{imgurl:'http://i.example/1.jpg'},{imgurl:'http://i.example/2.jpg'}]}}");
            }
        });
        server.start();
        // These JVM proxy properties send plain-HTTP requests from clients that use the default
        // ProxySelector to the mock server, so the example host names never have to resolve.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Chapter i has id 5 + 2i and name ci; a negative index leaves the extra out. */
    private static ComicPreviewShowActivity open(int chapterCount, int index) throws Exception {
        ArrayList<ListBean> chapters = new ArrayList<>();
        for (int i = 0; i < chapterCount; i++) {
            // Gson fills the private fields directly, as ListBean has no setters. For i = 1 the
            // entry is id 7 and name c1.
            chapters.add(new Gson().fromJson("{id:" + (5 + 2 * i) + ",chaptername:c" + i + "}", ListBean.class));
        }
        Intent intent = new Intent().putExtra(Constants.KEY_CHAPTER_LIST, chapters);
        if (index >= 0) {
            intent.putExtra(Constants.KEY_CHAPTER_INDEX, index);
        }
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the checks.
        ComicPreviewShowActivity activity = Robolectric.buildActivity(ComicPreviewShowActivity.class, intent).setup().get();
        await();
        return activity;
    }

    private static void await() throws Exception {
        // Each round sleeps so the background call can finish and post its result, then idles the
        // main looper so that result runs. Twenty rounds of 25 ms give about half a second of real
        // time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void drag(View view, float fromY, float toY) {
        // All three events share time 0. A move from 400 to 100 is 300 px up, past the touch slop,
        // so the refresh layout treats it as a pull-up. A move from 10 to 10 stays a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void opensTheChapterAndShowsItsPages() throws Exception {
        // Index 1 of three chapters, so the chapter with id 5 + 2·1 = 7 is requested. The position
        // shown is 2, the index plus one, out of 3, with title c1.
        ComicPreviewShowActivity activity = open(3, 1);
        assertEquals("[GET http://api.example/chapterNew?chapterid=7 HTTP/1.1]", chapterRequests.toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("2", activity.positionText.getText().toString());
        assertEquals("3", activity.totalText.getText().toString());
        assertEquals("c1", activity.titleText.getText().toString());
        assertTrue(pageRequests.contains("GET http://i.example/1.jpg HTTP/1.1"));
    }

    @Test
    public void failedChapterChangesNothingAndIsRequestedAgainOnPullUp() throws Exception {
        status = 500;
        // A negative index leaves the index extra out, and status 500 makes the first chapter
        // request fail.
        ComicPreviewShowActivity activity = open(3, -1);
        assertNull(activity.recyclerView.getAdapter());
        assertEquals("", activity.positionText.getText().toString());
        // Pull 1 still gets 500 and fails, and status is then set to 200. Pull 2 loads the first
        // chapter and pull 3 adds the next one, giving position 2 and 2 × 2 = 4 pages.
        for (int pull = 0; pull < 3; pull++) {
            drag(activity.refreshLayout, 400, 100);
            await();
            status = 200;
        }
        assertEquals("2", activity.positionText.getText().toString());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pullUpLoadsNextChaptersAndTipsTheAdEveryThird() throws Exception {
        ComicPreviewShowActivity activity = open(4, 0);
        // Starting at chapter 0 of 4, each pull adds the next chapter's two pages. Pull 4 finds no
        // further chapter, so the position stays 4 and the page count stays 8.
        for (int pull = 1; pull <= 4; pull++) {
            drag(activity.refreshLayout, 400, 100);
            await();
            int chapters = Math.min(pull + 1, 4);
            assertEquals("" + chapters, activity.positionText.getText().toString());
            assertEquals(2 * chapters, activity.recyclerView.getAdapter().getItemCount());
            // The toast count is cumulative. It is 0 after pulls 1 and 2 and 1 after pull 3, and
            // it stays 1 after pull 4.
            assertEquals(pull < 3 ? 0 : 1, ShadowToast.shownToastCount());
        }
        assertEquals("下载广告中的应用，体验1分钟！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapTogglesTheToolbar() throws Exception {
        ComicPreviewShowActivity activity = open(1, 0);
        // open has already laid the toolbar out, so its height is positive. It starts hidden,
        // moved up by its full height.
        int height = activity.toolbar.getHeight();
        assertTrue(height > 0);
        // The translation expected before each tap is hidden, then shown, then hidden again, so
        // each tap flips the toolbar.
        for (float expected : new float[] {-height, 0, -height}) {
            assertEquals(expected, activity.toolbar.getTranslationY(), 0);
            // A down and an up with no movement, which TouchRecyclerView reports as a tap.
            drag(activity.recyclerView, 10, 10);
            // 300 ms of main-looper time lets the toolbar's move finish before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }
}
