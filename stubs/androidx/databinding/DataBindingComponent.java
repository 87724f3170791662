// Stand-in for the data-binding runtime's DataBindingComponent (no binding adapters are generated
// here).
package androidx.databinding;

public interface DataBindingComponent {
}
