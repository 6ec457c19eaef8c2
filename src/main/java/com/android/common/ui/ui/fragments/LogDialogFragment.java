/*
 * Registers each instance with LogController under the key "fragment_key" as it is constructed.
 */
package com.android.common.ui.ui.fragments;

import androidx.fragment.app.DialogFragment;

import log.LogController;

public class LogDialogFragment extends DialogFragment {

    public LogDialogFragment() {
        LogController.INSTANCE.register(this, "fragment_key");
    }
}
