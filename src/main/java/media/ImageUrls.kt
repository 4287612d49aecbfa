package media

/** The full url of an image: [src] itself when it is one, else [src] on the image host. */
fun resolveImageUrl(src: String): String = image.imageUrl(src)
