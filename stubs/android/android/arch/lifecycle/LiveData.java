// Stand-in for android.arch.lifecycle:livedata 1.1 (not served here): only what loader calls.
// Observers hear each new value while their owner is at least started; no threading of its own.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // In this stub, observing again with another owner just replaces the owner, and nothing
        // removes an observer when its owner is destroyed. Real LiveData throws
        // IllegalArgumentException in the first case and drops the observer on DESTROYED.
        observers.put(observer, owner);
        if (observers.size() == 1) {
            onActive();
        }
        if (value != null && isStarted(owner)) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) != null && observers.isEmpty()) {
            onInactive();
        }
    }

    /**
     * True for any registered observer here, whereas LiveData counts only observers whose owner is
     * at least STARTED.
     */
    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    /**
     * No main-thread check in this stub. LiveData's setValue throws IllegalStateException when
     * called from a background thread.
     */
    protected void setValue(T value) {
        this.value = value;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new ArrayList<>(observers.entrySet())) {
            if (isStarted(entry.getValue())) {
                entry.getKey().onChanged(value);
            }
        }
    }

    public T getValue() {
        return value;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private static boolean isStarted(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
