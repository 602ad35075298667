/*
 * On a long press, copies the client ID given to the constructor to the system clipboard and shows
 * a short toast confirming the copy.
 */
package app.ui.settings.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.calldorado.ui.settings.SettingsActivity;

public final class ClientIdLongClickListener implements View.OnLongClickListener {
    public final SettingsActivity activity;
    public final String clientId;

    @Override
    public final boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager)
                activity.y.getSystemService(
                        Context.CLIPBOARD_SERVICE);

        // "ClientID" is only the clip's label; the text that is copied is clientId itself.
        ClipData clip = android.content.ClipData.newPlainText("ClientID", clientId);
        clipboard.setPrimaryClip(clip);

        Toast toast = Toast.makeText(
                activity.y,
                "Client ID is copied to clipboard",
                Toast.LENGTH_SHORT);
        toast.show();

        // Returning true consumes the long press, so the view does not also report it as an
        // ordinary click.
        return true;
    }

    public ClientIdLongClickListener(SettingsActivity activity, String clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }
}
