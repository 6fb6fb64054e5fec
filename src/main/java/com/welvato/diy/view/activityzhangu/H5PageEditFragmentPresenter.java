/*
 * Keeps one ListsBean and searches its elements by id.
 */
package com.welvato.diy.view.activityzhangu;

import com.welvato.diy.model.bean.VideoEditH5Bean;
import com.welvato.diy.presenter.base.BasePresenter;

import java.util.List;

public class H5PageEditFragmentPresenter extends BasePresenter {

    private VideoEditH5Bean.ListsBean listsBean;

    public void setListsBean(VideoEditH5Bean.ListsBean listsBean) {
        this.listsBean = listsBean;
    }

    /**
     * Returns the index of the first element whose id equals tag, or -1 if none does; ids a, b, a
     * with tag a give 0. setListsBean must run first.
     */
    public int findElementsByTag(String tag) {
        List<VideoEditH5Bean.ListsBean.ElementsBean> elements = listsBean.getElements();
        int size = elements.size();
        for (int i = 0;i<size;i++){
            if (tag.equals(elements.get(i).getId())){
                return i;
            }
        }
        return -1;
    }
}
