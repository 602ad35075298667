/*
 * Stand-in for the Calldorado SDK's third-party data clean-up task (not served). No third-party
 * data is kept by the stand-in, so the task only reports that it is done.
 */
package com.calldorado.util.third_party;

import android.content.Context;

import ads.OBX;

public class CalldoradoThirdPartyAsync {

    private final OBX done;

    public CalldoradoThirdPartyAsync(Context context, boolean clear, OBX done) {
        this.done = done;
    }

    public void execute() {
        done.t53();
    }
}
