/*
 * Declares an empty generic interface whose type parameter must implement BasePresenter.
 */
package com.zennolin.cleaner.lock.base;

public interface BaseView<T extends BasePresenter> {



}
