// Stand-in for a shrunk Luban (image compress) io type under the short name the code names: it is only
// a parameter type of app.lottie.model.ImageDecodeListener.onImageReady; no member of it is called.
package top.zibin.luban.io;

public interface b_2 {
}
