/*
 * Base for presenters that pair one view with one model; the constructor stores the view, has the
 * subclass create the model, then registers the view as the model's connect listener.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.BaseView;
import com.norribex.temconnect.Model.BaseModel;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V baseView;
    protected M baseModel;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        // This runs before the subclass constructor body, so subclass fields are not yet set; if
        // baseModel is left null, setConnectListener throws NullPointerException.
        setBaseModel();
        setConnectListener();
    }
    public void setConnectListener() {
        baseModel.setConnectListener(baseView);
    }

    abstract void setBaseModel();
}
