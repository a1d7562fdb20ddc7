package com.game.SuperMii;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

/**
 * Text input for the game: a title and one text field. Each change reaches native with done
 * false; the keyboard's done action sends the text with done true and closes the activity.
 */
public class EditTextActivity extends Activity {
    private static EditTextActivity sInstance = null;
    private static String sTitle = "";
    private static String sText = "";
    private static int sMaxLength = 0;
    private static boolean sPassWord = false;

    /**
     * Runs before the activity exists: the values are kept for onCreate.
     */
    public static void initText(String title, String text, int maxLength, boolean passWord) {
        sTitle = title;
        sText = text;
        sMaxLength = maxLength;
        sPassWord = passWord;
    }

    /**
     * The open activity, or null once it is closed or destroyed.
     */
    public static EditTextActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(sTitle);
        EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT
                | (sPassWord ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sMaxLength)});
        // The text is set before the watcher, so only the user's changes reach native.
        editText.setText(sText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                UtilityHelper.onTextViewChange(s.toString().getBytes(StandardCharsets.UTF_8), false);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                UtilityHelper.onTextViewChange(v.getText().toString().getBytes(StandardCharsets.UTF_8), true);
                closeEditTextActivity();
                return true;
            }
        });
        layout.addView(title);
        layout.addView(editText);
        setContentView(layout);
    }

    public void closeEditTextActivity() {
        sInstance = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
