/*
 * Stand-in for the Calldorado SDK's country picker callback (not served).
 */
package com.calldorado.blocking;

import com.calldorado.data.Country;

public interface CountryPickerListener {

    void a(Country country);
}
