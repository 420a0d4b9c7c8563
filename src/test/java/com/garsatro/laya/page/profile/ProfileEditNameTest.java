package com.garsatro.laya.page.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.page.edit.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Profile edit: the name row opens the edit page (ARouter /PAGE/EDIT); its done button saves the name on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditNameTest {

    @Test
    public void editName() throws Exception {
        TestApp.loginByEmail("dave@example.com");
        ProfileEditActivity page = TestApp.open(ProfileEditActivity.class);
        while (TestApp.nextStarted() != null) ;
        page.binding.vName.performClick();
        TestApp.idleFor(100);
        Intent edit = TestApp.nextStarted();
        assertNotNull("edit page", edit);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(20, edit.getIntExtra("maxLength", 0));

        EditActivity editor = TestApp.open(EditActivity.class, edit);
        editor.binding.etContent.setText("Dave Two");
        editor.findTopEndText().performClick();
        assertTrue(TestApp.idleUntil(() -> "Dave Two".equals(StubServer.store().users.get(10004L).name), 10000));
        assertTrue(TestApp.idleUntil(editor::isFinishing, 3000));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(editor).getResultCode());
    }
}
