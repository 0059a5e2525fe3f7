/*
 * Describes one home-page module: a type code, a sort value, a free-form info object, and content
 * items. The items come either as a flat list or grouped under titled trees. Each TreeListBean
 * pairs a title with its own list of HomeModelInfo, which gives a two-level layout alongside the
 * flat modelContextList.
 */
package com.ixrito.com.feng.model;

import java.util.List;

public class HomeModelListInfo {

    private int modelType;
    private int sort;
    /**
     * Typed Object, so it holds whatever the deserializer produced. Callers must check its runtime
     * type before casting.
     */
    private Object modelInfoMap;
    /**
     * Grouped content. Each group carries its own modelContextList, separate from the flat one
     * below.
     */
    private List<TreeListBean> treeList;

    private List<HomeModelInfo> modelContextList;

    @Override
    public String toString() {
        return "HomeModelListInfo{" +
                "modelType=" + modelType +
                ", sort=" + sort +
                ", modelInfoMap=" + modelInfoMap +
                ", modelContextList=" + modelContextList +
                '}';
    }

    public List<TreeListBean> getTreeList() {
        return treeList;
    }

    public void setTreeList(List<TreeListBean> treeList) {
        this.treeList = treeList;
    }

    public List<HomeModelInfo> getModelContextList() {
        return modelContextList;
    }

    public void setModelContextList(List<HomeModelInfo> modelContextList) {
        this.modelContextList = modelContextList;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getModelInfoMap() {
        return modelInfoMap;
    }

    public void setModelInfoMap(Object modelInfoMap) {
        this.modelInfoMap = modelInfoMap;
    }

    /**
     * One titled group of home model items. Both members are null until set.
     */
    public static class TreeListBean {

        private String title;
        private List<HomeModelInfo> modelContextList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<HomeModelInfo> getModelContextList() {
            return modelContextList;
        }

        public void setModelContextList(List<HomeModelInfo> modelContextList) {
            this.modelContextList = modelContextList;
        }

    }
}
