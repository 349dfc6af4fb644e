package androidx.databinding;

/**
 * What the data-binding compiler generates when no layout uses a static binding adapter: empty.
 */
public interface DataBindingComponent {
}
