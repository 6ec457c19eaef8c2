/*
 * On success, overwrites the def_book_mark entry of the default MMKV store with an empty string,
 * ends the loading state and shows the values that were sent, with the display language unsplit.
 * On error it only ends loading.
 */
package com.app.noteai.ui.tab.me.preference;

import app.bookmark.BookmarkStore;
import com.tencent.mmkv.MMKV;
import task.BaseTask;

public final class SavePreferenceTask extends BaseTask {
    public final PreferencePresenter presenter;
    public final String displayLang;
    public final Boolean autoRecord;


    public SavePreferenceTask(PreferencePresenter presenter, String displayLang, String languageCode, Boolean autoRecord) {
        this.presenter = presenter;
        this.displayLang = displayLang;
        this.autoRecord = autoRecord;
    }

    @Override
    public void onSuccess(Object result) {
        MMKV.defaultMMKV().encode("def_book_mark", "");
        presenter.getView().onLoadEnd();
        presenter.getView().showPreference(displayLang, autoRecord);
    }

    @Override
    public void onError() {
        presenter.getView().onLoadEnd();
    }
}
