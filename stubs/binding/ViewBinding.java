// Alias: androidx ViewBinding under the name the code calls.
package binding;


public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
