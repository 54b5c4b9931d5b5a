// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler normally generates.
package androidx.databinding;

/**
 * Supplies instance binding adapters to the bindings. The app declares no instance adapters, so
 * the interface has no methods.
 */
public interface DataBindingComponent {
}
