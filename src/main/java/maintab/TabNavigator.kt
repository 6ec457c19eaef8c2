package maintab

/** The tab bar's click handler under the name MainTabActivity uses. */
typealias TabNavigator = TabClickListener
