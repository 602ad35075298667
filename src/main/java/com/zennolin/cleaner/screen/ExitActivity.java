/*
 * Finishes itself as soon as it is created and removes its task, so starting it ends the task it
 * runs in.
 */
package com.zennolin.cleaner.screen;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.finishAndRemoveTask();
    }
}
