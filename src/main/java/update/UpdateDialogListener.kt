package update

/**
 * The listener the tab bar reports tab changes to (MainTabListener, which also answers the force
 * update dialog). The bar hands the change on through MainTabListener itself.
 */
interface UpdateDialogListener
