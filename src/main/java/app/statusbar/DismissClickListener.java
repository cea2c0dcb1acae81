/*
 * Dialog click listener whose clicks have no effect of their own.
 */
package app.statusbar;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    // Intentionally does nothing.
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
