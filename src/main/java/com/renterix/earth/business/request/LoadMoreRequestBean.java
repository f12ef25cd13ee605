package com.renterix.earth.business.request;

/**
 * A request that LoadMorePresenter posts again for each further page.
 */
public abstract class LoadMoreRequestBean extends RequestBean {
}
