/*
 * A Robolectric test of the module's generated data-binding mapper for one layout. The mapper maps
 * the layout's tag string to its id and binds a freshly inflated view of that layout. It refuses a
 * view whose tag names a different layout even when the right id is passed. Because the mapper
 * goes by the root view's tag, inflating the same layout and retagging it is enough to test the
 * refusal.
 */
package com.mivaria.canvascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mivaria.banking.R;

import app.resources.ids.BindingIds;
import app.ui.binding2.FormDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module's data-binding mapper binds its tagged layout and refuses a layout with another tag. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
    @Test
    public void mapperBindsResizableEditTextLayoutAndRejectsAWrongTag() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Banking));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int layout = BindingIds.canvascore_resizable_edit_text_view;
        // The tag string has the form layout/<name>_0, and the mapper maps it back to the layout
        // id.
        assertEquals(layout, mapper.getLayoutId("layout/canvascore_resizable_edit_text_view_0"));

        View root = inflater.inflate(layout, null, false);
        FormDataBinding binding = (FormDataBinding) mapper.getDataBinder(null, root, layout);
        assertNotNull(binding);
        // The check uses identity, not equality: the binding must wrap the very view that was
        // inflated.
        assertTrue(binding.getRoot() == root);

        View other = inflater.inflate(layout, null, false);
        // Retagging after inflation makes the tag disagree with the layout id passed next.
        other.setTag("layout/other_0");
        try {
            mapper.getDataBinder(null, other, layout);
            // Reaching this line means no exception was thrown, so the test fails explicitly.
            throw new AssertionError("a wrong tag must be refused");
        } catch (IllegalArgumentException expected) {
            // The message is expected to name the wrong tag.
            assertTrue(expected.getMessage().contains("layout/other_0"));
        }
    }
}
