/*
 * Passes the Country bound at construction to adapter.c_3.a when the view is clicked.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.CountryAdapter;
import com.calldorado.data.Country;

public final class CountryClickListener implements View.OnClickListener {
	public final CountryAdapter adapter;
	public final Country country;

	public CountryClickListener(CountryAdapter adapter, Country country) {
		this.adapter = adapter;
		this.country = country;
	}

	@Override
	public final void onClick(View view) {
		CountryAdapter adapter = this.adapter;
		Country country = this.country;

		// The country is fixed per instance, so each row needs its own listener to report its own
		// country.
		adapter.c_3.a(country);
	}
}
