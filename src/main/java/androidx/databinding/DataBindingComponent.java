package androidx.databinding;

/**
 * The binding component interface the data binding compiler generates per app; it lists the
 * instance binding adapters, and this app has none.
 */
public interface DataBindingComponent {
}
