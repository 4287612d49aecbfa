package app.eye

/** The LitEye classes' logger (LitEyeSupport.logger's type) under the name EyeConnector imports. */
typealias Logger2 = com.bumptech.glide.load.resource.bitmap.I_2
