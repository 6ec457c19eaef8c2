package com.app.noteai.ui.tab

/** The main screen's presenter under the names MainTabActivity and LanguageSettingsCallback use. */
typealias TabRepository = TabPresenter
typealias MainTabPresenter = TabPresenter
