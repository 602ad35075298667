/*
 * Stands in for the class the Android Gradle plugin's data-binding compiler generates in every
 * app that uses data binding (empty: the app declares no binding adapters). databinding-runtime
 * refers to it but does not hold it; this Maven build has no such plugin.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
