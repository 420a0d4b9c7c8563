/*
 * Supplies the cells for one page of the emoji grid. Each of the first pageSize cells maps to a
 * global emoji index shifted by page*pageSize. One extra last cell shows a blank background
 * instead of text. getItem returns either an emoji from RoomEmojiH.getEmoji or the R.string.k
 * string, and getView compares against that string to choose the cell's look.
 */
package com.garsatro.laya.room.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.laya.R;

public class RoomEmojiAdapter extends BaseAdapter
{
    public final LayoutInflater inflater;
    public final int page;
    public final int pageSize;

    public RoomEmojiAdapter(Context context, int page, int size)
    {
        inflater = LayoutInflater.from(context);
        this.page = page;
        pageSize = size;
    }

    /**
     * Example: page 1 with pageSize 20 maps position 3 to emoji index 23.
     */
    public final int toEmojiIndex(int position) {
        return position + page * pageSize;
    }

    public static class ViewHolder {
        public TextView text;
    }

    @Override
    public int getCount() {
        // One more than pageSize; the last position is the extra blank-background cell.
        return pageSize + 1;
    }

    @Override
    public Object getItem(int position) {
        // This returns the R.string.k resource string, not an emoji, and getView detects the cell
        // by comparing against the same string.
        if (position == pageSize) return S.getStringById(R.string.k);

        return RoomEmojiH.getEmoji(toEmojiIndex(position));
    }

    @Override
    public long getItemId(int position) {
        return toEmojiIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.h1, parent, false);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.g5);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String emoji = (String) getItem(position);
        // Positions past the end of EMOJIS get "" from getEmoji, so they fall into the else branch
        // and show as empty text with no background.
        if (emoji.equals(S.getStringById(R.string.k))) {
            holder.text.setText("");
            holder.text.setBackgroundResource(RoomEmojiH.BLANK_BACKGROUND);
        } else {
            holder.text.setText(emoji);
            // Resource 0 clears a blank background that a recycled view may still carry.
            holder.text.setBackgroundResource(0);
        }
        return convertView;
    }

}
