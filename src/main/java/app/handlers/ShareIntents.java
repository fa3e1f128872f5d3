/*
 * Wraps a share intent in a system chooser titled "Share App"; the IntentSender is notified of the
 * target the user picks.
 */
package app.handlers;

import android.content.Intent;
import android.content.IntentSender;

public final class ShareIntents {
    public static Intent createShareIntent(Intent shareIntent, IntentSender receiver) {
        return Intent.createChooser(shareIntent, "Share App", receiver);
    }
}
