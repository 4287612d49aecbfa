package tabstyle

/** The styles a screen hands to its VerticalTabLayout (see VerticalTabLayout.setTabAdapter). */
interface TabStyler
