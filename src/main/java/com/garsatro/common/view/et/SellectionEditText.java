/*
 * An EditText that reports each distinct selection change to an optional listener and, when asked,
 * collapses any range selection to a caret at its end.
 */
package com.garsatro.common.view.et;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.garsatro.common.util.LogU;

public class SellectionEditText extends AppCompatEditText {
    public int lastSelectionStart, lastSelectionEnd;
    public SelectionListener selectionListener;
    /**
     * When true, a range selection is never kept: onSelectionChanged moves the cursor to the range
     * end instead.
     */
    public boolean collapseSelection;

    public interface SelectionListener {
        void onSelectionChanged2(int selStart, int selEnd);
    }


    public SellectionEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectionListener(SelectionListener listener, boolean collapse) {
        selectionListener = listener;
        collapseSelection = collapse;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (collapseSelection&&selStart!=selEnd){
            // setSelection re-enters onSelectionChanged with start equal to end, and that call
            // does the reporting, so returning here keeps the range from being reported.
            setSelection(selEnd);
            return;
        }
        // Repeated callbacks with the same bounds are dropped, so the listener sees each position
        // once.
        if (lastSelectionStart != selStart || lastSelectionEnd != selEnd) {
            LogU.log("onSelectionChanged", lastSelectionStart + " " + selStart + " " + lastSelectionEnd + " " + selEnd);
            lastSelectionStart = selStart;
            lastSelectionEnd = selEnd;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged2(selStart, selEnd);
            }
        }
    }
}
