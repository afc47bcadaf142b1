// Stand-in for a shrunk observable value of the app's libraries: one class with androidx.lifecycle's
// MutableLiveData; e(value) sets it (from any thread).
package aa;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class a_2<T> extends MutableLiveData<T> {
    public a_2(T value) {
        super(value);
    }

    public void e(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
