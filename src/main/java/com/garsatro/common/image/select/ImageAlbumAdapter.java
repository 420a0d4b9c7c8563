/*
 * Adapts the album's image list to grid cells, each a square thumbnail one third of the screen
 * wide minus the spacing. When showSelectNum is true, a badge shows the image's selection order.
 * ImageAlbumActivity owns the list, passes it in through setImages and changes order values in
 * place before calling notifyDataSetChanged.
 */
package com.garsatro.common.image.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.R;
import com.garsatro.common.adapter.BaseListAdapter;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;

import java.util.List;

public class ImageAlbumAdapter extends BaseListAdapter {
    public final int imageSize;
    public final boolean showSelectNum;
    public List images;

    public ImageAlbumAdapter(BaseActivity activity, boolean showSelectNum) {
        this.activity = activity;
        // Two 2 dp gaps are subtracted before dividing into three columns; for example, a 1080 px
        // screen where 2 dp is 6 px gives (1080 - 12) / 3 = 356 px.
        this.imageSize = (ScreenL.getScreenWidth() - ScreenL.dpToPx(2.0F) * 2) / 3;
        this.showSelectNum = showSelectNum;
    }

    @Override
    public SelectImageM getItem(int i) {
        // Before setImages is called there are no items, so null is returned instead.
        if (null != images) {
            return (SelectImageM) images.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setImages(List images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A count of 0 before loading keeps getView from being called while images is still null.
        return null != images ? images.size() : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // 某个条目 需要显示的内容
        ViewHolder viewHolder;
        // 如果缓存为null
        if (view == null) {
            // 创建一个View
            view = LayoutInflater.from(activity).inflate(R.layout.y, viewGroup, false);
            // 创建viewHolder内部容器对象
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = view.findViewById(R.id.o);
            // The height is fixed to imageSize, the same size the thumbnail is loaded at below.
            viewHolder.thumbnail.getLayoutParams().height = imageSize;
            viewHolder.orderText = view.findViewById(R.id.M);
            // 把ViewHolder内部容器对象 绑定在View的tag身上
            view.setTag(viewHolder);
        } else {
            // 通过View的tag 找到绑定在View身上的ViewHolder的内部容器对象
            viewHolder = (ViewHolder) view.getTag();
        }
        SelectImageM imageM = (SelectImageM) images.get(i);
        ImageU.loadFileSized(viewHolder.thumbnail, imageM.path, imageSize, imageSize);
        if (showSelectNum) {
            int order = imageM.order;
            // Recycled cells must have their text and selected state reset both ways, or a reused
            // cell would keep the previous image's number.
            if (order > 0) {
                viewHolder.orderText.setText(String.valueOf(order));
                viewHolder.orderText.setSelected(true);
            } else {
                viewHolder.orderText.setText("");
                viewHolder.orderText.setSelected(false);
            }
            viewHolder.orderText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderText.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the cell's child views on the cell's tag so recycled cells skip findViewById.
     */
    public static class ViewHolder {
        public ImageView thumbnail;
        public TextView orderText;
    }
}
