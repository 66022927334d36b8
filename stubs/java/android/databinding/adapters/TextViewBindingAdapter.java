/*
 * Stand-in for the unserved 3.x data-binding runtime (android.databinding.adapters): the text
 * setter the generated bindings call; it leaves the view alone when the text is unchanged.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
