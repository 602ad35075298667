/*
 * Receives a picked Country through CountryPickerListener.a and passes it on unchanged to a on the
 * OFM's c field, adding no logic.
 */
package app.blocking.listeners;

import com.calldorado.blocking.CountryPickerListener;
import com.calldorado.blocking.OFM;
import com.calldorado.data.Country;

public final class OfmCountryPickerListener implements CountryPickerListener {
	public final OFM ofm;

	public OfmCountryPickerListener(OFM ofm) {
		this.ofm = ofm;
	}

	@Override
	public final void a(Country country) {
		ofm.c.a(country);
	}
}
