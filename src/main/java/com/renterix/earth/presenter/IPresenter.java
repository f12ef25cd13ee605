/*
 * Marker interface with no methods, used as a common type for presenters.
 */
package com.renterix.earth.presenter;

public interface IPresenter {
}
