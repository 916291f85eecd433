package androidx.databinding;

/**
 * What the Android Gradle plugin generates for an app without instance binding adapters: an empty
 * component, passed through the bindings (DataBindingUtil.getDefaultComponent() is null).
 */
public interface DataBindingComponent {
}
