package com.garsatro.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garsatro.common.R;
import com.garsatro.common.databinding.ViewTransparentBinding;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.page.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A prompt shown from a BaseActivity: its texts are on screen, the confirm button runs the
 * callback and closes it; the one-button message closes on its button.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    public static class HostActivity extends BaseActivity<ViewTransparentBinding> {
        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void confirmRunsCallbackAndCloses() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final int[] confirmed = {0};
        PromptH prompt = PromptL.create(activity)
                .setTitle("Title")
                .setMessage("Leave the room?")
                .setOnConfirm(v -> confirmed[0]++);
        prompt.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prompt.dialog.isShowing());
        assertEquals("Title", ((TextView) prompt.dialog.findViewById(R.id.S)).getText().toString());
        assertEquals("Leave the room?", prompt.dialog.getContentView().getText().toString());

        prompt.dialog.getRightButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed[0]);
        assertFalse(prompt.dialog.isShowing());
    }

    @Test
    public void messageClosesOnItsOnlyButton() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        BaseDialog dialog = PromptL.showMessage(activity, "Saved");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getLeftButton().isShown());

        dialog.getRightButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
