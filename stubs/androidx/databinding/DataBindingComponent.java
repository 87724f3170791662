package androidx.databinding;

/** Stand-in for the data-binding runtime's DataBindingComponent (no binding adapters are generated here). */
public interface DataBindingComponent {
}
