/*
 * Stand-in for the Calldorado SDK's dialog helper (not served): the time picker it shows.
 */
package com.calldorado.ui.dialogs;

import android.app.TimePickerDialog;

public class DialogHandler {

    public static TimePickerDialog b;
}
