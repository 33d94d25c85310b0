/*
 * Starts the launch activity under Robolectric and checks what it sets up: static links from the
 * app and helper classes to the activity, the launch image and its removal, the loading view's
 * slide-in and slide-out, and the reported language. Every test gets a new activity through
 * startApp. The loading test advances a paused frame clock with idleFor, so animations move one
 * frame at a time.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hexa.connect.block.puzzle.R;

import java.time.Duration;

import org.cocos2dx.javascript.view.LoadingView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible; idling the main looper
     * then runs what those steps posted.
     */
    private static AppActivity startApp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // A paused Choreographer draws one frame for each step of the clock.
    private static void idleFor(long millis) {
        // Rounds up to whole 16 ms steps: 400 ms gives 25 steps, and 100 ms gives 7, which is 112
        // ms.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void start() {
        AppActivity activity = startApp();
        assertSame(ZhiyuApplication.application, activity.getApplication());
        assertSame(activity, SdkManager.mActivity);
        assertSame(activity, UMengGame.mContext);
        ImageView image = activity.findViewById(R.id.image);
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
    }

    @Test
    public void uncaughtExceptionReachesPreviousHandler() throws Exception {
        // The default handler is global to the process, so the finally block restores it for other
        // tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] caught = new Throwable[1];
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> caught[0] = ex);
            // Running onCreate again should wrap the handler just set. join returns only after the
            // dying thread has run that handler, so caught[0] is filled by then.
            ZhiyuApplication.application.onCreate();
            RuntimeException error = new RuntimeException();
            Thread thread = new Thread(() -> { throw error; });
            thread.start();
            thread.join();
            assertSame(error, caught[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void removeLaunchImage() {
        AppActivity activity = startApp();
        // The flag is checked straight away, but the views only after posted work has run.
        SplashImg.removeLaunchImage();
        assertTrue(SplashImg.isRemoveSplash);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = activity.findViewById(R.id.image);
        assertEquals(View.GONE, ((View) image.getParent()).getVisibility());
        assertNull(image.getDrawable());
    }

    @Test
    public void loadingViewShowsAndHides() {
        // Frames only as the clock moves, or the blocks' endless loop never lets idle return.
        ShadowChoreographer.setPaused(true);
        AppActivity activity = startApp();
        SplashImg.showLoadingView();
        idleFor(400);
        LoadingView loading = findLoadingView(activity);
        View top = loading.findViewById(R.id.v_top);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The top panel is half the loading view's height, rounded up: a 1001 px view gives (1001
        // + 1) / 2 = 501.
        assertEquals((loading.getHeight() + 1) / 2, top.getLayoutParams().height);
        assertEquals(0f, top.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.ll_content).getVisibility());
        idleFor(100);
        // After 100 more ms the first block is mid-animation, below full scale.
        assertTrue(loading.findViewById(R.id.block_1).getScaleX() < 1f);

        SplashImg.hideLoadingView();
        idleFor(400);
        assertEquals(View.GONE, loading.getVisibility());
        // When hidden, the top panel is moved up by its own height.
        assertEquals(-top.getLayoutParams().height, top.getTranslationY(), 0f);

        SplashImg.showLoadingView();
        idleFor(400);
        assertSame(loading, findLoadingView(activity));
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /**
     * Looks only at direct children of the content frame and fails on none or more than one.
     */
    private static LoadingView findLoadingView(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        LoadingView found = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingView) {
                assertNull("one LoadingView", found);
                found = (LoadingView) content.getChildAt(i);
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void language() {
        startApp();
        assertEquals("fr", Language.getSystemLanguage());
        // The detailed form gives en under French qualifiers but zh under Chinese ones;
        // setQualifiers changes the configuration without rebuilding the activity.
        assertEquals("en", Language.getSystemLanguageDetail());
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("zh", Language.getSystemLanguageDetail());
    }
}
