package com.garsatro.laya.page.young;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.logic.YoungL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Young mode: a second PIN unlike the first is refused; the first is kept, and a match turns it on. */
@RunWith(RobolectricTestRunner.class)
public class YoungModePinTest {

    static void enter(YoungModePwdActivity page, String pin) throws Exception {
        page.binding.et1.setText(pin.substring(0, 1));
        page.binding.et2.setText(pin.substring(1, 2));
        page.binding.et3.setText(pin.substring(2, 3));
        page.binding.et4.setText(pin.substring(3, 4));
        TestApp.idleFor(50);
    }

    @Test
    public void mismatchKeepsFirstPin() throws Exception {
        YoungL.setPassword("");
        YoungModePwdActivity page = TestApp.open(YoungModePwdActivity.class);
        enter(page, "1234");
        assertEquals("", page.binding.et1.getText().toString());
        enter(page, "1235");
        assertEquals(page.getString(R.string.i4), ShadowToast.getTextOfLatestToast());
        assertFalse(YoungL.isYoungModeOn());

        // the first entry is kept after a mismatch: the matching one turns young mode on
        enter(page, "1234");
        assertTrue(YoungL.isYoungModeOn());
        assertEquals("1234", YoungL.getPassword());
    }
}
