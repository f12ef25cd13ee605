/*
 * Callbacks a view implements to learn whether a login attempt succeeded.
 */
package com.renterix.earth.view;

public interface ILoginView {
    void onLoginSuccess();
    void onLoginFailure();
}
