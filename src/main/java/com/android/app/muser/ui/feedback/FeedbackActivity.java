/*
 * Screen for writing feedback, where the submit control stays disabled until the feedback field
 * holds non-blank text. A text watcher on the feedback field sets that state on each edit. Results
 * from image-picking screens return through onActivityResult, which compares a returned
 * "image_path" list with selectedImages by size and clears both selectedImages and imageCache when
 * they differ. initWidgets must run before the first edit, because the watcher writes to
 * submitButton and only initWidgets assigns it.
 */
package com.android.app.muser.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;
import com.simple.mvp.MvpView;

import feedbackui.FeedbackForm;

import java.util.ArrayList;
import java.util.HashMap;

import watcher.SimpleTextWatcher;

import usercore.AppIds;
import usercore.AppStrings;

public class FeedbackActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener, MvpView {
    /**
     * The two request codes tell onActivityResult which image flow a result belongs to: a single
     * pick or a grouped list.
     */
    private static final int REQUEST_CODE_PUT_IMAGE = 8989;
    private static final int REQUEST_CODE_GROUP_IMAGE = 9898;
    public static final int defaultCode = 0;


    public View submitButton;
    /**
     * selectedImages and imageCache are cleared together, so the cache is never left holding
     * entries for images that are no longer selected.
     */
    public final ArrayList<Uri> selectedImages = new ArrayList<>();
    public final HashMap imageCache = new HashMap();
    private final SimpleTextWatcher feedbackWatcher;

    public FeedbackActivity() {
        new ArrayList<>();
        // Whitespace-only input such as "   " trims to length 0, so the submit control stays
        // disabled.
        feedbackWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean enabled = s.toString().trim().length() > 0;
                Log.e("", "### enable : " + enabled);
                submitButton.setEnabled(enabled);
            }
        };
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancelled pick, leaves the selected images and
        // the cache unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PUT_IMAGE) {
                data.getData();
                throw null;
            }
            if (requestCode == REQUEST_CODE_GROUP_IMAGE) {
                ArrayList<Uri> images = data.getParcelableArrayListExtra("image_path");
                // If the "image_path" extra is missing, the comparison is skipped. A list of the
                // same size also leaves the state as it is.
                if (images != null) {
                    if (images.size() != selectedImages.size()) {
                        selectedImages.clear();
                        imageCache.clear();
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_activity_feedback;
    }

    @Override
    public final void initWidgets() {
        findViewById(AppIds.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        submitButton = findViewById(AppIds.btn_submit);
        // The button starts disabled because the watcher runs only when the text changes, not when
        // it is attached.
        submitButton.setEnabled(false);
        EditText feedbackEdit = (EditText) this.findViewById(AppIds.feedback_edittext);
        EditText contactEdit = (EditText) this.findViewById(AppIds.contact_edittext);
        feedbackEdit.addTextChangedListener(feedbackWatcher);
        new FeedbackForm();
        throw null;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.getId();
    }
}
