// Alias: lifecycle's MutableLiveData under the name the code calls (a type alias, so values stay real MutableLiveData).
package androidx.lifecycle

typealias O_2<T> = MutableLiveData<T>
