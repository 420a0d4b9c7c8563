/*
 * Builds a three-wheel year, month and day picker on top of WheelSelectDialog and reports the
 * chosen date through BirthdayResultListener. The year wheel lists startYear to endYear, the month
 * wheel twelve localized names, and the day wheel 1 to 31. Scroll listeners shrink the month and
 * day lists so that only real dates can be picked, and, when the end year is the current year, no
 * date after today. Wheel indexes map to values by offset: year = startYear + index, and month or
 * day = index + 1.
 */
package com.garsatro.common.dialog;

import android.view.View;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.databinding.DialogWheelSelectBinding;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.EasyPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BirthdaySelectDialog extends WheelSelectDialog<DialogWheelSelectBinding> {

    public final int startYear;

    private EasyPickerView.OnScrollChangedListener monthListener;

    public interface BirthdayResultListener {
        void onBirthdaySelected(int year, int month, int day);
    }

    public BirthdaySelectDialog(BaseActivity aty, final int startYear, int endYear, final BirthdayResultListener listener) {
        super(aty);
        this.startYear = startYear;

        //注：如果结束年份为0，或等于当前年份，则最多可选到今天
        final long currentTime = System.currentTimeMillis();
        int currentYear = TimeU.getYear(currentTime);
        final int currentMonth = TimeU.getMonth(currentTime);
        final int currentDay = TimeU.getDayOfMonth(currentTime);
        // An endYear of 0 and an endYear equal to the current year both lead to the today limit;
        // any other endYear is used as given, with all months available.
        boolean hasEndYear = endYear != 0 && endYear != currentYear;
        final boolean formatWithCurrent = !hasEndYear;
        if(formatWithCurrent)
            endYear = currentYear;

        //% 开始日期
        final List<String> startList = new ArrayList<>();
        for(int i = startYear; i <= endYear; i++) {
            startList.add(String.valueOf(i));
        }

        //注：取中间展示的月份
        final List<String> centerList = Arrays.asList(
                S.getStringById(R.string.L), S.getStringById(R.string.P),
                S.getStringById(R.string.Q), S.getStringById(R.string.R),
                S.getStringById(R.string.S), S.getStringById(R.string.T),
                S.getStringById(R.string.U), S.getStringById(R.string.V),
                S.getStringById(R.string.W), S.getStringById(R.string.M),
                S.getStringById(R.string.N), S.getStringById(R.string.O));

        final List<String> endList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            endList.add(String.valueOf(i));
        }

        //注：将数据展示到视图
        binding.epvStart.setDataList(startList);
        binding.epvCenter.setDataList(centerList);
        binding.epvEnd.setDataList(endList);

        binding.epvStart.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onItemSelected(int curIndex) {
                LogU.h(logTag, "onScrollFinished Year", curIndex);
                if(formatWithCurrent)
                    binding.epvCenter.setDataList(curIndex == binding.epvStart.getLastIndex() ? centerList.subList(0, currentMonth) : centerList);
                // February's day count also depends on the year, so its day wheel is refreshed.
                if(monthListener != null && (formatWithCurrent || binding.epvCenter.getCurIndex() == 1))
                    monthListener.onItemSelected(binding.epvCenter.getCurIndex());
            }

            @Override
            public void onScrolling(int index) {

            }
        });

        //注：滚动时根据选择的月份的显示天数，选择天
        final boolean linkYear = formatWithCurrent;
        final int today = currentDay;
        binding.epvCenter.setOnScrollChangedListener(monthListener = new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onItemSelected(int curIndex) {
                LogU.h(logTag, "onScrollFinished Month", curIndex);
                // For example, startYear 1950 with year index 40 gives 1990, which decides
                // February's length below.
                int year = startYear + binding.epvStart.getCurIndex();
                // After the month trim, the last month index is the current month, so this case is
                // the current month of the current year, and the day list is cut to today's day
                // number.
                if(linkYear && binding.epvStart.getCurIndex() == binding.epvStart.getLastIndex()
                        && curIndex == binding.epvCenter.getLastIndex())
                    binding.epvEnd.setDataList(endList.subList(0, today));
                else {
                    // curIndex is zero-based, so adding 1 gives the calendar month: index 3 is
                    // April with 30 days, and index 1 is February.
                    switch(curIndex + 1) {
                        case 4: case 6: case 9: case 11:
                            binding.epvEnd.setDataList(endList.subList(0, 30));
                            break;
                        case 2:
                            //注：闰年二月为29天
                            binding.epvEnd.setDataList(endList.subList(0, TimeU.isLeapYear(year) ? 29 : 28));
                            break;
                        default:
                            binding.epvEnd.setDataList(endList);
                            break;
                    }
                }
            }

            @Override
            public void onScrolling(int index) {

            }
        });

        //注：确定日期
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indexes are turned back into calendar values: indexes 40, 2 and 14 with
                // startYear 1950 give 1990, 3 and 15. The dialog is cancelled after the listener
                // returns.
                int year = startYear + binding.epvStart.getCurIndex();
                int month = binding.epvCenter.getCurIndex() + 1;
                int day = binding.epvEnd.getCurIndex() + 1;
                listener.onBirthdaySelected(year, month, day);
                BirthdaySelectDialog.this.cancel();
            }
        }, false);
    }

    //注：展示选定日期
    public void notifySelected(int year, int month, int day) {
        // Reverses the button's conversion: year 1980, month 2, day 29 with startYear 1950 become
        // indexes 30, 1 and 28 for setValues.
        setValues(year - startYear, month - 1, day - 1);
    }
}
