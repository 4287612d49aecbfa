// Stand-in for the IM kit's picture-pager image displayer type, which the pager hands along with
// each picture it shows; the pager stand-in (io.rong.imkit.activity.PicturePagerActivity) shows
// pictures itself, so no member of it is called.
package app.image;

public interface ImageDisplayer {
}
