/*
 * Centered menu that inflates one row per item straight into vParent, with no adapter. setIntItems
 * and setStringItems clear vParent and add rows through addItem, whose click handler closes the
 * dialog and then runs that row's listener. The int variant reports the item's value along with
 * its position, while the string variant reports positions only.
 */
package com.garsatro.common.dialog;

import android.view.View;

import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.api.listener.OnListClickListener;
import com.garsatro.common.databinding.DialogMenuListBinding;
import com.garsatro.common.databinding.ItemDialogMenuListBinding;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;

import java.util.List;

/**
 * Centered menu: one row (ItemDialogMenuListBinding) per item in vParent. A tap closes the menu
 * and reports (position, position, item).
 */
public class MenuListDialog extends BaseBindingDialog<DialogMenuListBinding> {

    public MenuListDialog(BaseActivity activity) {
        super(activity);
        setWindowSize(0, 0);
    }

    @Override
    public void initView() {
    }

    public ItemDialogMenuListBinding addItem(Object text, final int position, final View.OnClickListener listener) {
        // attachToRoot is true, so inflating already adds the row to vParent; the returned binding
        // lets a caller restyle that row.
        ItemDialogMenuListBinding item = ItemDialogMenuListBinding.inflate(getLayoutInflater(), binding.vParent, true);
        PromptDialog.setText(item.tvContent, text);
        // 第一行上方不画分隔线
        item.vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        item.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Precondition: listener must not be null, since it is called here without a
                // check.
                listener.onClick(v);
            }
        });
        return item;
    }

    // 菜单项为字符串资源 id
    public MenuListDialog setIntItems(final List<Integer> items, final OnListClickIntListener listener) {
        // Clearing first makes a second call replace the rows instead of appending to them.
        binding.vParent.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Each click handler captures its own final copy of the index, so the third row
            // reports (2, 2, items.get(2)).
            final int position = i;
            addItem(items.get(i), i, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIntItemClick(position, position, items.get(position));
                    }
                }
            });
        }
        return this;
    }

    public MenuListDialog setStringItems(List<String> items, final OnListClickListener listener) {
        binding.vParent.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            addItem(items.get(i), i, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The string itself is not passed; a caller maps the position back to its
                        // own list.
                        listener.onItemClick(position, position);
                    }
                }
            });
        }
        return this;
    }
}
