package P5

/** The music tabs dialog under the name some screens import. */
typealias MusicTabsDialog = app.host.MusicTabsDialog
