package dialog

/**
 * A marker SdkHelper carries (it implements no member of it). The certification guide dialog
 * that PopupClickListener and OfoFirebaseService build is another class, in their own packages.
 */
interface CertifyGuideDialog
