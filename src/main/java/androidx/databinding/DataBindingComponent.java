package androidx.databinding;

/**
 * The app's binding component. The bindings here use only static binding adapters, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
