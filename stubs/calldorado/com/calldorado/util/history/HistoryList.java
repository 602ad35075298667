/*
 * Stand-in for the Calldorado SDK's update-history list (not served).
 */
package com.calldorado.util.history;

import java.util.ArrayList;

public class HistoryList extends ArrayList<HistoryModel> {
}
