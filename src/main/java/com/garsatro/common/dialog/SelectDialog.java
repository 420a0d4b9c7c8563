/*
 * Binds up to three labels to fixed option views, keeps the chosen position in selectedIndex, and
 * on the right button reports that position to the listener. Items past the third get no view, and
 * option views without an item are hidden.
 */
package com.garsatro.common.dialog;

import android.view.View;
import android.widget.TextView;

import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.databinding.DialogSelectBinding;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;

import java.util.List;

/**
 * Prompt with up to three options (tv1, tv2, tv3): a tap selects one, the right button confirms
 * and reports (position, position, item), the left button cancels.
 */
public class SelectDialog extends BaseBindingDialog<DialogSelectBinding> {

    /**
     * Read only inside setData, when the right button is installed, so it must be set before
     * setData to have any effect.
     */
    public boolean dismissOnClick;
    /**
     * Shared by the option click handlers and the confirm handler; holds the value passed to
     * setData until the user taps an option.
     */
    public int selectedIndex;

    public SelectDialog(BaseActivity activity) {
        super(activity);
        setWindowSize(0, 0);
    }

    @Override
    public void initView() {
        setDefaultCloseButton();
        setLeftButton(null, true);
    }

    public SelectDialog setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
        return this;
    }

    public SelectDialog setData(final List<Integer> items, int selected, final OnListClickIntListener listener) {
        final TextView[] options = {binding.tv1, binding.tv2, binding.tv3};
        selectedIndex = selected;
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            // With two items tv3 is hidden; with more than three items the extra ones are never
            // shown.
            if (i >= items.size()) {
                options[i].setVisibility(View.GONE);
                continue;
            }
            PromptDialog.setText(options[i], items.get(i));
            // An out-of-range selected value such as -1 leaves every option unselected.
            options[i].setSelected(i == selected);
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    for (int j = 0; j < options.length; j++) {
                        options[j].setSelected(j == index);
                    }
                }
            });
        }
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range check stops an invalid starting selection from reaching items.get; in
                // that case confirm reports nothing until an option is tapped.
                if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
                    listener.onIntItemClick(selectedIndex, selectedIndex, items.get(selectedIndex));
                }
            }
        }, dismissOnClick);
        return this;
    }
}
