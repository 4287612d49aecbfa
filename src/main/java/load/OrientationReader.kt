package load

import com.bumptech.glide.load.ImageHeaderParser

/** Reads an image's EXIF orientation through one header parser; a parser that can't tell gives -1. */
interface OrientationReader {
    fun readOrientation(parser: ImageHeaderParser): Int
}
