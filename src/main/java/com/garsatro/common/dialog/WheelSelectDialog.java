package com.garsatro.common.dialog;

import android.view.View;

import com.garsatro.common.databinding.DialogWheelSelectBinding;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;

/**
 * Bottom dialog with three wheels (epvStart, epvCenter, epvEnd); subclasses fill the wheels and
 * set the confirm button (tvOk) with setRightButton.
 */
public class WheelSelectDialog<Binding extends DialogWheelSelectBinding> extends BaseBindingDialog<Binding> {

    public WheelSelectDialog(BaseActivity activity) {
        super(activity);
        setMatchParentDefault();
    }

    @Override
    public void initView() {
        binding.vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    //注：按索引滚动到选中项
    public void setValues(int startIndex, int centerIndex, int endIndex) {
        binding.epvStart.smoothScrollTo(startIndex);
        binding.epvCenter.smoothScrollTo(centerIndex);
        binding.epvEnd.smoothScrollTo(endIndex);
    }
}
