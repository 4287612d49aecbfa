// Alias: lifecycle's MutableLiveData under the name the code calls (a type alias, so values stay real MutableLiveData).
package androidx.lifecycle

typealias O_2<T> = MutableLiveData<T>

// The holder's k(value) is LiveData's postValue.
fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
