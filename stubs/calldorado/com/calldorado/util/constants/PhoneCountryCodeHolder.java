/*
 * Stand-in for the Calldorado SDK's table of calling codes (not served): each region and its calling
 * code, taken from libphonenumber.
 */
package com.calldorado.util.constants;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Map;
import java.util.TreeMap;

public class PhoneCountryCodeHolder {
    public final Map<String, Integer> a = new TreeMap<>();

    public PhoneCountryCodeHolder() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : util.getSupportedRegions()) {
            a.put(region, util.getCountryCodeForRegion(region));
        }
    }
}
