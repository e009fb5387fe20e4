/*
 * Pairs a section title and a view type with a list of MehndiItem entries, so the section and its
 * items can be serialized together.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MehndiMainModel implements Serializable {

    private String title;
    /**
     * view_type is a free-form string, and nothing in this class checks its value.
     */
    private String view_type;
    /**
     * The list is kept by reference, so changes made through the list that getChildItemList
     * returns also show up in this model.
     */
    private ArrayList<MehndiItem> sticker_packs;

    public MehndiMainModel(String title, String type, ArrayList<MehndiItem> list) {
        this.title = title;
        this.view_type = type;
        this.sticker_packs = list;
    }

    public String getParentItemTitle() {
        return title;
    }

    public void setParentItemTitle(String title) {
        this.title = title;
    }

    public String getParentItemType() {
        return view_type;
    }

    public void setParentItemType(String type) {
        this.view_type = type;
    }

    public ArrayList<MehndiItem> getChildItemList() {
        return sticker_packs;
    }

    public void setChildItemList(ArrayList<MehndiItem> list) {
        this.sticker_packs = list;
    }
}
