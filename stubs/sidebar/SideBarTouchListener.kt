// Replacement for QuickSideBar's OnQuickSideBarTouchListener under the name sidebar.SideBarTouchListener that the code uses.
package sidebar

typealias SideBarTouchListener = com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener
