// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): holds the template model that was
// loaded before its editor opens.
package com.quaveren.sxve.ui.model;

public class SingletonTemplateModel {
    private static final SingletonTemplateModel sInstance = new SingletonTemplateModel();
    private volatile TemplateModel mModel;

    private SingletonTemplateModel() {
    }

    public static SingletonTemplateModel getInstance() {
        return sInstance;
    }

    public TemplateModel getModel() {
        return mModel;
    }

    public void setModel(TemplateModel model) {
        mModel = model;
    }
}
