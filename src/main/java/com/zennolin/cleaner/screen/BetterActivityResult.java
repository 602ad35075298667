package com.zennolin.cleaner.screen;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feature.launch.ActivityResultForwarder;

/**
 * Pairs one registered launcher with a replaceable callback, so a single registration can serve
 * different requests. Set callback before each launch.
 */
public class BetterActivityResult<Input, Result> {

    @Nullable
    public OnActivityResult<Result> callback;
    public final ActivityResultLauncher<Input> launcher;

    /**
     * Interface definition for a callback to be invoked when an activity result is returned.
     */
    public interface OnActivityResult<O> {
        /**
         * Called with the result returned by the launched activity.
         */
        void onResult(O result);
    }

    public BetterActivityResult(@NonNull final ActivityResultCaller caller,
                         @NonNull final ActivityResultContract<Input, Result> contract,
                         @Nullable final OnActivityResult<Result> callback) {
        // A null callback is allowed. The caller must not be started yet when this constructor
        // registers.
        this.callback = callback;
        // Register for the activity result
        this.launcher = caller.registerForActivityResult(contract, new ActivityResultForwarder(this));
    }

}
