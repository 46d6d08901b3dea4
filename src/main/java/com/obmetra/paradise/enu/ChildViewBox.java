/*
 * Fluent builder around one LayoutViewModel: creat() makes a fresh builder, each setter writes
 * straight into the model and returns the builder, and build() hands out that same model.
 */
package com.obmetra.paradise.enu;

import com.obmetra.paradise.bean.LayoutViewModel;
import com.obmetra.paradise.bean.system.BannerBean;

import java.util.List;

/**
 * Builds one child box (a LayoutViewModel) of an index row group.
 */
public final class ChildViewBox {
    /**
     * The model is the only state and is not copied on build. Setters called after build still
     * change the returned object, and calling build twice returns the same instance.
     */
    private final LayoutViewModel model = new LayoutViewModel();

    /**
     * Private, so instances come only from creat().
     */
    private ChildViewBox() {
    }

    public static ChildViewBox creat() {
        return new ChildViewBox();
    }

    public ChildViewBox setViewType(int viewType) {
        model.setViewType(viewType);
        return this;
    }

    public ChildViewBox setHeightPercentOfParentHeight(double percent) {
        model.setHeightPercentOfParentHeight(percent);
        return this;
    }

    public ChildViewBox setWidthPercentOfParentWidth(double percent) {
        model.setWidthPercentOfParentWidth(percent);
        return this;
    }

    public ChildViewBox setGravity(int gravity) {
        model.setGravity(gravity);
        return this;
    }

    public ChildViewBox setBackgroundImageUrls(List<BannerBean> urls) {
        model.setBackgroundImageUrls(urls);
        return this;
    }

    public ChildViewBox setTitleText(String titleText) {
        model.setTitleText(titleText);
        return this;
    }

    public ChildViewBox setExplainText(String explainText) {
        model.setExplainText(explainText);
        return this;
    }

    public LayoutViewModel build() {
        return model;
    }
}
