// Stand-in for zxinglibrary (com.yzq.zxinglibrary), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the QR-code scan screen. There is no camera here, so the code is typed into a field;
 * OK returns it with RESULT_OK as the "codedContent" extra, as a successful scan would.
 */
public class CaptureActivity extends Activity {
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("Type the code");
        layout.addView(hint);
        codeEdit = new EditText(this);
        codeEdit.setSingleLine(true);
        layout.addView(codeEdit);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                // Like a scan that found nothing, an empty field returns nothing.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("codedContent", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
