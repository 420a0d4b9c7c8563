/*
 * Colours a text range like ForegroundColorSpan and carries a numeric id, zero until setId, so
 * callers can match the range.
 */
package com.garsatro.common.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * 带 id 的文字颜色 Span（如 @用户 时记录用户 uid）
 */
public class IdForegroundColorSpan extends ForegroundColorSpan {

    public long id;

    public IdForegroundColorSpan(int color) {
        super(color);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
