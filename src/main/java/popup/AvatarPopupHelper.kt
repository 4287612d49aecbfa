package popup

/** A marker SdkHelper carries and n_2 hands on as the guide's host (no member of it is called). */
interface AvatarPopupHelper
