/*
 * Checks the data-binding setup against every layout resource. For each R.layout field it asks
 * DataBinderMapper whether that layout has a binding, inflates each layout that does with the app
 * theme, and checks the name of the binding class and that every final View field was bound. A
 * lower bound on the number of bound layouts stops the test from passing when no layout was
 * checked.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import mega.sdbean.com.assembleinningsim.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each layout that the binding mapper knows inflates into its own binding class, its views set. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingLayoutInflatesIntoItsBindingClass() throws Exception {
        // Themed with AppTheme, so layouts that reference theme attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapper mapper = new DataBinderMapper();
        int known = 0;
        for (Field layout : R.layout.class.getFields()) {
            // The mapper knows layouts by a tag of the form "layout/<name>_0". A result of 0 means
            // there is no binding, so plain layouts are skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) {
                continue;
            }
            known++;
            // With a null parent and attachToParent false, the binding covers the layout's root
            // alone.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(layout.getName(), binding);
            assertEquals(layout.getName(), bindingClassName(layout.getName()), binding.getClass().getSimpleName());
            for (Field view : binding.getClass().getFields()) {
                // Only final View-typed fields are checked; other public fields of the binding are
                // ignored.
                if (Modifier.isFinal(view.getModifiers()) && View.class.isAssignableFrom(view.getType())) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
        }
        assertTrue("the mapper knows no layout", known > 60);
    }

    /**
     * Converts a snake_case layout name to its binding class name, e.g. activity_main gives
     * ActivityMainBinding. An empty part, such as one from a double underscore, would make
     * charAt(0) throw.
     */
    private static String bindingClassName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
