/*
 * Shows one drawable in a bound dialog and sets a click handler on the image. Each setter goes
 * through setImageWithSize and returns this for chaining, so the image, its size and the click
 * behaviour are set in one call.
 */
package com.garsatro.common.dialog;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.databinding.DialogImageBinding;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;

public class ImageDialog extends BaseBindingDialog<DialogImageBinding> {

    public ImageDialog(BaseActivity aty) {
        super(aty);
        resetWindowSize();
    }

    @Override
    public void initView() {

    }

    public ImageDialog setImage(int resId) {
        return setImageWithSize(resId, 0, 0, null, true);
    }

    public ImageDialog setImageWithClick(int resId, View.OnClickListener listener, boolean dismissAuto) {
        return setImageWithSize(resId, 0, 0, listener, dismissAuto);
    }

    public ImageDialog setImageWithSize(int resId, int width, int height, final View.OnClickListener listener, final boolean dismissAuto) {
        binding.ivImage.setImageResource(resId);
        // The size changes only when both sides are positive; the 0 values passed by setImage and
        // setImageWithClick keep the layout's own size.
        if(width > 0 && height > 0) {
            binding.ivImage.getLayoutParams().width = width;
            binding.ivImage.getLayoutParams().height = height;
        }
        binding.ivImage.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The dialog is dismissed before the caller's listener runs.
                if(dismissAuto)
                    dismiss();
                if(listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }
}
