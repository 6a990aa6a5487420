/*
 * Inflates every file in the module's res/layout directory under the app theme, each into a
 * throwaway FrameLayout parent. Each failure is gathered, so one run reports them all.
 */
package com.peltaren.uschool.res;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.peltaren.uschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout of the app inflates, with the views and resources it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the directory the tests run from; requiring more than 200 files
        // shows the directory was found.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 200);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            // The file name without .xml is the R.layout field name, read by reflection to get the
            // resource id.
            String name = file.replace(".xml", "");
            try {
                // Passing a parent without attaching lets layout params be built the way a screen
                // inflates them.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (Exception | Error e) {
                // Errors are caught as well as exceptions, so a failing layout is recorded instead
                // of ending the loop.
                failed.add(name + ": " + e);
            }
        }
        // The joined failures become the assertion message.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
