package androidx.databinding;

/** Normally generated: this app declares no instance binding adapters, so it has no members. */
public interface DataBindingComponent {
}
