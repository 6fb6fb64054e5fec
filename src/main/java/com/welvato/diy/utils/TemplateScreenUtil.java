/*
 * Supplies default ids for filter request fields and prepends an all-items option to filter lists,
 * matching field names without regard to case. The ids line up: fid, yid, hid and sid default to 0
 * and get an inserted option with id 0, while oid defaults to 1 and gets an option with id 1, so
 * the inserted option selects each field's default.
 */
package com.welvato.diy.utils;

import com.welvato.diy.model.bean.H5ScreenFactorBean;
import com.welvato.diy.poster.model.PostNewCategoryBean;

import java.util.List;

public class TemplateScreenUtil {

    /**
     * 返回每个请求参数对应的默认id
     * @param field
     * @return
     */
    public static int getDefaultId(String field){
        // Any unlisted field, like every listed one except oid, sort and order, yields 0.
        if(field.equalsIgnoreCase("fid")){
            return 0;
        }else if(field.equalsIgnoreCase("yid")){
            return 0;
        }else if(field.equalsIgnoreCase("hid")){
            return 0;
        }else if(field.equalsIgnoreCase("sid")){
            return 0;
        }else if(field.equalsIgnoreCase("oid")){
            return 1;
        }else if(field.equalsIgnoreCase("sort")){
            return 1;
        }else if(field.equalsIgnoreCase("duration")){
            return 0;
        }else if(field.equalsIgnoreCase("screentype")){
            return 0;
        }else if(field.equalsIgnoreCase("order")){
            return 1;
        }else if(field.equalsIgnoreCase("price")){
            return 0;
        }
        return 0;
    }

    /**
     * 往筛选列表的开头添加“全部”选项
     * @param data
     * @return
     */
    public static List<PostNewCategoryBean.ListBeanX.SearchBean> getH5ScreenData(List<PostNewCategoryBean.ListBeanX.SearchBean> data){
        // Child lists are changed in place and the same list is returned, so a second call on one
        // list inserts the option again.
        for (PostNewCategoryBean.ListBeanX.SearchBean searchBean : data) {
            String field = searchBean.getField();
            if(field.equalsIgnoreCase("yid") || field.equalsIgnoreCase("hid") ||
                    field.equalsIgnoreCase("sid") || field.equalsIgnoreCase("fid")){
                H5ScreenFactorBean.FgBean bean = new H5ScreenFactorBean.FgBean();
                bean.setId(0);
                bean.setName("全部");
                searchBean.getChild().add(0,bean);
            }else if(field.equalsIgnoreCase("oid")){
                H5ScreenFactorBean.FgBean bean = new H5ScreenFactorBean.FgBean();
                bean.setId(1);
                bean.setName("全部");
                searchBean.getChild().add(0,bean);
            }
        }
        return data;
    }
}
