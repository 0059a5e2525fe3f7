package androidx.databinding;

/**
 * The app's data-binding component. Every binding adapter of this app is a static (top-level)
 * function, so the component hands out no adapter instances.
 */
public interface DataBindingComponent {
}
