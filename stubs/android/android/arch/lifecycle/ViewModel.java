// Stand-in for android.arch.lifecycle:viewmodel 1.1 (not served here): only what support-fragment and loader call.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
