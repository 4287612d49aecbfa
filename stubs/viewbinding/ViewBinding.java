// Alias: androidx ViewBinding under the name the code calls.
package viewbinding;


public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
