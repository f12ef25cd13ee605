/*
 * Sends a load-more request bean through BusinessManager's post and passes the success or failure
 * on to whichever IResponseListener is set when the reply arrives. The listener field is read
 * inside the callbacks, so setListener may be called before or after request(). With no listener
 * set, the reply is dropped.
 */
package com.renterix.earth.presenter;

import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.LoadMoreRequestBean;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;

import java.util.List;

public class LoadMorePresenter implements IPresenter {
    private LoadMoreRequestBean requestBean;
    private List list;
    private IResponseListener listener;

    public LoadMorePresenter(LoadMoreRequestBean bean) {
        requestBean = bean;
    }

    public void setListener(IResponseListener l) {
        listener = l;
    }

    public void request() {
        BusinessManager.instance().post(requestBean, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                if (listener != null) {
                    listener.onSuccess(request, response);
                }
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                if (listener != null) {
                    listener.onFailure(request, errorCode, message);
                }
            }
        });
    }

    /**
     * Callback that receives a loaded list.
     */
    public interface OnLoadMoreListener {
        void OnLoadMoreComplete(List list);
    }
}
