/*
 * Renders in-memory log entries as monospace, color-coded rows in a RecyclerView and opens a
 * copyable detail dialog on long press. Each row is one TextView whose text formatEntry builds
 * from time, level letter, tag and message, each in its own color, with every case-insensitive
 * occurrence of the current filter highlighted. onBindViewHolder then sets the row background: the
 * selected position first, then rows matching the filter. The filter and selected position are
 * plain fields read at bind time, so changing them only affects rows bound afterwards.
 */
package com.garsatro.logcat;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.dialog.PromptH;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 日志 RecyclerView 适配器。 */
public class LogcatAdapter extends RecyclerView.Adapter<LogcatAdapter.Holder> {

    /**
     * Only one detail dialog is kept at a time; showDetail dismisses any previous one before
     * creating the next, and the dismiss listener clears this reference.
     */
    public static PromptH promptDialog;
    public static final int highlightText = Color.parseColor("#FFB704");
    public static final int highlightBackground = Color.parseColor("#66553300");
    public static final int timeColor = Color.parseColor("#888888");
    public static final int textColor = Color.parseColor("#DDDDDD");
    public static final int infoColor = Color.parseColor("#FFFFFF");
    public static final int errorColor = Color.parseColor("#FF6B6B");
    public static final int assertColor = Color.parseColor("#FFD54F");
    public static final int warnColor = Color.parseColor("#FFB74D");
    public static final int debugColor = Color.parseColor("#AAAAAA");
    public static final int tagColor = Color.parseColor("#FFEA39");
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the pattern
     * yields a fixed 12-character time such as 09:05:03.042.
     */
    public static final ThreadLocal<SimpleDateFormat> timeFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss.SSS", Locale.US));
    /**
     * Translucent blue backgrounds: the weaker one marks rows matching the filter, the stronger
     * one marks the selected row.
     */
    public static final int searchHighlight = Color.parseColor("#334285F4");
    public static final int selectedRow = Color.parseColor("#554285F4");

    /**
     * Changed through setData, addEntry and clear, each of which issues the matching RecyclerView
     * notification.
     */
    public final List<LogcatEntry> entries = new ArrayList<>();
    /**
     * Kept trimmed and non-null by setFilter; an empty string disables both row highlighting and
     * keyword spans.
     */
    public String filter = "";
    /**
     * NO_POSITION means no row is selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Runs on the current activity via ActivityL; the left button copies the full message to the
     * clipboard.
     */
    public static void showDetail(String message) {
        ActivityL.runOnCurrentActivity(activity -> {
            if (promptDialog != null) {
                promptDialog.dismiss();
                promptDialog = null;
            }
            promptDialog = PromptL.create(activity)
                .setTitle("Logcat日志")
                .setContent(message)
                .setLeftButtonText(R.string.v, v -> Utils.copyToClipboard(message, true));
            promptDialog.setOnDismissListener(d -> promptDialog = null);
            promptDialog.show();
        });
    }

    /**
     * Clears first, then copies the given items into the adapter's own list and redraws every row;
     * the caller's list object is not kept.
     */
    public void setData(List<LogcatEntry> data) {
        entries.clear();
        if (S.isNotEmpty(data)) {
            entries.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies a single insertion, so rows that are already bound are not
     * rebound.
     */
    public void addEntry(LogcatEntry entry) {
        entries.add(entry);
        notifyItemInserted(entries.size() - 1);
    }

    public void clear() {
        entries.clear();
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; nothing is rebound here, so visible rows keep their old highlighting
     * until the adapter is notified.
     */
    public void setFilter(String filter) {
        this.filter = filter == null ? "" : filter.trim();
    }

    /**
     * Stores the position without notifying; as with setFilter, visible rows repaint only when
     * they are rebound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Returns null for out-of-range positions, including the NO_POSITION (-1) that
     * getBindingAdapterPosition reports for a holder that is no longer bound.
     */
    public LogcatEntry getEntry(int position) {
        return position >= 0 && position < entries.size() ? entries.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code as a single TextView, with 8dp horizontal and 2dp vertical
        // padding converted through dpToPx.
        TextView view = new TextView(parent.getContext());
        int horizontal = dpToPx(parent, 8);
        int vertical = dpToPx(parent, 2);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setTextSize(11);
        view.setTypeface(Typeface.MONOSPACE);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(view);
        view.setOnLongClickListener(v -> onItemLongClick(holder, v));
        return holder;
    }

    /**
     * Always consumes the long press, even when the holder has no valid position and no dialog is
     * shown.
     */
    public final boolean onItemLongClick(Holder holder, View v) {
        int position = holder.getBindingAdapterPosition();
        LogcatEntry entry = getEntry(position);
        if (entry != null) {
            showDetail(entry.message);
        }
        return true;
    }

    /**
     * The background is set in every branch because recycled views would otherwise keep the color
     * of a previous row; selection takes precedence over a filter match.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LogcatEntry entry = entries.get(position);
        holder.textView.setText(formatEntry(entry));
        if (position == selectedPosition) {
            holder.textView.setBackgroundColor(selectedRow);
        } else if (S.isNotEmpty(filter) && matchesFilter(entry, filter)) {
            holder.textView.setBackgroundColor(searchHighlight);
        } else {
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Offsets follow the concatenation: for time 12:03:04.567 (12 chars), level D and tag Net, the
     * level spans 14..15, the tag 16..19, and the message starts at 21 after the two spaces.
     */
    public final CharSequence formatEntry(LogcatEntry entry) {
        String time = timeFormat.get().format(entry.timestamp);
        String levelText = levelLetter(entry.level);
        String line = time + "  " + levelText + "/" + entry.tag + "  " + entry.message;
        SpannableString spannable = new SpannableString(line);
        int levelColor = levelColor(entry.level);
        int timeEnd = time.length();
        int levelStart = timeEnd + 2;
        int levelEnd = levelStart + levelText.length();
        int tagStart = levelEnd + 1;
        int tagEnd = tagStart + entry.tag.length();
        int msgStart = tagEnd + 2;
        spannable.setSpan(new ForegroundColorSpan(timeColor), 0, timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(levelColor), levelStart, levelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(tagColor), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(textColor), msgStart, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applied after the base colors and over the whole line, so the keyword can also match
        // inside the time, level or tag text.
        highlight(spannable, line, filter);
        return spannable;
    }

    /**
     * Unknown levels, and VERBOSE, fall back to the normal message color.
     */
    public static int levelColor(int level) {
        switch (level) {
            case Log.ERROR: return errorColor;
            case Log.ASSERT: return assertColor;
            case Log.WARN: return warnColor;
            case Log.DEBUG: return debugColor;
            case Log.INFO: return infoColor;
            default: return textColor;
        }
    }

    /**
     * Unrecognized levels are shown as ?.
     */
    public static String levelLetter(int level) {
        switch (level) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            case Log.ASSERT: return "A";
            default: return "?";
        }
    }

    /**
     * Case-insensitive search using Locale.US lowercasing; matches never overlap because the
     * search resumes at the end of the previous one, so keyword aa in aaaa marks 0..2 and 2..4.
     */
    public static void highlight(SpannableString spannable, String message, String keyword) {
        if (S.isEmpty(keyword)) {
            return;
        }
        String lowerMessage = message.toLowerCase(Locale.US);
        String lowerKeyword = keyword.toLowerCase(Locale.US);
        int start = 0;
        while (start < lowerMessage.length()) {
            int index = lowerMessage.indexOf(lowerKeyword, start);
            if (index < 0) {
                break;
            }
            int end = index + keyword.length();
            spannable.setSpan(new BackgroundColorSpan(highlightBackground), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(highlightText), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
    }

    /**
     * Case-insensitive test on tag and message only, unlike highlight, which scans the whole
     * formatted line; an empty keyword matches nothing.
     */
    public static boolean matchesFilter(LogcatEntry entry, String keyword) {
        if (S.isEmpty(keyword)) {
            return false;
        }
        String lowerKeyword = keyword.toLowerCase(Locale.US);
        return entry.tag.toLowerCase(Locale.US).contains(lowerKeyword)
            || entry.message.toLowerCase(Locale.US).contains(lowerKeyword);
    }

    /** 区分大小写的匹配。 */
    public static boolean matchesExact(LogcatEntry entry, String keyword) {
        // An empty keyword matches nothing.
        if (S.isEmpty(keyword)) {
            return false;
        }
        return entry.tag.contains(keyword) || entry.message.contains(keyword);
    }

    /**
     * Rounds to the nearest pixel: 2dp at density 2.75 gives 5.5 + 0.5 = 6.
     */
    public static int dpToPx(ViewGroup parent, int dp) {
        return (int) (dp * parent.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Holds the row's TextView so binding needs no view lookup.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
