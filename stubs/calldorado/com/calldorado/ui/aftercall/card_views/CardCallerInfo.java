/*
 * Stand-in for the Calldorado SDK's caller card of the after-call screen (not served): the search-end callback type.
 */
package com.calldorado.ui.aftercall.card_views;

public class CardCallerInfo {
    public interface OnSearchEndListener {
        void t53();
    }
}
