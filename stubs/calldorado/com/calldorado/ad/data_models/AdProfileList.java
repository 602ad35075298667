/*
 * Stand-in for the Calldorado SDK's list of ad profiles (not served).
 */
package com.calldorado.ad.data_models;

import java.util.ArrayList;

public class AdProfileList extends ArrayList<AdProfileModel> {
}
