/*
 * Carries one home-page block: a title, a category id, a picture type and two extra text fields,
 * plus the HomeGuideItem entries shown in it, with ErrorMessage status inherited. It is a plain
 * holder: each setter stores its argument as given and each getter returns it, with no checks.
 */
package com.galdeza.movie.model;

import java.util.List;

public class HomeGuide extends ErrorMessage{
    /**
     * All six values are kept as raw strings. Nothing here parses or validates them, so a numeric
     * category id stays text.
     */
    private String title,changeProgram,categoryId,extField1,extField2,blockPicType;

    /**
     * The list reference is stored and returned as is, so a change made through the getter's
     * result is seen by every holder of the same list.
     */
    private List<HomeGuideItem> programs;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChangeProgram(String changeProgram) {
        this.changeProgram = changeProgram;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public void setBlockPicType(String blockPicType) {
        this.blockPicType = blockPicType;
    }

    public void setPrograms(List<HomeGuideItem> programs) {
        this.programs = programs;
    }

    public String getTitle() {
        return title;
    }

    public String getChangeProgram() {
        return changeProgram;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getExtField1() {
        return extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public String getBlockPicType() {
        return blockPicType;
    }

    public List<HomeGuideItem> getPrograms() {
        return programs;
    }
}
