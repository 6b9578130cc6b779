/*
 * Inflates each layout that the data binding mapper maps and checks that every public view or
 * nested binding field of the result is set. A layout counts as mapped when the mapper's tag for
 * its first configuration resolves back to the same resource id. Failures are collected rather
 * than thrown, so one run reports every broken layout. The mapped count is pinned, so a layout
 * dropping out of the mapper is noticed.
 */
package com.raltevik.epicon.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.DataBinderMapperImpl;
import com.raltevik.epicon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app's mapper knows inflates through DataBindingUtil into a binding whose views are all found. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesWithAllItsViews() throws Exception {
        // Wraps the context in AppTheme, so theme attributes the layouts refer to resolve against
        // the app's theme.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            int layoutId = layout.getInt(null);
            // For a layout named item_row the tag is layout/item_row_0. A layout the mapper
            // doesn't know yields another id and is skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != layoutId) {
                continue;
            }
            mapped++;
            try {
                // A fresh FrameLayout parent supplies layout params; attachToParent is false, so
                // nothing is attached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                if (binding == null) {
                    failures.add(layout.getName() + ": no binding");
                    continue;
                }
                // Walks from the generated class up to ViewDataBinding, which covers both the
                // implementation class and the binding class that declares the public fields.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        boolean view = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                        // A null view field means an id in the binding was not found in the
                        // inflated tree; a null nested binding means an included layout was not
                        // found.
                        if (view && Modifier.isPublic(field.getModifiers()) && field.get(binding) == null) {
                            failures.add(layout.getName() + ": " + c.getSimpleName() + "." + field.getName() + " not found");
                        }
                    }
                }
            } catch (Throwable t) {
                // Unwraps to the root cause, so a wrapped inflate error reports the view or
                // attribute that failed.
                while (t.getCause() != null) {
                    t = t.getCause();
                }
                failures.add(layout.getName() + ": " + t + " at " + t.getStackTrace()[0]);
            }
        }
        // Pinned to the number of layouts the mapper maps now; adding or removing a bound layout
        // changes it.
        assertEquals(194, mapped);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
