/*
 * Declares an empty marker interface, used as the type bound for BaseView.
 */
package com.zennolin.cleaner.lock.base;

public interface BasePresenter {

}
