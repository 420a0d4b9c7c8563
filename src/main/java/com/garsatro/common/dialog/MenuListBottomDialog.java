/*
 * Bottom menu whose rows come from the items list through a RecyclerView adapter built in the
 * constructor, so items, selection and title can be set before show. Each setter replaces the list
 * or the selection and calls notifyDataSetChanged to redraw. A row tap goes through onItemClick,
 * which closes the dialog and then notifies the int listener (for Integer items) and the string
 * listener, each with the position passed twice. Each listener is kept until its own setter
 * replaces it, so both can fire for one tap.
 */
package com.garsatro.common.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.api.listener.OnListClickStringListener;
import com.garsatro.common.databinding.DialogMenuListBottomBinding;
import com.garsatro.common.databinding.ItemDialogMenuListBottomBinding;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menu: an optional title (tvTitle), the items in rv and a close row (vClose). Items are
 * string resource ids or strings; the selected one (setSelectedIndex) shows vSelect. A tap closes
 * the menu and reports (position, position, item).
 */
public class MenuListBottomDialog extends BaseBindingDialog<DialogMenuListBottomBinding> {

    public final List<Object> items = new ArrayList<>();
    /**
     * -1 marks no row, because adapter positions start at 0.
     */
    public int selectedIndex = -1;
    public OnListClickIntListener intListener;
    public OnListClickStringListener stringListener;

    public MenuListBottomDialog(BaseActivity activity) {
        super(activity);
        setMatchParentDefault();
        // 列表在构造时就绪，show 之前即可设置菜单项
        binding.tvTitle.setVisibility(View.GONE);
        binding.vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemDialogMenuListBottomBinding item = ItemDialogMenuListBottomBinding.inflate(getLayoutInflater(), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                // The row binding rides on the root view's tag so onBindViewHolder can fetch it
                // from holder.itemView without a custom ViewHolder class.
                item.getRoot().setTag(item);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemDialogMenuListBottomBinding item = (ItemDialogMenuListBottomBinding) holder.itemView.getTag();
                PromptDialog.setText(item.tvContent, items.get(position));
                // Only the first row hides vLine; e.g. with three items, rows 1 and 2 show it.
                item.vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                item.vSelect.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not at bind time, so it reflects the
                        // current adapter index; it can be -1 (RecyclerView.NO_POSITION), which
                        // onItemClick rejects.
                        onItemClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    @Override
    public void initView() {
    }

    public void onItemClick(int position) {
        // Rejects -1 and any index past the end, e.g. a stale tap after the list shrank, without
        // closing the dialog.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The dialog is closed before either listener runs.
        dismiss();
        Object item = items.get(position);
        // The int listener fires only for Integer items; the string listener gets
        // String.valueOf(item), so for an Integer item it receives the id's decimal digits, not
        // the resource text.
        if (intListener != null && item instanceof Integer) {
            intListener.onIntItemClick(position, position, (Integer) item);
        }
        if (stringListener != null) {
            stringListener.onStringItemClick(position, position, String.valueOf(item));
        }
    }

    /**
     * Replaces the items and the int listener; stringListener is left as it was.
     */
    public MenuListBottomDialog setItemsWithIntListener(List<Integer> list, OnListClickIntListener listener) {
        items.clear();
        items.addAll(list);
        intListener = listener;
        binding.rv.getAdapter().notifyDataSetChanged();
        return this;
    }

    /**
     * Same as setItemsWithIntListener.
     */
    public MenuListBottomDialog setItems(List<Integer> list, OnListClickIntListener listener) {
        return setItemsWithIntListener(list, listener);
    }

    public MenuListBottomDialog setItemsWithStringListener(List<String> list, OnListClickStringListener listener) {
        items.clear();
        items.addAll(list);
        stringListener = listener;
        binding.rv.getAdapter().notifyDataSetChanged();
        return this;
    }

    /**
     * No range check: an index outside items simply marks no row.
     */
    public MenuListBottomDialog setSelectedIndex(int index) {
        selectedIndex = index;
        binding.rv.getAdapter().notifyDataSetChanged();
        return this;
    }

    // 标题
    public MenuListBottomDialog setMessage(Object title) {
        // A null title hides tvTitle, as PromptDialog.setText does for null text.
        PromptDialog.setText(binding.tvTitle, title);
        return this;
    }

    /**
     * The int is boxed to Integer and goes through the same PromptDialog.setText path as any other
     * title value.
     */
    public MenuListBottomDialog setTitleRes(int title) {
        return setMessage(title);
    }
}
