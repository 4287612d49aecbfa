// Alias: androidx ViewBinding under the name the code calls.
package s0;

public interface a extends androidx.viewbinding.ViewBinding {
}
