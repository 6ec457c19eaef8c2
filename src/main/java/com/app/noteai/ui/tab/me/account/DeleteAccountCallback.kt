package com.app.noteai.ui.tab.me.account

/** The answer to the account deletion under the name the confirm button's dispatcher uses. */
typealias DeleteAccountCallback = AccountTask
