// Alias: Glide's Encoder under the name the code implements; Glide's encode call is handed on to
// writeStreamToFile (true when the data was written whole).
package load;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;

public interface DataEncoder<T> extends Encoder<T> {
    boolean writeStreamToFile(T data, File file, Options options);

    @Override
    default boolean encode(T data, File file, Options options) {
        return writeStreamToFile(data, file, options);
    }
}
