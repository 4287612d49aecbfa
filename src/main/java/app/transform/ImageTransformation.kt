package app.transform

/** A bitmap transformation the app's image helpers apply when loading (Glide's BitmapTransformation). */
typealias ImageTransformation = com.bumptech.glide.load.resource.bitmap.BitmapTransformation
