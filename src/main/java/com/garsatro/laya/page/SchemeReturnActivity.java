/*
 * Closes itself as soon as it is created or receives a new intent, with the exit animation turned
 * off, so it never stays on screen.
 */
package com.garsatro.laya.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SchemeReturnActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishSilently();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers reuse of an already running instance as well.
        finishSilently();
    }

    public final void finishSilently() {
        finish();
        // 关闭退出动画
        overridePendingTransition(0, 0);
    }

}
