// MutableLiveData's value setter under the short name the code calls (k).
package androidx.lifecycle

/**
 * MutableLiveData's value setter under the name the code calls: setValue on the main thread,
 * postValue from any other (network callbacks may run on a background dispatcher).
 */
fun <T> MutableLiveData<T>.k(value: T?) {
    @Suppress("UNCHECKED_CAST")
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value as T) else postValue(value as T)
}
