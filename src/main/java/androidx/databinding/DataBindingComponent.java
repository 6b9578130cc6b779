package androidx.databinding;

/**
 * The component type that binding constructors and DataBindingUtil take. The build tool normally
 * generates it; this app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
