/*
 * Checks under Robolectric that GlideRequests built by hand around an inert lifecycle applies
 * app-wide options and loads a real PNG into an ImageView. It writes a 20x20 bitmap to a temporary
 * file and sets circle-crop through setOptions. It then reads the manager's default options back
 * by reflection and idles the main looper until the view shows a drawable.
 */
package com.dradetix.android.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadFileIntoImageViewWithAppOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = tmp.newFile("red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Drops every listener, so no lifecycle start or stop event ever reaches the request
        // manager.
        Lifecycle lifecycle = new Lifecycle() {
            public void addListener(LifecycleListener l) { }
            public void removeListener(LifecycleListener l) { }
        };
        GlideRequests requests = new GlideRequests(Glide.get(context), lifecycle, Collections::emptySet, context);
        requests.setOptions(new RequestOptions().circleCrop());
        // Read by reflection from RequestManager; the cast fails unless setOptions stored
        // AppGlideOptions, and isTransformationSet shows circleCrop carried over.
        Method options = RequestManager.class.getDeclaredMethod("getDefaultRequestOptions");
        options.setAccessible(true);
        assertTrue(((AppGlideOptions) options.invoke(requests)).isTransformationSet());
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        GlideRequestBuilder<?> builder = requests.loadFile(file);
        assertSame(GlideRequestBuilder.class, builder.getClass());
        builder.into(view);
        // Up to 100 polls 20 ms apart, about 2 s, because the decode runs off the main thread and
        // its result is only applied when the main looper is idled.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }
}
