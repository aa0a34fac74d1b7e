// Stand-in for androidx's emoji helper of an EditText.
package unnamed;

import android.widget.EditText;

public class TaggedHelper {
    public final EditText editText;

    public TaggedHelper(EditText editText, int kind) {
        this.editText = editText;
    }
}
