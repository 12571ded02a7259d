package androidx.databinding;

/**
 * The binding component type that the data binding compiler would generate; no layout of this app
 * uses binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
