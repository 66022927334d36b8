/*
 * Stand-in for the unserved 3.x data-binding runtime (android.databinding): a value holder whose
 * set notifies its observers (field id 0) when the value changes.
 */
package android.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
