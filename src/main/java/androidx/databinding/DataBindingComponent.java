package androidx.databinding;

/**
 * Binding adapters with instance methods would be reached through this component; the app has
 * none, so it declares nothing.
 */
public interface DataBindingComponent {
}
