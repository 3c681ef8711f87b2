/*
 * Wraps one Jinrituijian1 entry and copies its fields into a new HomeProgramItem, so it can be
 * used wherever program items are.
 */
package com.galdeza.movie.model;

public class JinriToProgram1 {
    Jinrituijian1 entity;

    public JinriToProgram1(Jinrituijian1 entity) {
        this.entity = entity;
    }

    /**
     * Copies nine fields one by one, and any other HomeProgramItem fields keep their defaults. A
     * null entity makes the first getter call throw NullPointerException.
     */
    public HomeProgramItem transform() {
        HomeProgramItem programItem = new HomeProgramItem();
        programItem.setDocID(entity.getDocID());
        programItem.setMediaId(entity.getMediaId());
        programItem.setSubTitle( entity.getSubTitle());
        programItem.setTitle(entity.getTitle());

        programItem.setPicType(entity.getPicType());
        programItem.setImg(entity.getImg());
        programItem.setVipFlag(entity.getVipFlag());
        programItem.setType(entity.getType());
        programItem.setUrl(entity.getUrl());

        return programItem;
    }
}
