/*
 * Lets a view show a short text message passed to it as a toast.
 */
package com.renterix.earth.view;

public interface IToastView {
    void showToast(String message);
}
