package com.welvato.diy.presenter.iview;

import com.cykjlibrary.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * 每一个需要跟presenter沟通的view都应称出在IBaseView的子类来实现其方法
 */
public interface IBaseView{

    /**
     * 获取生命周期事件主题
     */
    PublishSubject<LifeCycleEvent> getLifeSubject();

}
