/*
 * Stand-in for the QR scanner screen of com.yzq.zxinglibrary (a camera device, not served): the
 * scanned text is typed into a field instead of read by the camera, and 确定 returns it as the
 * "codedContent" extra with RESULT_OK, as the scanner does after a decode. Back cancels.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText content = new EditText(this);
        content.setHint("扫描内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(content.getText())) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("codedContent", content.getText().toString()));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        root.addView(confirm);
        setContentView(root);
    }
}
