/*
 * Opens a cancelable dialog titled "Server Reply". Its message is the s field of the value reached
 * through the application object, and its Close button uses the shared dismiss listener.
 */
package app.debug.fragments.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.debug_dialog_items.debug_fragments.ServerFragment;

import java.util.Objects;

public final class ServerReplyClickListener implements View.OnClickListener {

    public final ServerFragment serverFragment;

    public ServerReplyClickListener(ServerFragment serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public final void onClick(View view) {
        ServerFragment serverFragment = this.serverFragment;
        String str = ServerFragment.a;
        // This fails fast with NullPointerException on a null fragment, before getContext is
        // called.
        Objects.requireNonNull(serverFragment);
        AlertDialog.Builder builder = new AlertDialog.Builder(serverFragment.getContext());
        builder.setTitle("Server Reply");
        // The message is read at tap time, so each tap shows whatever value s holds at that
        // moment.
        builder.setMessage(CalldoradoApplication.g(serverFragment.b).d.a().s);
        builder.setPositiveButton("Close", CloseDialogClickListener.INSTANCE);
        // setCancelable(true) also lets the back key close the dialog without the Close button.
        builder.setCancelable(true);
        builder.show();
    }

}
