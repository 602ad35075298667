/*
 * Stand-in for the Calldorado SDK's caller search (not served): the result callback type.
 */
package com.calldorado.search;

public class Search {
    public interface t53 {
    }
}
