/*
 * Inflates every layout the app defines under the app theme and collects each failure instead of
 * stopping at the first. A second test pins a few generated resource ids to fixed numbers.
 */
package com.seldelio.odoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the app inflates under the app theme: no missing view class, no broken resource. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        // Wrapping the application in AppTheme lets the theme attributes in the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getDeclaredFields()) {
            // The path is relative to the working directory, so the test must run from the module
            // directory; anywhere else every layout is skipped and the count check fails.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue; // a library's own layout
            }
            count++;
            try {
                // A FrameLayout parent with attachToRoot false gives the layout_ attributes a
                // parent to resolve against without adding the view to it.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                // The innermost cause is kept because inflation wraps errors, and the innermost
                // one names the missing class or resource.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        // Guards against the file check skipping every layout, which would otherwise pass with no
        // failures.
        assertTrue("no layouts", count > 300);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void literalIdsOfTheCodeKeepTheirValues() {
        // These fixed numbers fail as soon as adding or removing resources shifts the generated
        // ids.
        assertEquals(2131297962, R.id.tv_onsetDate);
        assertEquals(2131296382, R.id.back);
        assertEquals(2131298231, R.id.tv_sb);
    }
}
