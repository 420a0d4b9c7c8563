/*
 * Checks under Robolectric that each binding class in the two databinding packages can inflate its
 * layout. Each one is created through its static inflate(LayoutInflater), and all failures are
 * collected so that one broken layout does not hide the others.
 */
package com.garsatro.laya;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every view binding of the base library and of the app from its layout: each bind()
 * must find all its views, with the types it casts them to.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingFindsItsViews() {
        // The inflater comes from a set-up AppCompatActivity, so layouts resolve their theme
        // attributes against that activity's theme.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[]{"com.garsatro.common.databinding", "com.garsatro.laya.databinding"}) {
            // The classes are found by listing their source directories, relative to the directory
            // the test runs in.
            File[] files = new File("src/main/java/" + pkg.replace('.', '/')).listFiles();
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith("Binding.java")) continue;
                // Drops the 5 characters of ".java", so "FooBinding.java" in
                // com.garsatro.laya.databinding becomes
                // "com.garsatro.laya.databinding.FooBinding".
                String cls = pkg + "." + name.substring(0, name.length() - 5);
                count++;
                try {
                    ViewBinding binding = (ViewBinding) Class.forName(cls)
                            .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    if (binding == null || binding.getRoot() == null) failures.add(cls + ": no binding");
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by inflate in an
                    // InvocationTargetException, so its cause carries the real inflation error.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failures.add(cls + ": " + cause);
                }
            }
        }
        // The floor on the count keeps the test from passing when the scan finds few or no files.
        assertTrue("no binding classes found", count > 200);
        if (!failures.isEmpty()) fail(failures.size() + " of " + count + " bindings failed:\n" + String.join("\n", failures));
    }
}
